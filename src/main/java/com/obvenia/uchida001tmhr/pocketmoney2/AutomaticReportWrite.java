/*
 * Works out the monthly statistics cut-off day from the "StatisticStartDate" value in the
 * "setting3" preferences, and tells whether that day has passed since the app was last started.
 * Both date methods build a midnight Calendar on the set day, or on the month's last day for
 * endOfMonth, and step back one month when that lies after their reference time.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AutomaticReportWrite
{
    /**
     * Stored StatisticStartDate value meaning the last day of the month; any other value is used
     * directly as the day of month.
     */
    private static final int endOfMonth = -1;

    //実行日を算出する (基準日以前で直近の、統計開始日と同じ日を算出する)
    public static Calendar calculateReportWriteDate(Context context, Calendar firstStartUpDate){
        SharedPreferences setting3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE);

        Calendar nextExecuteDate = Calendar.getInstance();

        int y = firstStartUpDate.get(Calendar.YEAR);  //西暦
        int m = firstStartUpDate.get(Calendar.MONTH);  //0-11月
        int d = setting3.getInt("StatisticStartDate", 1);   //統計開始日の設定値を取得

        //月末指定の場合には月末の日を計算して日に設定する
        if (d == endOfMonth){
            // The last day comes from the reference date's month, so a reference in a 30-day month
            // gives 30.
            d = firstStartUpDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        //0時0分0秒で固定とする
        nextExecuteDate.set(y, m, d, 0, 0, 0);
        nextExecuteDate.set(Calendar.MILLISECOND, 0);

        //基準日よりも未来の日時になった場合には1か月戻す
        if (nextExecuteDate.compareTo(firstStartUpDate) > 0) {
            nextExecuteDate.add(Calendar.MONTH, -1);
            //月末指定の場合には前月の月末に合わせる
            if (setting3.getInt("StatisticStartDate", 1) == endOfMonth) {
                // This step is needed because add keeps the day number when it fits: stepping back
                // from the 30th of a 30-day month lands on the 30th of a 31-day month, and this
                // moves it to the 31st.
                nextExecuteDate.set(Calendar.DAY_OF_MONTH, nextExecuteDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        }

        return nextExecuteDate;
    }

    //最終集計日を算出する
    public static Calendar calculateLastReportWriteDate(Context context){
        Calendar today = Calendar.getInstance();
        //統計開始日の設定値を取得
        SharedPreferences setting3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE);

        //集計日 初期化
        Calendar reportWriteDate = Calendar.getInstance();

        int dateInitial = setting3.getInt("StatisticStartDate", 1);   //Preferencesから統計開始日を取得 (取得失敗時1日)
        if (dateInitial == endOfMonth) { //月末指定の場合は今月の月末日にする
            dateInitial = reportWriteDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        reportWriteDate.set(Calendar.DATE, dateInitial); //集計日の日にちを設定
        reportWriteDate.set(Calendar.HOUR_OF_DAY, 0); //時間を初期化
        reportWriteDate.set(Calendar.MINUTE, 0); //分を初期化
        reportWriteDate.set(Calendar.SECOND, 0); //秒を初期化
        reportWriteDate.set(Calendar.MILLISECOND, 0); //ミリ秒を初期化
        //本日(今月)が統計開始日前の場合前月に集計を行う
        if (reportWriteDate.compareTo(today) > 0) {
            reportWriteDate.add(Calendar.MONTH, -1);
            //月末指定の場合には前月の月末に合わせる
            if (setting3.getInt("StatisticStartDate", 1) == endOfMonth) {
                reportWriteDate.set(Calendar.DAY_OF_MONTH, reportWriteDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        }
        return reportWriteDate;
    }

    //前回の起動日 < 最終集計日 < 今日の状態のときにtrueを返すメソッド
    public static boolean isStraddlingStartDate(Context context){
        //前回起動日を保存しているPreferences
        SharedPreferences startUp = context.getSharedPreferences("Startup", Context.MODE_PRIVATE);

        String dateString = startUp.getString("LastStartUpDate", null);
        if (dateString == null) return false;

        //前回起動日がnullの場合はfalse返す
        //String → Date → Calendar
        DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
        //処理対象が存在しない年月日日時指定の場合、繰り上げるかどうか 繰り上げない
        Date lastStartUpDate;
        try {
            dateFormat.setLenient(false);
            lastStartUpDate = dateFormat.parse(dateString);

        } catch (ParseException e) {
            return false;
        }
        Calendar lastStartUp = Calendar.getInstance();
        lastStartUp.setTime(Objects.requireNonNull(lastStartUpDate));   //nullならここに達しない

        //最終集計日を取得
        Calendar reportWriteLastDate = calculateLastReportWriteDate(context);

        // Both comparisons are strict, and the parsed start-up date is midnight of its day, so a
        // last start-up on the cut-off day itself gives false; true needs a start-up on an earlier
        // day.
        Calendar today = Calendar.getInstance();

        //前回起動日 < 最終集計日 < 今日の順番であればtrue
        return lastStartUp.compareTo(reportWriteLastDate) < 0 && reportWriteLastDate.compareTo(today) < 0;
    }
}
