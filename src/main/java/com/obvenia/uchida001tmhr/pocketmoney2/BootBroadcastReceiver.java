/*
 * Re-arms the automatic report alarm after the device finishes booting, but only when the
 * "SwitchAutomaticSendReport" setting is on. The time comes from
 * Setting3Fragment.calculateAlarmTime, its year, month and day travel as extras to AlarmReceiver,
 * and AlarmManager wakes the device to broadcast at that time.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;
import java.util.Objects;

public class BootBroadcastReceiver extends BroadcastReceiver {
    Context context;
    //再起動時に実行される
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            SharedPreferences setting3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE);
            //通知ONの場合のみ実行
            if (setting3.getBoolean("SwitchAutomaticSendReport", false)) {
                //時刻取得
                Calendar calendar = (new Setting3Fragment()).calculateAlarmTime(context);
                //実行するクラスを指定
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                //設定時刻を渡す
                alarmIntent.putExtra("Year", Objects.requireNonNull(calendar).get(Calendar.YEAR));
                // Month is Calendar's 0-based value, so January is sent as 0.
                alarmIntent.putExtra("Month", Objects.requireNonNull(calendar).get(Calendar.MONTH));
                // These extras reach AlarmReceiver through a PendingIntent with request code 1 and
                // FLAG_UPDATE_CURRENT, so scheduling again replaces the stored extras and any
                // earlier alarm set with the same intent.
                alarmIntent.putExtra("Date", Objects.requireNonNull(calendar).get(Calendar.DATE));

                //合図に使用
                final int REQUEST_CODE = 1;
                //PendingIntent作成
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                //アラームの作成
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                //登録 setAndAllowWhileIdleだと正確性に欠ける
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 exact alarms need the user's permission; without it the
                    // alarm is still set, but the system may deliver it later than the computed
                    // time.
                    if (alarmManager.canScheduleExactAlarms()) {
                        //設定時刻にアラーム発火
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    } else {
                        //正確なアラームが許可されていない場合
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }
                } else {
                    // Below Android 12 no permission check is made before setting an exact alarm.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                }
            }
        }
    }
}
