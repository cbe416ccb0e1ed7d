/*
 * Shows and saves the settings for automatic reports: the recipient addresses, the statistics
 * start day, the auto-send switch, the send time, the sender account and the message text.
 * onCreateView loads the "setting" and "setting3" preferences into the views. The register
 * listener checks the input, writes it back, cancels the AlarmReceiver broadcast alarm and, when
 * sending is on, schedules a new one from calculateAlarmTime. Recipients come from a contact pick,
 * a query for the contact's email rows and SingleSelectDialogFragment, whose choice reaches the
 * static onMailAddressSelect through DataCenter. The sender comes from the Google account picker
 * followed by an auth token request.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.gms.common.AccountPicker
import com.google.android.material.switchmaterial.SwitchMaterial

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The result launchers are created as property initializers, so they are registered when the
 * fragment is constructed, before it is started, which registerForActivityResult requires.
 */
class Setting3Fragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Zero-based spinner index of the chosen day (index 0 is day 1), or endOfMonth. The spinner
     * listener writes it and the register handler reads it to store a one-based day.
     */
    var statisticsStartDatePosition = 0
    /**
     * Sentinel stored in preferences and in statisticsStartDatePosition for "last day of the
     * month"; spinner index 28 maps to it in both directions.
     */
    private val endOfMonth = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the databases through DatabaseManager on every creation; nothing in this class
        // uses the result.
        DatabaseManager().openDatabase_All(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_setting3, container, false)
        // DataCenter keeps the root view so that the spinner listener can find views later through
        // getSetting3View.
        val dc = DataCenter()
        dc.setSetting3View(v)
        requireActivity().setTitle(R.string.title_setting_3)

        // Throws if the fragment is not attached; onCreateView only runs while it is.
        val res = activity!!.resources
        //集計結果送信メールの宛先の初期設定。最新の設定を読み出す
        val setting = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)
        //集計結果の送信対象メールアドレスの情報をリソースから読み出す
        val mailAddressReport = setting.getString("MailAddressReport", res.getString(R.string.mail_address_default_report))
        // Falls back to the default address from resources when nothing is stored yet.
        v.findViewById<EditText>(R.id.editTextMailAddressReport).setText(mailAddressReport)

        //自動送信情報の設定状況を取得する
        val setting3 = requireActivity().getSharedPreferences("setting3", Context.MODE_PRIVATE)

        //リソースファイルからレポート送信日の項目情報を読み出す
        val stringArray31: Array<String?> = arrayOfNulls(29)
        // Entries 0 to 27 are days 1 to 28, each a number plus a suffix resource: days 1, 11 and
        // 21 use label_2_1, days 2, 12 and 22 use label_2_2, days 3, 13 and 23 use label_2_3, and
        // all other days use label_2_other. Days after 28 are not offered.
        stringArray31[0] = 1.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_1)
        stringArray31[1] = 2.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_2)
        stringArray31[2] = 3.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_3)
        stringArray31[3] = 4.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[4] = 5.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[5] = 6.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[6] = 7.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[7] = 8.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[8] = 9.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[9] = 10.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[10] = 11.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_1)
        stringArray31[11] = 12.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_2)
        stringArray31[12] = 13.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_3)
        stringArray31[13] = 14.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[14] = 15.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[15] = 16.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[16] = 17.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[17] = 18.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[18] = 19.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[19] = 20.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[20] = 21.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_1)
        stringArray31[21] = 22.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_2)
        stringArray31[22] = 23.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_3)
        stringArray31[23] = 24.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[24] = 25.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[25] = 26.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[26] = 27.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        stringArray31[27] = 28.toString() + resources.getString(R.string.text_view_statistic_start_date_label_2_other)
        // The last entry, index 28, is the end-of-month label; it is the only index that maps to
        // endOfMonth.
        stringArray31[28] = resources.getString(R.string.setting3_end_of_month)

        // The stored value is a one-based day or -1. For example, a stored 15 gives position 14,
        // while a stored -1 keeps endOfMonth and is shown below as index 28.
        val statisticsStartDate = setting3.getInt("StatisticStartDate", 1)
        statisticsStartDatePosition = if (statisticsStartDate != endOfMonth) {
            statisticsStartDate - 1
        } else {
            endOfMonth
        }

        // ArrayAdapterの準備
        val spinnerStatisticsStartDateItems = stringArray31

        // Both the closed spinner and its drop-down rows center their text; the item layouts are
        // the platform's simple ones.
        val adapterStatisticStartDate = object : ArrayAdapter<String>(
            v.context,
            android.R.layout.simple_spinner_item, spinnerStatisticsStartDateItems)
        {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val tv = super.getView(position, convertView, parent) as TextView

                tv.gravity = Gravity.CENTER

                return tv
            }

            override fun getDropDownView(position: Int,
                                         convertView: View?, parent: ViewGroup): View
            {

                val tv = super.getDropDownView(position, convertView, parent) as TextView
                tv.gravity = Gravity.CENTER
                return tv


            }

        }

        //プルダウンが開いた時のリスト行のレイアウトを指定
        adapterStatisticStartDate.setDropDownViewResource(android.R.layout.simple_list_item_checked)

        //Adapterをセット
        val adapterStatisticStartDateSpinner:AppCompatSpinner = v.findViewById(R.id.spinnerStatisticStartDate)
        adapterStatisticStartDateSpinner.adapter = adapterStatisticStartDate

        // The spinner delivers selection events after it lays out, so the label this listener
        // writes replaces the plain day number that onCreateView puts into the same text view.
        adapterStatisticStartDateSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>,
                                            view: View?, position: Int, id: Long) {
                    // For example, position 4 (day 5) stays 4 and is later saved as 5, while
                    // position 28 becomes -1.
                    statisticsStartDatePosition = if (position == 28) {
                        endOfMonth
                    } else {
                        position
                    }

                    val spinnerParent = parent as Spinner
                    val statisticsStartDateLabel = spinnerParent.selectedItem as String

                    // Reaches the view through the copy stored in DataCenter rather than through
                    // v; the !! throws if no view was stored.
                    val textViewStatisticsStartDate = dc.getSetting3View()!!.findViewById(R.id.textViewAutomaticSendingReportDate) as TextView
                    textViewStatisticsStartDate.text = statisticsStartDateLabel
            }
                override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Restores the saved choice: -1 goes back to index 28, and any other position is used as
        // it is.
        if (statisticsStartDatePosition == endOfMonth) {
            adapterStatisticStartDateSpinner.setSelection(28)
        } else {
            adapterStatisticStartDateSpinner.setSelection(statisticsStartDatePosition)
        }

        //自動送信ボタン
        val switchAutomaticReportSending = setting3.getBoolean("SwitchAutomaticSendReport", false)

        val switchAutomaticSendReport = v.findViewById<SwitchMaterial>(R.id.switchAutomaticSendReport)
        switchAutomaticSendReport.isChecked = switchAutomaticReportSending

        // The switch listener only asks for the storage permission. The flag itself is stored only
        // when the register button is pressed.
        switchAutomaticSendReport.setOnClickListener(switchAutomaticReportSendingOnClickListener())

        // Defaults to day 1. The register handler always writes this key with the same value as
        // StatisticStartDate.
        val automaticSendingDate = setting3.getInt("AutomaticSendingDate", 1)
        val automaticSendingDatString = automaticSendingDate.toString()
        val textViewAutomaticSendingDate = v.findViewById<TextView>(R.id.textViewAutomaticSendingReportDate)
        textViewAutomaticSendingDate.text = automaticSendingDatString

        // Kept as "HH:mm" text, which both timeClickListener and calculateAlarmTime parse; the
        // default is midnight.
        val automaticSendingTime = setting3.getString("AutomaticSendingTime", "00:00")
        val editTextAutomaticSendingTime = v.findViewById<EditText>(R.id.editTextAutomaticSendingReportTime)
        editTextAutomaticSendingTime.setText(automaticSendingTime)

        val mailAddressFrom = setting3.getString("MailAddressFrom", "")

        val textViewMailAddressFrom = v.findViewById<TextView>(R.id.textViewMailAddressFrom)
        textViewMailAddressFrom.text = mailAddressFrom
        // The sender is chosen through the account picker instead of being typed.
        textViewMailAddressFrom.setOnClickListener(fromAddressOnClickListener())

        val autoSendingMessage = setting3.getString("AutoSendingMessage", "")

        v.findViewById<EditText>(R.id.editTextAutoSendingMailMessage).setText(autoSendingMessage)

        // Adds a recipient from the contacts; the listener checks the contacts permission first.
        v.findViewById<Button>(R.id.buttonSettingContactReport)
            .setOnClickListener(pickContactToReport())

        // Not focusable, so no keyboard opens. A tap opens the time picker instead, which writes
        // the value back in zero-padded HH:mm form.
        editTextAutomaticSendingTime.isFocusable = false
        editTextAutomaticSendingTime.setOnClickListener(timeClickListener())

        v.findViewById<Button>(R.id.button_setting_register)
            .setOnClickListener(onClickSettingRegister())

        v.findViewById<Button>(R.id.button_setting_cancel)
            .setOnClickListener(onClickSettingCancel())

        return v
    }

    /**
     * Opens a 24-hour TimePickerDialog that starts at the time in the field and writes the picked
     * time back into it.
     */
    private inner class timeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //取得したエディットテキストの取得
            val editTextAutomaticSendingTime = v.findViewById<EditText>(R.id.editTextAutomaticSendingReportTime)

            //文字列型の時間をDate型に変換する
            val selectedTimeString = editTextAutomaticSendingTime.text.toString()
            var selectedTimeDate: Date
            try {
                val dformTime = SimpleDateFormat("HH:mm", Locale.JAPAN)
                selectedTimeDate = dformTime.parse(selectedTimeString)!!
            } catch (e: ParseException) {
                // If the text cannot be parsed, no dialog is shown.
                return
            }

            //Calendarにセットする
            val otime = Calendar.getInstance()
            // The parsed Date falls on the epoch day, and only the hour and minute are read from
            // it. For example, "07:30" gives hour 7 and minute 30.
            otime.time = selectedTimeDate
            val hour = otime.get(Calendar.HOUR_OF_DAY)
            val minute = otime.get(Calendar.MINUTE)

            val listener = TimePickerDialog.OnTimeSetListener {
                    timePicker: TimePicker,
                    hourOfDay: Int,
                    minute: Int ->

                val sethour: String = "%02d".format(Locale.JAPAN, hourOfDay)
                val setminute: String = "%02d".format(Locale.JAPAN, minute)
                editTextAutomaticSendingTime.setText("$sethour:$setminute")
            }

            val tpd =
                TimePickerDialog(activity,listener, hour, minute, true)
            tpd.show()
        }
    }

    /**
     * When the switch is turned on below API 33, asks for the storage write permission if it has
     * not been granted. Turning the switch off does nothing here.
     */
    private inner class switchAutomaticReportSendingOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //スイッチに応じて処理を実施
            val switchAutomaticReportSending = v.findViewById<SwitchMaterial>(R.id.switchAutomaticSendReport)
            // From Android 13 the storage permission is never granted, and the report goes to
            // the app's own folder, which needs none.
            if (switchAutomaticReportSending.isChecked && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                //ファイルへの読み込み・書き込み権限の取得
                if (ContextCompat.checkSelfPermission(
                        this@Setting3Fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                    // If the user refuses, the launcher's callback turns the switch off again.
                    this@Setting3Fragment.requestPermissionWriteExternalStorage.launch(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    /**
     * Forwards to the host only while mListener is set.
     */
    fun onButtonPressed(uri: Uri?) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Attaching to a host that does not implement the listener fails at once.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    companion object {

        /**
         * A copy of the recipient field taken before the contact picker opens. It is static so
         * that onMailAddressSelect, which has no fragment instance, can append to it.
         */
        var currentMailAddressSetting_TO: String? = null
        /**
         * Passed through the dialog arguments and back into onMailAddressSelect, which acts only
         * on this code.
         */
        const val PICK_CONTACT_REQUEST_TO_REPORT = 1

        @SuppressLint("CommitPrefEdits")
        fun onMailAddressSelect(mailAddressSelected: String, selectRequestCode: Int) {
            //持続的なデータを保持する

            val dc = DataCenter()
            val settingFragmentContext = dc.getSettingFragmentContext() as Activity

            val prefSetting = settingFragmentContext.getSharedPreferences("setting", Context.MODE_PRIVATE)
            val editor = prefSetting.edit()

            if (selectRequestCode == PICK_CONTACT_REQUEST_TO_REPORT) {
                val editText = settingFragmentContext.findViewById<EditText>(R.id.editTextMailAddressReport)

                // For example, a copy of "A" and a picked "B" give "A,B"; an empty copy gives just
                // "B". The register handler later splits the field on these commas.
                val mailAddressSelectResult: String = if (currentMailAddressSetting_TO != "") {
                    "$currentMailAddressSetting_TO,$mailAddressSelected"
                } else {
                    mailAddressSelected
                }

                editText.setText(mailAddressSelectResult)

                // Saved at once, without the checks that the register handler applies.
                editor.putString("MailAddressReport", mailAddressSelectResult)
                editor.apply()
            }
        }
    }

    private inner class onClickSettingRegister : View.OnClickListener {
        @SuppressLint("CommitPrefEdits")
        override fun onClick(v: View) {
            // The fragment's root view, because v is only the button. The !! below throws if the
            // view is gone.
            val view = this@Setting3Fragment.view

            //mail設定情報のmail送信先の情報を保存する
            val prefSetting = this@Setting3Fragment.requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)
            val editorSetting = prefSetting.edit()

            //集計結果送信先のメールアドレスを読み込む
            val mailAddressReport:String = view!!.findViewById<EditText>(R.id.editTextMailAddressReport).text.toString()
            //アドレスが正しくなければエラー
            // The field may hold several addresses joined by commas, as the contact picker adds
            // them; each must be valid.
            if (!mailAddressReport.split(",").all { isEmailAddress(it.trim()) }){
                Toast.makeText(activity, R.string.error_empty_mail_address_to, Toast.LENGTH_SHORT).show()
                return
            }
            // Applied before the setting3 checks, so if the sender check below fails, the
            // recipients are already stored but none of the setting3 changes are.
            editorSetting.putString("MailAddressReport", mailAddressReport)
            editorSetting.apply()

            //自動送信設定情報を保存する
            val prefSetting3 = this@Setting3Fragment.requireActivity().getSharedPreferences("setting3", Context.MODE_PRIVATE)
            val editorSetting3 = prefSetting3.edit()

            //集計開始日を保存する
            if (statisticsStartDatePosition == endOfMonth){
                editorSetting3.putInt("StatisticStartDate", endOfMonth)
            }else{
                editorSetting3.putInt("StatisticStartDate", statisticsStartDatePosition + 1)
            }

            //自動送信のオンオフスイッチの値を取得して設定する
            val automaticFlag = view.findViewById<SwitchMaterial>(R.id.switchAutomaticSendReport).isChecked
            editorSetting3.putBoolean("SwitchAutomaticSendReport", automaticFlag)

            // calculateAlarmTime reads AutomaticSendingDate, so it always gets the same day as
            // StatisticStartDate.
            if (statisticsStartDatePosition == endOfMonth){
                editorSetting3.putInt("AutomaticSendingDate", endOfMonth)
            }else{
                editorSetting3.putInt("AutomaticSendingDate", statisticsStartDatePosition + 1)
            }

            editorSetting3.putString("AutomaticSendingTime", view.findViewById<EditText>(R.id.editTextAutomaticSendingReportTime).text.toString())
            //タイムフォーマット注意
            val mailAddressFrom01 = view.findViewById<TextView>(R.id.textViewMailAddressFrom).text.toString()
            // A valid sender is required only when the switch is on. Returning here leaves
            // editorSetting3 unapplied.
            if (automaticFlag && !isEmailAddress(mailAddressFrom01)){
                Toast.makeText(activity, R.string.error_empty_mail_address_from, Toast.LENGTH_SHORT).show()
                return
            }
            editorSetting3.putString("MailAddressFrom", mailAddressFrom01)

            editorSetting3.putString("AutoSendingMessage", view.findViewById<EditText>(R.id.editTextAutoSendingMailMessage).text.toString())

            // apply updates the in-memory preferences at once, so calculateAlarmTime below already
            // reads the new day and time.
            editorSetting3.apply()

            //編集したアラームを設定する(一度キャンセルしてから閲覧する）

            val context = activity!!
            //Intentフィルターの設定

            //cancelする
            val intent = Intent(context, AlarmReceiver::class.java)
            // Uses the same component and request code 1 as the alarm set below. PendingIntent
            // matching ignores extras, so cancelling this intent removes any earlier report alarm.
            val pending = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(pending)

            //還送信処理の設定が適正かの確認と再設定
            if (automaticFlag) {
                // Returns null when the stored time cannot be parsed; the !! on the next use then
                // throws.
                val alarmTime = calculateAlarmTime(requireContext())
                //毎月、毎週、毎日のいずれの場合も時間が適正であるためのメソッドを流用している
                val reportIntent = Intent(context, AlarmReceiver::class.java)
                // The alarm's year, month and day go to AlarmReceiver as extras. The month is
                // Calendar's zero-based value.
                reportIntent.putExtra("Year", alarmTime!!.get(Calendar.YEAR))
                reportIntent.putExtra("Month", alarmTime.get(Calendar.MONTH))
                reportIntent.putExtra("Date", alarmTime.get(Calendar.DATE))
                // FLAG_UPDATE_CURRENT puts the new extras into the matching PendingIntent.
                val reportPending = PendingIntent.getBroadcast(context, 1, reportIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                val reportAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                //API 31以前と以降とで時間設定の処理を分ける
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (reportAlarmManager.canScheduleExactAlarms()) {
                        reportAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            alarmTime.timeInMillis, reportPending)
                    } else {
                        reportAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            alarmTime.timeInMillis, reportPending)
                    }
                } else {
                    reportAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        alarmTime.timeInMillis, reportPending)
                }
            }

            //画面遷移を戻す
            val fragmentManager = this@Setting3Fragment.requireActivity().supportFragmentManager
            // Leaves the screen only after everything was saved. The early returns above keep the
            // user on this screen.
            fragmentManager.popBackStack()

        }
    }

    //アラーム時間の計算
    fun calculateAlarmTime(context: Context): Calendar? {
        val now = Calendar.getInstance()
        // The same file that onClickSettingRegister writes to.
        val setting = context.getSharedPreferences("setting3", Context.MODE_PRIVATE)//各種設定情報
        //アラーム日取得
        var day = setting.getInt("AutomaticSendingDate", 1)
        // End of month uses the current month's length, for example 30 in April.
        if (day == endOfMonth) {
            day = now.getActualMaximum(Calendar.DATE)
        }
        //アラーム時刻取得
        val time = setting.getString("AutomaticSendingTime", "00:00")
        val date: Date
        date = try {
            val dformTime = SimpleDateFormat("HH:mm", Locale.JAPAN)
            dformTime.parse(time)!!
        } catch (e: ParseException) {
            return null
        }
        val otime = Calendar.getInstance()
        otime.time = date
        //アラームを設定
        val calendar = Calendar.getInstance()
        // For example, at 10:00 on 20 March, day 15 at 09:00 gives 15 March 09:00, which has
        // passed, so the alarm becomes 15 April. Day 25 stays on 25 March.
        calendar[Calendar.DATE] = day
        calendar[Calendar.HOUR_OF_DAY] = otime[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = otime[Calendar.MINUTE]
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        //時刻が今の時刻以前だったら翌月にする。月毎なら翌月同日になるし、週毎や日毎なら翌月の初めの方になるはずだけど、とりあえずこれでいいと思う。
        //2桁と1桁のものでは時刻比較で判定されないので、アラーム登録の時に不正な時刻だった場合にも
        //翌月にはなる。そのとき時刻だけは正しいが月日は不正な状態になるが、仕方ないであろう
        if (calendar < now) calendar.add(Calendar.MONTH, 1)
        // End of month is the last day of the month the alarm falls in, which add() does not keep.
        if (setting.getInt("AutomaticSendingDate", 1) == endOfMonth) calendar[Calendar.DATE] = calendar.getActualMaximum(Calendar.DATE)
        // For end of month, a past 30 April first becomes 30 May through add, and the reset above
        // makes it 31 May.
        return calendar
    }

    /**
     * Null and empty input are rejected; anything else must fully match the platform's
     * Patterns.EMAIL_ADDRESS.
     */
    fun isEmailAddress(mailAddress: String?): Boolean {
        return if (mailAddress != null && mailAddress != "") {
            Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()
        } else {
            false
        }
    }

    /**
     * Leaves without saving the settings. Recipients picked from contacts were already saved by
     * onMailAddressSelect.
     */
    private inner class onClickSettingCancel : View.OnClickListener {
        override fun onClick(v: View) {
            //画面遷移を戻す
            val fragmentManager = this@Setting3Fragment.requireActivity().supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    /**
     * Only a refusal is handled. When the permission is granted, the switch stays on and is saved
     * on register.
     */
    private val requestPermissionWriteExternalStorage = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted:Boolean ->
        if (!isGranted) {
            this@Setting3Fragment.requireView().findViewById<SwitchMaterial>(R.id.switchAutomaticSendReport).isChecked =
                false
        }
    }

    /**
     * Opens the account chooser restricted to the "com.google" account type; the true argument
     * makes it prompt even when only one account exists.
     */
    private inner class fromAddressOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = AccountPicker.newChooseAccountIntent(
                null, null, arrayOf("com.google"), true, null,
                null, null, null
            )
            // The chosen account comes back through the launcher below.
            startActivityForResultAccountPickerFrom.launch(intent)
        }
    }

    /**
     * Cancelled picks are ignored, and the previous sender stays.
     */
    private val startActivityForResultAccountPickerFrom: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onAccountResult(result.data!!)
            }
        }

    /**
     * Shows and stores the account name, drops any previously saved token, and then asks
     * AccountManager for a token to send mail for that account. If user consent is needed, the
     * returned intent is launched, and its result comes back into this method.
     */
    private fun onAccountResult(data: Intent) {
        val accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        val textViewMailAddressFrom = this@Setting3Fragment.requireView().findViewById<TextView>(
            R.id.textViewMailAddressFrom)
        textViewMailAddressFrom.text = accountName
        val setting = this@Setting3Fragment.requireActivity().getSharedPreferences("setting3", Context.MODE_PRIVATE)

        val editor = setting.edit()
        editor.putString("MailAddressFrom", accountName) // value to store
        editor.apply()
        val accountManager = AccountManager.get(activity)
        // Invalidating the old token makes getAuthToken fetch a new one instead of returning the
        // cached one.
        val authToken = setting.getString("AuthToken", null)
        if (authToken != null) {
            accountManager.invalidateAuthToken("com.google", authToken)
        }
        // With notifyAuthFailure set to false, a needed consent comes back as an intent in the
        // result bundle instead of a notification. A null handler runs the callback on the main
        // thread.
        accountManager.getAuthToken(
            Account(accountName, "com.google"), "oauth2:https://www.googleapis.com/auth/gmail.send",
            null, false, AccountManagerCallback { future1: AccountManagerFuture<Bundle> ->
                try {
                    val result = future1.result
                    // "intent" is the value of AccountManager.KEY_INTENT. It is present when the
                    // user still has to approve access.
                    val launch = result["intent"] as Intent?
                    if (launch != null) {
                        startActivityForResultAuthenticate.launch(launch)
                        // token が null のときここに来る
                    } else {
                        val token = result.getString(AccountManager.KEY_AUTHTOKEN)
                        // Reuses the editor for "setting3" opened above to store the token beside
                        // MailAddressFrom.
                        editor.putString("AuthToken", token) // token を保存
                        editor.apply()
                        val editorStartup = this@Setting3Fragment.requireActivity()
                            .getSharedPreferences(
                                "Startup",
                                Context.MODE_PRIVATE
                            ).edit()
                        // Writes a fixed marker into the "Startup" preferences once a token is
                        // obtained.
                        editorStartup.putString("Authenticate", "authenticate_001")
                        editorStartup.apply()
                    }
                } catch (e: OperationCanceledException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: AuthenticatorException) {
                    e.printStackTrace()
                }
            }, null
        )
    }

    /**
     * After the consent screen returns OK, onAccountResult runs again with the returned data and
     * requests the token once more.
     */
    private val startActivityForResultAuthenticate: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onAccountResult(result.data!!)
            }
        }

    /**
     * Asks for the contacts permission if needed. Otherwise it copies and saves the current
     * recipient text and then opens the contact picker. Both paths end in
     * startActivityForResultPickContactRequestToReport.
     */
    inner class pickContactToReport : View.OnClickListener {
        override fun onClick(v: View) {
            if (ContextCompat.checkSelfPermission(
                    this@Setting3Fragment.requireActivity(),
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionPickContactRequestToReport.launch(
                    Manifest.permission.READ_CONTACTS
                )
            } else {
                //エディットテキストの内容を一時記憶する
                val editTextReport = this@Setting3Fragment.requireActivity()
                    .findViewById<View>(R.id.editTextMailAddressReport) as EditText
                // The copy is what onMailAddressSelect appends to, so it must be taken before the
                // picker opens.
                currentMailAddressSetting_TO = editTextReport.text.toString()
                val prefSetting = this@Setting3Fragment.requireActivity()
                    .getSharedPreferences("setting", Context.MODE_PRIVATE)
                val editorSetting = prefSetting.edit()
                editorSetting.putString(
                    "MailAddressReport",
                    currentMailAddressSetting_TO
                )
                editorSetting.apply()
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                startActivityForResultPickContactRequestToReport.launch(intent)
            }
        }
    }

    /**
     * On grant, repeats the copy, save and launch steps of pickContactToReport. A refusal does
     * nothing.
     */
    private val requestPermissionPickContactRequestToReport = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted:Boolean ->
        if (isGranted) {
            //間で選択する画面を表示させる

            //エディットテキストの内容を一時記憶する
            currentMailAddressSetting_TO = this@Setting3Fragment.requireActivity().findViewById<View>(R.id.editTextMailAddressReport)
                .findViewById<EditText>(R.id.editTextMailAddressReport).text.toString()

            val prefSetting = this@Setting3Fragment.requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)
            val editSetting = prefSetting.edit()

            editSetting.putString("MailAddressReport", currentMailAddressSetting_TO)
            editSetting.apply()

            val intent = Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            )
            this@Setting3Fragment.startActivityForResultPickContactRequestToReport.launch(intent)
        }
    }

    /**
     * A cancelled pick is ignored. An OK result carries the picked contact's URI in its data.
     */
    private val startActivityForResultPickContactRequestToReport = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            onMailAddressBookResult(result.data!!, PICK_CONTACT_REQUEST_TO_REPORT)
        }
    }

    /**
     * Reads the picked contact's _ID, queries every email row for that contact, and offers the
     * addresses in a single-choice dialog. A contact without email rows ends the flow silently.
     */
    private fun onMailAddressBookResult(data: Intent, selectRequestCode: Int) {
        var pickedCommunicationItemStringList = arrayOf<String?>()
        val contentResolver = this@Setting3Fragment.requireActivity().contentResolver
        val contacts = data.data
        val cursor = contentResolver.query(contacts!!, null, null, null, null)
        // If the contact row is missing, the list stays empty and the method returns below.
        if (cursor!!.moveToFirst()) {
            val contactsId = cursor.getString(
                cursor.getColumnIndexOrThrow(
                    ContactsContract.Contacts._ID) )
            val emailCursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(contactsId), null
            )
            if (emailCursor!!.moveToFirst()) {
                //メールアドレスは複数設定されていることがあるのでその分でループさせる、
                pickedCommunicationItemStringList = arrayOfNulls(emailCursor.count)
                var index = 0
                do {
                    pickedCommunicationItemStringList[index] = emailCursor.getString(
                        emailCursor.getColumnIndexOrThrow(
                            ContactsContract.CommonDataKinds.Email.ADDRESS
                        )
                    )
                    index++
                } while (emailCursor.moveToNext())
            }
            emailCursor.close()
        }
        cursor.close()
        // Returning here also keeps the dialog from indexing an empty list.
        if (pickedCommunicationItemStringList.size == 0) {
            return
        }
        //メールアドレスを選択するダイアログ
        val fragment = SingleSelectDialogFragment.newInstance(
            R.string.dialog_title_select_mail_address, pickedCommunicationItemStringList, selectRequestCode)
        fragment.show(
            this@Setting3Fragment.requireActivity().supportFragmentManager, "mail_address_select")
    }

    /**
     * Lists the addresses with the first one preselected. OK hands the current choice to
     * onMailAddressSelect, and Cancel does nothing.
     */
    class SingleSelectDialogFragment : DialogFragment() {
        private var selectedItem = ""
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val selectTitle = args.getInt("title")
            //文字列を配列にしたものをもらう
            val items = args.getStringArray("items")
            var selectedRequestCode = 0
            selectedRequestCode = requireArguments().getInt("select_kind")

            // The first item is the answer if the user presses OK without tapping a row. The
            // caller never passes an empty list.
            selectedItem = items!![0] //とりあえず
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(selectTitle)
                .setSingleChoiceItems(
                    items, 0
                ) { _, which -> selectedItem = items[which] }
                .setPositiveButton(R.string.button_select) { _, _ ->
                    val dc = DataCenter()
                    // onMailAddressSelect reads this activity back from DataCenter, so it must be
                    // set before that call.
                    dc.setSettingFragmentContext(activity)
                    onMailAddressSelect(selectedItem, selectedRequestCode)
                }
                .setNegativeButton(R.string.button_cancel, null)
            return builder.create()
        }

        companion object {

            /**
             * Everything goes into the arguments Bundle, which the fragment keeps when the system
             * recreates it; onCreateDialog reads the same three keys.
             */
            fun newInstance(titleMessage: Int, items: Array<String?>?, selectRequestCode:Int): SingleSelectDialogFragment {
                val fragment = SingleSelectDialogFragment()
                val arguments = Bundle()
                arguments.putInt("title", titleMessage)
                arguments.putStringArray("items", items)
                arguments.putInt("select_kind", selectRequestCode)
                fragment.arguments = arguments
                return fragment
            }
        }
    }
}
