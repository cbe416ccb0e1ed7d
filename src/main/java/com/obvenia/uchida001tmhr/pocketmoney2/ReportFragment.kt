/*
 * Shows a monthly pocket-money report screen: it reads dated spending and income rows through
 * DatabaseManager, totals them for one period and per category, and can store those totals,
 * rebuild twelve periods of them, or export the period as a Shift_JIS CSV file and mail it. A
 * period runs from a start day to the day before the same day one month later. The fragment
 * publishes its activity, root view and current start calendar through DataCenter, and the
 * listeners, dialog and background tasks read that same state, so onCreate and onCreateView must
 * run before any of them. Background work runs on single-thread executors and posts its UI
 * completion to the main looper.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

/**
 * Fragment whose host activity must implement OnFragmentInteractionListener, or onAttach throws.
 * Its display methods read the root view that onCreateView stores in DataCenter, not a view of
 * their own, so they only work once that view is set.
 */
class ReportFragment : Fragment() {

    /**
     * Holds the host activity while attached; onDetach clears it.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; a later launch asks for the one permission, and the
     * lambda receives true only when it is granted.
     */
    val requestPermission: ActivityResultLauncher<String> = registerForActivityResult<String, Boolean>(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // A denial does nothing, so the send dialog appears only after a grant; the dialog is
            // shown with an empty tag.
            SendReportDialogFragment().show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, so the saved context and
     * openDatabase_All are in place before the view code starts querying dates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataCenter = DataCenter()
        // Later code reads this context back through new DataCenter instances, including the
        // dialog and the worker threads.
        dataCenter.reportContext = activity

        // データベースオープン
        val dbManager = DatabaseManager()
        // Called once per fragment creation, ahead of every query this screen makes.
        dbManager.openDatabase_All(activity)
    }

    /**
     * Builds the screen in a fixed order: publish the view, compute and show the period, copy its
     * start into the shared report calendar at midnight, wire the listeners and currency labels,
     * then fill the totals and the category list for that start.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().setTitle(R.string.title_report)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_report, container, false)
        val dataCenter = DataCenter()
        // Must come before displayYearMonthDate, which finds its text fields through DataCenter's
        // reportView rather than through the local view.
        dataCenter.reportView = view

        // 年月日を表示
        val cal = AutomaticReportWrite.calculateLastReportWriteDate(activity)
        // The last report write date goes through displayYearMonthDate, which turns it into the
        // period start, shows the start and end days, and returns that start.
        val startCalendar = displayYearMonthDate(cal)
        val calendarReport = dataCenter.newCalendarReport()
        // Time fields and milliseconds are zeroed so the calendar holds midnight of the start day;
        // the month buttons and the date picker then change this same object.
        calendarReport.set(
            startCalendar[Calendar.YEAR], startCalendar[Calendar.MONTH],
            startCalendar[Calendar.DAY_OF_MONTH],
            0, 0, 0
        )
        calendarReport[Calendar.MILLISECOND] = 0

        // 年月日フィールドがタッチされると日付変更ダイアログを表示
        val tvYear = view.findViewById<TextView>(R.id.textViewYear)
        val tvStrYear = view.findViewById<TextView>(R.id.textViewStrYear)
        val tvMonth = view.findViewById<TextView>(R.id.textViewMonth)
        val tvStrMonth = view.findViewById<TextView>(R.id.textViewStrMonth)
        val tvDate = view.findViewById<TextView>(R.id.textViewDate)
        // Each of the five fields gets its own listener instance; all of them open the same date
        // picker.
        tvYear.setOnClickListener(dateOnClickListener())
        tvStrYear.setOnClickListener(dateOnClickListener())
        tvMonth.setOnClickListener(dateOnClickListener())
        tvStrMonth.setOnClickListener(dateOnClickListener())
        tvDate.setOnClickListener(dateOnClickListener())

        // 通貨単位設定取得
        val preferences2 = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE)
        // Falls back to the currency_default string when no Currency value is stored in the
        // setting preferences; the same unit labels all four totals.
        val currency = preferences2.getString("Currency", activity!!.resources.getString(R.string.currency_default))
        val textViewReportCurrencySpendingTotal: TextView
        val textViewReportCurrencyIncomeTotal: TextView
        val textViewReportCurrencyBalanceTotal: TextView
        val textViewReportCurrencyBroughtForward: TextView
        textViewReportCurrencySpendingTotal = view.findViewById(R.id.textViewReportCurrencySpendingTotal)
        textViewReportCurrencyIncomeTotal = view.findViewById(R.id.textViewReportCurrencyIncomeTotal)
        textViewReportCurrencyBalanceTotal =
            view.findViewById(R.id.textViewReportCurrencyBalanceTotal)
        textViewReportCurrencyBroughtForward =
            view.findViewById(R.id.textViewReportCurrencyBroughtForward)
        textViewReportCurrencySpendingTotal.text = currency
        textViewReportCurrencyIncomeTotal.text = currency
        textViewReportCurrencyBalanceTotal.text = currency
        textViewReportCurrencyBroughtForward.text = currency

        // 1カ月先ボタン
        val btnNext = view.findViewById<Button>(R.id.buttonReportNext)
        btnNext.setOnClickListener(nextOnClickListener())

        // 1カ月前ボタン
        val btnPrevious = view.findViewById<Button>(R.id.buttonReportPrevious)
        btnPrevious.setOnClickListener(previousOnClickListener())

        // 今月ボタン
        val btnThisMonth = view.findViewById<Button>(R.id.buttonReportThisMonth)
        btnThisMonth.setOnClickListener(thisMonthOnClickListener())

        // レポートを書き込むボタン
        val btnWriteReport = view.findViewById<Button>(R.id.buttonWriteReport)
        btnWriteReport.setOnClickListener(writeReportOnClickListener())

        // レポートをメール送信するボタン
        val btnSendReport = view.findViewById<Button>(R.id.buttonSendReport)
        btnSendReport.setOnClickListener(sendReportOnClickListener())

        // すべてのレポートを再構築するボタン
        val btnRebuildReport = view.findViewById<Button>(R.id.buttonRebuildAllReport)
        btnRebuildReport.setOnClickListener(rebuildAllReportOnClickListener())

        // 集計表示
        displayTotal(dataCenter.reportView)

        // リスト表示
        val year = startCalendar[Calendar.YEAR]
        val month = startCalendar[Calendar.MONTH]
        val date = startCalendar[Calendar.DAY_OF_MONTH]
        // The list uses the start day returned by displayYearMonthDate, while displayTotal
        // recomputes its own start from the shared calendar.
        displayList(dataCenter.reportView, year, month, date)
        return view
    }

    /**
     * Answers the framework callback for requestPermissions with request code
     * MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE and shows the same dialog the launcher does;
     * any other code is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // A cancelled request arrives with empty arrays, so the length check keeps
            // grantResults[0] from throwing.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {

                // パーミッションが許可されたらレポートダイアログを表示
                SendReportDialogFragment().show(requireActivity().supportFragmentManager, "")
            }
        }
    }

    // 年月日を表示
    private fun displayYearMonthDate(initialCalendar: Calendar): Calendar {
        // Works on DataCenter's reportView, not on a passed view, so onCreateView must already
        // have stored it; the start shown and returned is what AutomaticReportWrite computes from
        // the given calendar.
        val dataCenter = DataCenter()
        val reportView = dataCenter.reportView

        // 年月日フィールドを取得
        val tempCal = AutomaticReportWrite.calculateReportWriteDate(activity, initialCalendar)
        val year = tempCal[Calendar.YEAR]
        val month = tempCal[Calendar.MONTH]
        val date = tempCal[Calendar.DAY_OF_MONTH]
        val tvYear = reportView.findViewById<TextView>(R.id.textViewYear)
        val tvMonth = reportView.findViewById<TextView>(R.id.textViewMonth)
        val tvDate = reportView.findViewById<TextView>(R.id.textViewDate)

        // 年月日フィールドに反映
        tvYear.text = "" + year
        // Calendar months are zero-based, so one is added for display; code that reads these
        // fields back subtracts it again.
        tvMonth.text = "" + (month + 1)
        tvDate.text = "" + date
        // 集計終了年月日
        val cal = Calendar.getInstance()
        cal.set(
            tempCal[Calendar.YEAR], tempCal[Calendar.MONTH],
            tempCal[Calendar.DAY_OF_MONTH],
            0, 0, 0
        )
        cal[Calendar.MILLISECOND] = 0
        // The end day is one month on, minus one day: a start on the 25th of January shows the
        // 24th of February as the end.
        cal.add(Calendar.MONTH, +1)
        cal.add(Calendar.DATE, -1)
        val year1 = cal[Calendar.YEAR]
        val month1 = cal[Calendar.MONTH]
        val date1 = cal[Calendar.DAY_OF_MONTH]
        val tvYearEnd = reportView.findViewById<TextView>(R.id.textViewYearEnd)
        val tvMonthEnd = reportView.findViewById<TextView>(R.id.textViewMonthEnd)
        val tvDateEnd = reportView.findViewById<TextView>(R.id.textViewDateEnd)

        // 年月日フィールドに反映
        tvYearEnd.text = "" + year1
        tvMonthEnd.text = "" + (month1 + 1)
        tvDateEnd.text = "" + date1
        // Returned so callers can reuse the same start for the list.
        return tempCal
    }

    /**
     * Computes the period totals from the start day and passes them, with the per-category sums,
     * to DatabaseManager under the period's end day as the date string. It reads only its context
     * parameter and the database, never the fragment's view, which is why the rebuild task can
     * call it on a bare new fragment.
     */
    fun writeReport(
        context: Context,
        year: Int,
        month: Int,
        date: Int
    ) {
        // 開始日を文字列に変換
        val startDateStr = year.toString() + "/" + (month + 1) + "/" + date

        // 月間集計(支出計)
        val spendingTotalFloat = calculateSpendingTotal(startDateStr)

        // 月間集計(収入計)
        val incomeTotalFloat = calculateIncomeTotal(startDateStr)

        // 月間集計(収支計)
        val balanceTotalFloat = incomeTotalFloat - spendingTotalFloat

        // 月間集計(繰越)
        val broughtForwardFloat = calculateBroughtForward(startDateStr)

        // 文字列から年月日を取得
        val sdf = SimpleDateFormat("yyyy/M/d", Locale.JAPAN)
        // With lenient parsing off, a day that does not exist raises ParseException and the method
        // returns without writing anything.
        sdf.isLenient = false
        val dateTime: Date?
        dateTime = try {
            sdf.parse(startDateStr)
        } catch (ex: ParseException) {
            return
        }

        // 年月日を取得
        val calendarTemp2 = Calendar.getInstance()
        calendarTemp2.time = dateTime!!

        // 1か月先
        calendarTemp2.add(Calendar.MONTH, +1)

        // 1日前
        calendarTemp2.add(Calendar.DATE, -1)

        // 文字列変換
        val yearTemp = calendarTemp2[Calendar.YEAR]
        val monthTemp = calendarTemp2[Calendar.MONTH]
        val dateTemp = calendarTemp2[Calendar.DAY_OF_MONTH]
        // Same end-day arithmetic as the display, start plus one month minus one day, in yyyy/M/d
        // form without leading zeros.
        val endDateStr = yearTemp.toString() + "/" + (monthTemp + 1) + "/" + dateTemp
        val resource = context.resources

        // DB登録(支出計)
        val dbmCreate1 = DatabaseManager()
        // The four summary kinds are passed with their label strings and empty item and memo
        // fields, each keyed by the same end day.
        dbmCreate1.replaceDatabaseSpendingTotal(
            endDateStr, dbmCreate1.DB_KIND_SPENDING_TOTAL,
            spendingTotalFloat, resource.getString(R.string.db_string_spending_total),
            "", ""
        )

        // DB登録(収入計)
        dbmCreate1.replaceDatabaseIncomeTotal(
            endDateStr, dbmCreate1.DB_KIND_INCOME_TOTAL, incomeTotalFloat,
            resource.getString(R.string.db_string_income_total), "", ""
        )

        // DB登録(収支計)
        dbmCreate1.replaceDatabaseBalanceTotal(
            endDateStr, dbmCreate1.DB_KIND_BALANCE_TOTAL, balanceTotalFloat,
            resource.getString(R.string.db_string_balance_total), "", ""
        )

        // DB登録(繰越)
        dbmCreate1.replaceDatabaseBroughtForward(
            endDateStr, dbmCreate1.DB_KIND_BROUGHT_FORWARD,
            broughtForwardFloat, resource.getString(R.string.db_string_brought_forward),
            "", ""
        )

        // 解析(カテゴリごと)
        val categoryList = calculateCategoryList(year, month, date)

        // DB登録(カテゴリ別集計)
        dbmCreate1.replaceDatabaseCategoryTotal(categoryList, endDateStr)
    }

    // 年月日から月間集計
    fun displayTotal(
        view: View
    ) {
        // 年月日を表示
        val dataCenter = DataCenter()
        // Recomputes the period start from the shared report calendar through AutomaticReportWrite
        // instead of reading the displayed fields.
        val calendar = AutomaticReportWrite.calculateReportWriteDate(activity, dataCenter.calendarReport)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val date = calendar[Calendar.DAY_OF_MONTH]
        val startDateStr = year.toString() + "/" + (month + 1) + "/" + date

        // 月間集計(支出計)
        val spendingTotal = calculateSpendingTotal(startDateStr)

        // 月間集計(収入計)
        val incomeTotal = calculateIncomeTotal(startDateStr)

        // 月間集計(収支計)
        val balanceTotal = incomeTotal - spendingTotal

        // 月間集計(繰越)
        val broughtForward = calculateBroughtForward(startDateStr)

        // 集計データを表示(支出計)
        val tvSpendingTotal = view.findViewById<TextView>(R.id.textViewReportSpendingTotal)
        // The number pattern comes from DataCenter and is applied with the JAPAN locale; the unit
        // text is shown by the separate currency labels set in onCreateView.
        val strCurrency: String = DataCenter.currencyFormat(activity)
        tvSpendingTotal.text = String.format(Locale.JAPAN, strCurrency, spendingTotal)

        // 集計データを表示(収入計)
        val tvIncomeTotal = view.findViewById<TextView>(R.id.textViewReportIncomeTotal)
        val strCurrency2: String = DataCenter.currencyFormat(activity)
        tvIncomeTotal.text = String.format(Locale.JAPAN, strCurrency2, incomeTotal)

        // 集計データを表示(収支計)
        val tvBalanceTotal = view.findViewById<TextView>(R.id.textViewReportBalanceTotal)
        val strCurrency3: String = DataCenter.currencyFormat(activity)
        tvBalanceTotal.text = String.format(Locale.JAPAN, strCurrency3, balanceTotal)
        // A negative balance turns red, zero or positive turns black, so the colour is set again
        // on every refresh rather than left from the last period.
        if (balanceTotal < 0) {
            tvBalanceTotal.setTextColor(Color.RED)
        } else {
            tvBalanceTotal.setTextColor(Color.BLACK)
        }

        // 集計データを表示(繰越)
        val tvBroughtForward = view.findViewById<TextView>(R.id.textViewReportBroughtForward)
        val strCurrency4: String = DataCenter.currencyFormat(activity)
        tvBroughtForward.text = String.format(Locale.JAPAN, strCurrency4, broughtForward)
        if (broughtForward < 0) {
            tvBroughtForward.setTextColor(Color.RED)
        } else {
            tvBroughtForward.setTextColor(Color.BLACK)
        }
    }

    // 月間集計(支出計)
    // 支出計はカテゴリ別集計のデータではない支出データを集計
    private fun calculateSpendingTotal(dateStr: String): Float {
        // 文字列から年月日を取得
        var result = 0f
        // Returns 0 when the string is not a real yyyy/M/d day.
        val sdf = SimpleDateFormat("yyyy/M/d", Locale.JAPAN)
        sdf.isLenient = false
        val dateTime: Date?
        dateTime = try {
            sdf.parse(dateStr)
        } catch (ex: ParseException) {
            return result
        }

        // 年月日を取得
        val cal = Calendar.getInstance()
        cal.time = dateTime!!
        val cal1 = Calendar.getInstance()
        // The stop day is the same day one month later and is not itself counted; Calendar's
        // lenient set carries month 12 into January of the next year. Starting on the 25th of
        // January, the loop visits the 25th through the 24th of February.
        cal1.set(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH], 0, 0, 0)
        cal1[Calendar.MILLISECOND] = 0
        var year = cal[Calendar.YEAR]
        var month = cal[Calendar.MONTH]
        var date = cal[Calendar.DAY_OF_MONTH]
        // The do-while always queries the start day first, and each day's query string is rebuilt
        // in the same yyyy/M/d form as the start string.
        do {
            val dateStr2 = "$year/${month + 1}/$date"
            val dbm = DatabaseManager()
            val cursor = dbm.queryDatabaseDate(dateStr2)
            if (cursor.moveToFirst()) {
                do {
                    val kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"))
                    // Rows of every other kind on the day are passed over without touching the
                    // sum.
                    if (kind == dbm.DB_KIND_SPENDING) {
                        val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                        result += money
                    }
                } while (cursor.moveToNext())
            }
            // Closed each day because a new cursor is opened for every date.
            cursor.close()
            cal.add(Calendar.DATE, 1)
            year = cal[Calendar.YEAR]
            month = cal[Calendar.MONTH]
            date = cal[Calendar.DAY_OF_MONTH]
        } while (cal != cal1)
        return result
    }

    // 月間集計(収入計)
    private fun calculateIncomeTotal(dateStr: String): Float {
        // 文字列から年月日を取得
        var result = 0f
        // Same day walk as calculateSpendingTotal, summing only rows of kind DB_KIND_INCOME.
        val sdf = SimpleDateFormat("yyyy/M/d", Locale.JAPAN)
        sdf.isLenient = false
        val dateTime: Date?
        dateTime = try {
            sdf.parse(dateStr)
        } catch (ex: ParseException) {
            return result
        }

        // 年月日を取得
        val cal = Calendar.getInstance()
        cal.time = dateTime!!
        val cal1 = Calendar.getInstance()
        cal1.set(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH], 0, 0, 0)
        cal1[Calendar.MILLISECOND] = 0
        var year = cal[Calendar.YEAR]
        var month = cal[Calendar.MONTH]
        var date = cal[Calendar.DAY_OF_MONTH]
        do {
            val dateStr2 = "$year/${month + 1}/$date"
            val dbm = DatabaseManager()
            val cursor = dbm.queryDatabaseDate(dateStr2)
            if (cursor.moveToFirst()) {
                do {
                    val kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"))
                    if (kind == dbm.DB_KIND_INCOME) {
                        val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                        result += money
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
            cal.add(Calendar.DATE, 1)
            year = cal[Calendar.YEAR]
            month = cal[Calendar.MONTH]
            date = cal[Calendar.DAY_OF_MONTH]
        } while (cal != cal1)
        return result
    }

    // 月間集計(繰越)
    private fun calculateBroughtForward(dateStr: String): Float {
        // 文字列から年月日を取得
        val sdf = SimpleDateFormat("yyyy/M/d", Locale.JAPAN)
        // Walks backwards one day at a time from the period's end day, summing spending and
        // income, until it meets a brought-forward row on an earlier day, the cut-off date, or as
        // many counted rows as the whole table holds. The result is that earlier brought-forward
        // amount plus the income minus the spending collected on the way.
        sdf.isLenient = false
        val dateTime: Date?
        dateTime = try {
            sdf.parse(dateStr)
        } catch (ex: ParseException) {
            return 0f
        }

        // 年月日を取得
        val cal = Calendar.getInstance()
        cal.time = dateTime!!

        // 1か月先
        cal.add(Calendar.MONTH, +1)

        // 1日前
        cal.add(Calendar.DATE, -1)
        // This end day is the reference: a brought-forward row stored on it belongs to the current
        // period and is not taken as the starting amount.
        val year2 = cal[Calendar.YEAR]
        val month2 = cal[Calendar.MONTH]
        val date2 = cal[Calendar.DAY_OF_MONTH]
        val dbm = DatabaseManager()
        // The total row count caps the walk, since i rises only for spending and income rows and
        // for the one brought-forward row that ends the search.
        val cursorAll = dbm.queryDatabaseAll()
        var spendingTotalTemp = 0f
        var incomeTotalTemp = 0f
        var broughtForward = 0f
        val count = cursorAll.count
        var year = year2
        var month = month2
        var date = date2
        var flagBroughtForward = false
        var i = 0
        while (i < count) {
            // "～以前を繰越す"で打ち切り日が設定されている場合、打ち切り最終日より前の日付だったら、集計を中断
            val dateStr2 = "$year/${month + 1}/$date"
            if (dbm.isBeforeCutDate(dateStr2)) {
                break
            }
            val cursor = dbm.queryDatabaseDateReverse(dateStr2)
            if (cursor.moveToFirst()) {
                do {
                    val kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"))
                    when (kind) {
                        dbm.DB_KIND_SPENDING -> {
                            val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                            spendingTotalTemp += money
                        }
                        dbm.DB_KIND_INCOME -> {
                            val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                            incomeTotalTemp += money
                        }
                        // On any earlier day the stored brought-forward amount stands for
                        // everything before it, so the walk takes that amount and stops looking
                        // further back.
                        dbm.DB_KIND_BROUGHT_FORWARD -> {

                            // 基準になる日付以外の場合
                            if (year != year2 || month != month2 || date != date2) {
                                // The flag lets the outer loop stop too, because this break only
                                // leaves the row loop.
                                flagBroughtForward = true
                                val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                                broughtForward = money
                                i++
                                break
                            }
                            // 支出・収入以外は件数に数えない
                            continue
                        }
                        else -> continue
                    }
                    // Reached only for spending and income rows, because the other branches
                    // continue to the next row or break first.
                    i++
                } while (cursor.moveToNext())
            }
            cursor.close()
            if (flagBroughtForward) {
                break
            }
            // Steps back one day; Calendar handles month and year borders.
            cal.add(Calendar.DATE, -1)
            year = cal[Calendar.YEAR]
            month = cal[Calendar.MONTH]
            date = cal[Calendar.DAY_OF_MONTH]
        }
        cursorAll.close()
        // With a brought-forward of 1000 on an earlier day and 300 of income and 500 of spending
        // counted on the way back, the result is 1000 + 300 - 500 = 800.
        return broughtForward + incomeTotalTemp - spendingTotalTemp
    }

    // 年月日からリスト表示
    private fun displayList(
        view: View,
        year: Int,
        month: Int,
        date: Int
    ) {
        // 解析
        list = calculateCategoryList(year, month, date)

        // 取りあえずMapのように
        adapter = ListAdapter(requireContext(), list)
        // The list, adapter and list view live in companion fields, so they are shared by every
        // ReportFragment instance and replaced on each refresh.
        listView = view.findViewById(R.id.listViewReportList)
        listView!!.adapter = adapter
    }

    // カテゴリ別の集計
    private fun calculateCategoryList(
        yearTemp: Int,
        monthTemp: Int,
        dateTemp: Int
    ): List<ItemBean> {
        // 変数初期化
        val dbm = DatabaseManager()
        // Holds at most one entry per category, in the order categories first appear in the
        // period.
        val list: MutableList<ItemBean> = ArrayList()

        // 年月日初期化
        val cal = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, date, hour, minute, second), here
        // midnight; milliseconds are cleared separately so equality with cal1 can be reached.
        cal[yearTemp, monthTemp, dateTemp, 0, 0] = 0
        cal[Calendar.MILLISECOND] = 0

        // 集計終了年月日＝表示される年月日の1か月後
        val cal1 = Calendar.getInstance()
        // Not itself counted: the loop stops when it reaches one month after the start day, as in
        // the totals.
        cal1[yearTemp, monthTemp + 1, dateTemp, 0, 0] = 0
        cal1[Calendar.MILLISECOND] = 0
        var year = yearTemp
        var month = monthTemp
        var date = dateTemp
        do {
            // 指定された日付の支出データ、収入データを取得
            val dateStr = "$year/${month + 1}/$date"
            val cursor = dbm.queryDatabaseDate(dateStr)
            if (cursor.moveToFirst()) {
                do {
                    val kind = cursor.getLong(cursor.getColumnIndexOrThrow("kind"))
                    val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                    val category = cursor.getString(cursor.getColumnIndexOrThrow("category"))
                    var flagNewCategory = false
                    // Adds the row's money to the matching entry; rows of other kinds still set
                    // the flag but add nothing.
                    for (item in list) {
                        if (item.category == category) {
                            when (kind) {
                                dbm.DB_KIND_SPENDING.toLong() -> {
                                    item.spending = item.spending + money
                                }
                                dbm.DB_KIND_INCOME.toLong() -> {
                                    item.income = item.income + money
                                }
                            }
                            flagNewCategory = true
                        }
                    }
                    // Only a spending or income row creates an entry, so a category seen only in
                    // rows of other kinds does not appear.
                    if (!flagNewCategory) {
                        val item = ItemBean()
                        when (kind) {
                            dbm.DB_KIND_SPENDING.toLong() -> {
                                item.category = category
                                item.spending = money
                                item.income = 0f
                                list.add(item)
                            }
                            dbm.DB_KIND_INCOME.toLong() -> {
                                item.category = category
                                item.spending = 0f
                                item.income = money
                                list.add(item)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()

            // 次の日付に進む
            cal.add(Calendar.DATE, 1)
            year = cal[Calendar.YEAR]
            month = cal[Calendar.MONTH]
            date = cal[Calendar.DAY_OF_MONTH]
        } while (cal != cal1)
        // An empty list comes back when the period has no spending or income rows.
        return list
    }

    /**
     * Passes the uri to the host activity while attached; after onDetach the listener is null and
     * nothing happens.
     */
    fun onButtonPressed(uri: Uri?) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    /**
     * A host that does not implement the listener makes attaching fail with RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Clears the listener so onButtonPressed does nothing once the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * 1か月先ボタンリスナー
     */
    private inner class nextOnClickListener : View.OnClickListener {
        /**
         * Moves the shared report calendar forward one month in place, then redraws the dates,
         * totals and list; the list uses the shifted calendar directly, while the totals recompute
         * their start from it.
         */
        override fun onClick(view: View) {
            // 1か月先
            val dataCenter = DataCenter()
            // 1か月先の1日を表示
            val calendarTemp = dataCenter.calendarReport
            calendarTemp.add(Calendar.MONTH, +1)
            val year = calendarTemp[Calendar.YEAR]
            val month = calendarTemp[Calendar.MONTH]
            val date = calendarTemp[Calendar.DAY_OF_MONTH]
            // 年月日を表示
            displayYearMonthDate(calendarTemp)
            // 月間集計を表示
            displayTotal(dataCenter.reportView)
            // リストの解析と表示
            displayList(dataCenter.reportView, year, month, date)
        }
    }

    /**
     * 1か月前ボタンリスナー
     */
    private inner class previousOnClickListener : View.OnClickListener {
        /**
         * Checks the current start, not the target month, against the cut-off date; when it is
         * already before the cut-off, the calendar stays put and nothing is redrawn.
         */
        override fun onClick(view: View) {
            // 1ヶ月前
            val dataCenter = DataCenter()
            // 1か月前の1日を表示
            val calendarTemp = dataCenter.calendarReport
            val year1 = calendarTemp[Calendar.YEAR]
            val month1 = calendarTemp[Calendar.MONTH]
            val date1 = calendarTemp[Calendar.DAY_OF_MONTH]
            val dateStr = "$year1/${month1 + 1}/$date1"

            // "～以前を繰越す"で打ち切り日が設定されている場合
            val dbm = DatabaseManager()
            // より前の日付の場合、先に進まない
            if (dbm.isBeforeCutDate(dateStr)) {
                return
            }
            // Changes the shared calendar itself, so later writes and sends use the new period.
            calendarTemp.add(Calendar.MONTH, -1)
            val year = calendarTemp[Calendar.YEAR]
            val month = calendarTemp[Calendar.MONTH]
            // 年月日を表示
            displayYearMonthDate(calendarTemp)
            // 月間集計を表示
            displayTotal(dataCenter.reportView)
            // リストの解析と表示
            displayList(dataCenter.reportView, year, month, calendarTemp[Calendar.DAY_OF_MONTH])
        }
    }

    /**
     * 今月ボタンリスナー
     */
    private inner class thisMonthOnClickListener : View.OnClickListener {
        /**
         * Starts from the calendar newCalendarReport returns, shows it, derives the report start
         * from the calendar displayYearMonthDate returned, and copies that time back so the shared
         * calendar and the list agree.
         */
        override fun onClick(view: View) {
            // 今月
            val dataCenter = DataCenter()
            // 今月の1日を表示
            val calendarTemp = dataCenter.newCalendarReport()
            val dateCal = displayYearMonthDate(calendarTemp)

            // レポートの日付を計算
            val calendar = AutomaticReportWrite.calculateReportWriteDate(activity, dateCal)
            // Copying the time keeps the same calendar object and changes only its instant.
            calendarTemp.time = calendar.time
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val date = calendar[Calendar.DAY_OF_MONTH]
            // 月間集計を表示
            displayTotal(dataCenter.reportView)
            // リストの解析と表示
            displayList(dataCenter.reportView, year, month, date)
        }
    }

    /**
     * 日付ダイアログリスナー
     */
    private inner class dateOnClickListener : View.OnClickListener {
        /**
         * The picker opens on the displayed start; on confirmation the chosen day is turned into a
         * period start and written into the shared calendar before dates, totals and list are
         * redrawn.
         */
        override fun onClick(view: View) {
            // リスナーの作成
            val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                // 変更した年月日を取得
                val calendarTemp = Calendar.getInstance()
                // Midnight of the picked day with milliseconds cleared, like the other calendars
                // in this file.
                calendarTemp[year, month, dayOfMonth, 0, 0] = 0
                calendarTemp[Calendar.MILLISECOND] = 0
                val calendar = AutomaticReportWrite.calculateReportWriteDate(activity, calendarTemp)

                // カレンダーフィールドを変更
                val dataCenter = DataCenter()
                val calendarReport = dataCenter.calendarReport
                // Calendar.DATE is the same field as DAY_OF_MONTH, so this copies year, month and
                // day and zeroes the time.
                calendarReport[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] =
                    0
                calendarReport[Calendar.MILLISECOND] = 0

                // 年月日を表示
                val calendar1 = displayYearMonthDate(calendarReport)
                // The list uses the start displayYearMonthDate computes from the shared calendar,
                // not the picked day itself.
                val year1 = calendar1[Calendar.YEAR]
                val month1 = calendar1[Calendar.MONTH]
                val date1 = calendar1[Calendar.DAY_OF_MONTH]
                // 月間集計を表示
                displayTotal(dataCenter.reportView)
                // リストの解析と表示
                displayList(dataCenter.reportView, year1, month1, date1)
            }

            // 現在表示している年月日のダイアログを構築
            val view1 = DataCenter().reportView
            val tvYear = view1.findViewById<TextView>(R.id.textViewYear)
            val tvMonth = view1.findViewById<TextView>(R.id.textViewMonth)
            val tvDate = view1.findViewById<TextView>(R.id.textViewDate)
            // The fields hold plain numbers written by displayYearMonthDate; the month field is
            // one-based, hence the minus one for the picker.
            val year = tvYear.text.toString().toInt()
            val month = tvMonth.text.toString().toInt() - 1
            val date = tvDate.text.toString().toInt()

            // ダイアログ構築
            val dialog = DatePickerDialog(activity!!, listener, year, month, date)

            // ダイアログを開くとき日付制限
            val from = GregorianCalendar()
            // This indexed set calls set(year, month, date) and leaves the current time of day in
            // place; the picker then refuses any day before it.
            from[2016, Calendar.JANUARY] = 1
            val dp = dialog.datePicker
            dp.minDate = from.timeInMillis
            dialog.show()
        }
    }

    /**
     * レポートを書き込むボタンリスナー
     */
    private inner class writeReportOnClickListener : View.OnClickListener {
        /**
         * Writes the stored totals for the period in the shared report calendar, using the context
         * saved in onCreate.
         */
        override fun onClick(view: View) {
            val dataCenter = DataCenter()
            val calendar = dataCenter.calendarReport
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val date = calendar[Calendar.DAY_OF_MONTH]

            // レポートを書き込む
            val reportContext = dataCenter.reportContext
            writeReport(reportContext, year, month, date)
        }
    }

    /**
     * レポートをメール送信するボタンリスナー
     */
    private inner class sendReportOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The dialog appears directly from Android 13, where the storage permission is never
            // granted and the app's own folder needs none, or when the permission is already held.
            // Otherwise the launcher asks, and the dialog appears only from its callback on a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                val newFragment = SendReportDialogFragment()
                newFragment.show(activity!!.supportFragmentManager, "")
            } else {
                requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * すべてのレポートを再構築するボタンリスナー
     */
    private inner class rebuildAllReportOnClickListener : View.OnClickListener {
        /**
         * Returns at once; the deletion and rewrite continue on a background thread behind a
         * progress snackbar.
         */
        override fun onClick(view: View) {
            // データベースの集計用データを削除してから再構築
            // 非同期処理
            AsyncRebuildAllReportProgress().execute()
        }
    }

    /**
     * すべてのレポートを再構築する非同期処理
     */
    private class AsyncRebuildAllReportProgress {
        /**
         * Created in onPreExecute on the main thread, updated by the worker through
         * writeReport12Month, and dismissed in onPostExecute.
         */
        var progressBar: ProgressBar? = null
        var snackBar: Snackbar? = null
        var context: Context? = null

        // 進捗バー付きのスナックバーを表示
        fun onPreExecute() {
            val dataCenter = DataCenter()
            context = dataCenter.reportContext
            snackBar = Snackbar.make(dataCenter.reportView, "", Snackbar.LENGTH_INDEFINITE)
            // The horizontal progress bar is added into the snackbar's own layout, which is why
            // the snackbar text is empty and its duration indefinite.
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            (snackBar!!.view as Snackbar.SnackbarLayout).addView(progressBar)
            snackBar!!.show()
        }

        fun execute() {
            // Must run before the task is submitted: it sets context and progressBar, which the
            // worker reads.
            onPreExecute()
            // Each call makes a new single-thread executor, so the work runs off the main thread.
            // It is shut down at once; the submitted task still runs. The dismissal is posted
            // back to the main looper.
            val executorService = Executors.newSingleThreadExecutor()
            executorService.submit(AsyncRunnable())
            executorService.shutdown()
        }

        /**
         * Runs on the main thread, posted there by the worker once all twelve writes finish.
         */
        fun onPostExecute() {
            snackBar!!.dismiss()
        }

        private inner class AsyncRunnable : Runnable {
            /**
             * Bound to the main looper, so posted code runs on the UI thread whichever thread
             * creates the handler.
             */
            var handler: Handler = Handler(Looper.getMainLooper())

            override fun run() {
                // 集計用データを削除して12か月分を書き直す
                DatabaseManager().deleteDatabaseAllReportData()
                // Runs strictly after deleteDatabaseAllReportData, on the same worker thread.
                writeReport12Month(context, progressBar)
                handler.post { onPostExecute() }
            }
        }
    }

    /**
     * レポートダイアログフラグメント
     */
    class SendReportDialogFragment : DialogFragment() {
        /**
         * Uses the context saved in DataCenter rather than this dialog's own context.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dataCenter = DataCenter()
            val context = dataCenter.reportContext
            val builder = AlertDialog.Builder(context)
            val resources = context.resources
            builder.setMessage(resources.getString(R.string.report_dialog)) // 文章
                // アラートダイアログのYesボタン
                .setPositiveButton(resources.getString(R.string.output)) { dialog, which ->
                    // レポートの日付を取得
                    val view = dataCenter.reportView
                    val tvYear = view.findViewById<TextView>(R.id.textViewYear)
                    val tvMonth = view.findViewById<TextView>(R.id.textViewMonth)
                    val tvDate = view.findViewById<TextView>(R.id.textViewDate)
                    // Reads the period from the displayed fields, so the report covers what the
                    // user sees; the month field is one-based, hence the minus one below.
                    val year = tvYear.text.toString().toInt()
                    val month = tvMonth.text.toString().toInt() - 1
                    val date = tvDate.text.toString().toInt()
                    // 非同期処理
                    AsyncSendReportProgress(year, month, date).execute()
                } // アラートダイアログのNoボタン
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which -> }
            return builder.create()
        }
    }

    // ファイルの出力結果
    class ReportMessageAndFile {
        /**
         * Filled by exportFile: returnCode is SUCCESS or a FAIL_IN_ constant, and the mail and
         * file fields are set only on success.
         */
        @JvmField
        var returnCode = 0
        @JvmField
        var mailSubject: String? = null
        @JvmField
        var mailText: String? = null
        @JvmField
        var filePath: String? = null
        @JvmField
        var fileName: String? = null
    }

    /**
     * Stateless helper that writes the report file and, when asked, starts the mail.
     */
    object FileIO {
        // ファイル定数
        private const val EXPORT_FILE = "PocketMoney2Report.csv"

        // ファイルに出力、メール送信
        // progressBar ：進捗バー
        // flagSendMail：メール送信フラグ
        // year        ：レポートの年
        // month       ：レポートの月
        // date        ：レポートの日
        @JvmStatic
        fun exportFile(
            context: Context,
            progressBar: ProgressBar?,
            flagSendMail: Boolean,
            year: Int,
            month: Int,
            date: Int
        ): ReportMessageAndFile {
            // 出力ファイル名・パス
            val result = ReportMessageAndFile()
            // Lives in the app's external files folder and is overwritten on each export, since
            // FileOutputStream opens it without append.
            val fp = File(
                context.getExternalFilesDir(null),
                EXPORT_FILE
            )
            val yearEnd: Int
            val monthEnd: Int
            val dateEnd: Int
            var strMessage: String
            // Two passes over the period: the first counts rows for the header and the progress
            // maximum, the second writes the CSV lines and builds the mail body.
            try {
                // 初期化
                val calStart = Calendar.getInstance()
                calStart[year, month, date, 0, 0] = 0
                calStart[Calendar.MILLISECOND] = 0

                // レポートの1か月後の日付を取得
                val calendarTemp = Calendar.getInstance()
                calendarTemp[year, month, date, 0, 0] = 0
                calendarTemp[Calendar.MILLISECOND] = 0
                calendarTemp.add(Calendar.MONTH, +1)
                // End day for the titles, start plus one month minus one day, kept one-based in
                // monthEnd.
                calendarTemp.add(Calendar.DATE, -1)
                yearEnd = calendarTemp[Calendar.YEAR]
                monthEnd = calendarTemp[Calendar.MONTH] + 1
                dateEnd = calendarTemp[Calendar.DAY_OF_MONTH]
                // calEnd is the stop day, one month after the start, and is never itself read.
                val calEnd = Calendar.getInstance()
                calEnd[year, month, date, 0, 0] = 0
                calEnd[Calendar.MILLISECOND] = 0
                calEnd.add(Calendar.MONTH, +1)
                val fos = FileOutputStream(fp)
                // The CSV is encoded as Shift_JIS; the writer is closed before the error check at
                // the end.
                val pw = PrintWriter(OutputStreamWriter(fos, "Shift_JIS"))

                // レポートの期間を表示する
                pw.append(
                    "${context.getText(R.string.pocket_money_2_report)}($year/${month + 1}/$date-$yearEnd/$monthEnd/$dateEnd)\n"
                )

                // データ件数を先に明記
                // データ件数をループしてカウントする
                var dataCount = 0
                var year1 = year
                var month1 = month
                var date1 = date
                do {
                    val dateStr = "$year1/${month1 + 1}/$date1"

                    // 指定された日付のデータのみを表示
                    val dbm = DatabaseManager()
                    val cursor = dbm.queryDatabaseDate(dateStr)
                    // The count includes every row on the day, summary rows too, matching the rows
                    // written in the second pass.
                    dataCount += cursor.count

                    // 次の日付に進む
                    calStart.add(Calendar.DATE, 1)
                    year1 = calStart[Calendar.YEAR]
                    month1 = calStart[Calendar.MONTH]
                    date1 = calStart[Calendar.DAY_OF_MONTH]
                    cursor.close()
                } while (calStart != calEnd)
                var resources = context.resources
                // Second line: a label and the row count, comma-separated.
                pw.append(resources.getString(R.string.data_count) + "," + dataCount + "\n")
                pw.append(
                    resources.getString(R.string.date) + "," + resources.getString(R.string.kind)
                            + "," + resources.getString(R.string.money)
                            + "," + resources.getString(R.string.balance)
                            + "," + resources.getString(R.string.category)
                            + "," + resources.getString(R.string.item)
                            + "," + resources.getString(R.string.memo) + "\n"
                )

                // メール送信の場合
                if (flagSendMail) {
                    // progressBar must be non-null whenever flagSendMail is true; it is not
                    // touched otherwise.
                    progressBar!!.max = dataCount
                }

                // 年月日初期化
                val cal = Calendar.getInstance()
                cal[year, month, date, 0, 0] = 0
                cal[Calendar.MILLISECOND] = 0

                // 残高算出
                calendarTemp[year, month, date - 1, 0, 0] = 0
                // The day before the start: the line above sets date - 1, and lenient Calendar
                // turns day 0 into the last day of the previous month, so a start on March 1 of a
                // leap year gives February 29.
                val dateEndTemp =
                    calendarTemp[Calendar.YEAR].toString() + "/" + (calendarTemp[Calendar.MONTH] + 1) + "/" + calendarTemp[Calendar.DAY_OF_MONTH]
                val dataCenter = DataCenter()
                // The opening balance comes from DataCenter.calculateBalance for that day;
                // spending and income rows then move it row by row.
                var balance = dataCenter.calculateBalance(dateEndTemp)
                // 初期化
                year1 = year
                month1 = month
                date1 = date
                strMessage =
                    resources.getString(R.string.pocket_money_2_report) + "(" + year + "/" + (month + 1) + "/" + date + "-" + yearEnd + "/" + monthEnd + "/" + dateEnd + ")\n"
                // 自動送信文章を取得して付ける
                val preferences2 =
                    context.getSharedPreferences("setting3", Context.MODE_PRIVATE)
                // Appends the AutoSendingMessage text from the setting3 preferences under the
                // heading line, or an empty line when unset.
                strMessage = strMessage + "\n" + preferences2.getString("AutoSendingMessage", "") + "\n\n"
                var id = 0

                // 通貨単位設定取得
                val preferences2_2 =
                    context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                val currency = preferences2_2.getString(
                    "Currency",
                    resources.getString(R.string.currency_default)
                )
                do {

                    // 1月足す
                    month1 = month1 + 1
                    // month1 holds a zero-based month from the calendar, so adding one gives the
                    // one-based form the query string needs; it is reset from cal at the end of
                    // each day.
                    val dateStr = "$year1/$month1/$date1"

                    // 指定された日付のデータのみを表示
                    val dbm = DatabaseManager()
                    val cursor = dbm.queryDatabaseDate(dateStr)
                    if (cursor.moveToFirst()) {
                        do {
                            var strKind = ""

                            // メール本文を追加
                            id++
                            strMessage += id
                            // id numbers the entries across the whole period and also drives the
                            // progress bar.
                            val date2 = cursor.getString(cursor.getColumnIndexOrThrow("date"))
                            resources = context.resources
                            strMessage += resources.getString(R.string.report_space) + date2 + "\n"
                            // Maps each known kind to its label; an unknown kind keeps an empty
                            // label.
                            val kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"))
                            if (kind == dbm.DB_KIND_SPENDING) {
                                strKind = resources.getString(R.string.db_string_spending)
                            } else if (kind == dbm.DB_KIND_INCOME) {
                                strKind = resources.getString(R.string.db_string_income)
                            } else if (kind == dbm.DB_KIND_CATEGORY_SPENDING_TOTAL) {
                                strKind =
                                    resources.getString(R.string.db_string_category_spending_total)
                            } else if (kind == dbm.DB_KIND_CATEGORY_INCOME_TOTAL) {
                                strKind =
                                    resources.getString(R.string.db_string_category_income_total)
                            } else if (kind == dbm.DB_KIND_SPENDING_TOTAL) {
                                strKind = resources.getString(R.string.db_string_spending_total)
                            } else if (kind == dbm.DB_KIND_INCOME_TOTAL) {
                                strKind = resources.getString(R.string.db_string_income_total)
                            } else if (kind == dbm.DB_KIND_BALANCE_TOTAL) {
                                strKind = resources.getString(R.string.db_string_balance_total)
                            } else if (kind == dbm.DB_KIND_BROUGHT_FORWARD) {
                                strKind =
                                    resources.getString(R.string.db_string_brought_forward)
                            }
                            strMessage += (resources.getString(R.string.report_space)
                                    + resources.getString(R.string.kind) + "=" + strKind + "\n")

                            // 金額を加える
                            // 支出の場合、残高を減らす
                            val money =
                                cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                            val strCurrency1: String = DataCenter.currencyFormat(context)
                            val strMoney = String.format(Locale.JAPAN, strCurrency1, money)
                            // Two formats are kept: the comma-grouped one for the mail text and
                            // one without commas for the CSV, where a grouping comma would split
                            // the field.
                            val strCurrencyPoint: String = DataCenter.currencyFormatWithoutComma(
                                context
                            )
                            val strMoneyPoint = String.format(Locale.JAPAN, strCurrencyPoint, money)
                            strMessage += (resources.getString(R.string.report_space)
                                    + resources.getString(R.string.money) + "=" + strMoney + currency + "\n")
                            val strBalancePoint: String
                            // Only spending and income change the running balance: an opening 5000
                            // followed by a 1200 spending shows 3800.
                            if (kind == dbm.DB_KIND_SPENDING) {
                                balance -= money
                                val strCurrency: String = DataCenter.currencyFormat(context)
                                val strBalance = String.format(Locale.JAPAN, strCurrency, balance)
                                val strCurrencyPoint2: String =
                                    DataCenter.currencyFormatWithoutComma(context)
                                strBalancePoint = String.format(Locale.JAPAN, strCurrencyPoint2, balance)
                                // 残高を加える
                                strMessage += (resources.getString(R.string.report_space)
                                        + resources.getString(R.string.balance) + "=" + strBalance + currency + "\n")
                            } else if (kind == dbm.DB_KIND_INCOME) {
                                balance += money
                                val strCurrency: String = DataCenter.currencyFormat(context)
                                val strBalance = String.format(Locale.JAPAN, strCurrency, balance)
                                val strCurrencyPoint2: String =
                                    DataCenter.currencyFormatWithoutComma(context)
                                strBalancePoint = String.format(Locale.JAPAN, strCurrencyPoint2, balance)
                                // 残高を加える
                                strMessage += (resources.getString(R.string.report_space)
                                        + resources.getString(R.string.balance) + "=" + strBalance + currency + "\n")
                            } else if (kind == dbm.DB_KIND_CATEGORY_SPENDING_TOTAL
                                || kind == dbm.DB_KIND_CATEGORY_INCOME_TOTAL
                                || kind == dbm.DB_KIND_SPENDING_TOTAL
                                || kind == dbm.DB_KIND_INCOME_TOTAL
                                || kind == dbm.DB_KIND_BALANCE_TOTAL
                                || kind == dbm.DB_KIND_BROUGHT_FORWARD
                            ) {
                                // 集計データは残高なし
                                strBalancePoint = resources.getString(R.string.db_string_dash)
                            } else {
                                // Unknown kinds leave the balance column empty in the CSV.
                                strBalancePoint = ""
                            }
                            val category2 = cursor.getString(cursor.getColumnIndexOrThrow("category"))
                            strMessage += (resources.getString(R.string.report_space)
                                    + resources.getString(R.string.category) + "=" + category2 + "\n")
                            // メモとアイテムの項目は空白でない場合だけ
                            val item2 = cursor.getString(cursor.getColumnIndexOrThrow("item"))
                            // Empty item and memo are left out of the mail only; the CSV row
                            // always carries all seven columns.
                            if (item2 != "") {
                                strMessage += (resources.getString(R.string.report_space)
                                        + resources.getString(R.string.item) + "=" + item2 + "\n")
                            }
                            val memo2 = cursor.getString(cursor.getColumnIndexOrThrow("memo"))
                            if (memo2 != "") {
                                strMessage += (resources.getString(R.string.report_space)
                                        + resources.getString(R.string.memo) + "=" + memo2 + "\n")
                            }

                            // ファイルにも書き出す
                            pw.append(
                                (date2 + "," + strKind + "," + strMoneyPoint
                                        + "," + strBalancePoint
                                        + "," + category2 + "," + item2 + "," + memo2 + "\n")
                            )
                            // Progress is the running row number, which reaches dataCount at the
                            // end since both passes read the same days.
                            if (flagSendMail) {
                                progressBar!!.progress = id
                            }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()

                    // 次の日付に進む
                    cal.add(Calendar.DATE, 1)
                    year1 = cal[Calendar.YEAR]
                    month1 = cal[Calendar.MONTH]
                    date1 = cal[Calendar.DAY_OF_MONTH]
                } while (cal != calEnd)
                pw.close()
                // PrintWriter keeps write errors to itself; checkError reports them.
                if (pw.checkError()) throw IOException()
            } catch (ex: FileNotFoundException) {
                // FileNotFoundException is caught first because it is a subclass of IOException;
                // the file and mail fields stay null on either failure.
                result.returnCode = FAIL_IN_FILE_OPEN
                return result
            } catch (ex: IOException) {
                result.returnCode = FAIL_IN_FILE_WRITE
                return result
            }

            // アドレスをプリファレンスから取得
            val preferences2_2 =
                context.getSharedPreferences("setting", Context.MODE_PRIVATE)
            val resources = context.resources
            // The recipient comes from MailAddressReport in the setting preferences, else the
            // default string resource.
            val address = preferences2_2.getString(
                "MailAddressReport", resources.getString(
                    R.string.mail_address_default_report
                )
            )
            // trimIndent drops the leading blank line and the shared indentation, so the subject
            // starts with the default subject text and the period.
            val title =
                ("\n                   " + resources.getString(R.string.mail_default_subject) + "(" + year + "/" + (month + 1) + "/" + date + "-" + yearEnd + "/" + monthEnd + "/" + dateEnd + ")\n" +
                        "                   \n" +
                        "                   \n                   ").trimIndent()
            // 添付ファイルとメール送信
            if (flagSendMail) {
                // 添付ファイル
                val intent = Intent()
                // The intent carries recipient, subject, body and the CSV as EXTRA_STREAM; the
                // FileProvider authority is the package name plus .provider.
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.putExtra(Intent.EXTRA_TEXT, strMessage)
                intent.type = "text/plain"
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    fp
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // A RuntimeException from startActivity propagates to the caller, which the send
                // worker turns into a write-error message.
                context.startActivity(intent)
            }
            // Success is set only after the file closed without error and, when sending, after the
            // intent started.
            result.returnCode = SUCCESS
            result.mailSubject = title
            result.mailText = strMessage
            result.filePath = fp.absolutePath
            result.fileName = EXPORT_FILE
            return result
        }
    }

    /**
     * レポートをファイル出力・メール送信する非同期処理
     */
    private class AsyncSendReportProgress(var year: Int, var month: Int, var date: Int) {
        /**
         * Set in onPreExecute on the main thread; the worker passes progressBar into exportFile.
         */
        var progressBar: ProgressBar? = null
        var snackBar: Snackbar? = null

        // 進捗バー付きのスナックバーを表示
        fun onPreExecute() {
            val dataCenter = DataCenter()
            val context = dataCenter.reportContext
            snackBar = Snackbar.make(dataCenter.reportView, "", Snackbar.LENGTH_INDEFINITE)
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            (snackBar!!.view as Snackbar.SnackbarLayout).addView(progressBar)
            snackBar!!.show()
        }

        /**
         * Same pattern as the rebuild task: UI setup first, then a single-thread executor that is
         * shut down right after the submit.
         */
        fun execute() {
            onPreExecute()
            val executorService = Executors.newSingleThreadExecutor()
            executorService.submit(AsyncRunnable())
            executorService.shutdown()
        }

        /**
         * Runs on the main thread; the toast uses the context saved in DataCenter.
         */
        fun onPostExecute(result: String?) {
            snackBar!!.dismiss()
            Toast.makeText(DataCenter().reportContext, result, Toast.LENGTH_SHORT).show()
        }

        private inner class AsyncRunnable : Runnable {
            private var strResult: String? = null
            var handler: Handler = Handler(Looper.getMainLooper())

            override fun run() {
                // The context comes from DataCenter on the worker thread, the same one the dialog
                // that started the task used.
                val context = DataCenter().reportContext
                val resources = context.resources
                // The mail intent and the progress updates both happen inside exportFile, because
                // flagSendMail is true here.
                // An exception, such as no app to send the mail with, is shown as a write error,
                // so the snackbar is still dismissed.
                val returnCode = try {
                    FileIO.exportFile(context, progressBar, true, year, month, date).returnCode
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    FAIL_IN_FILE_WRITE
                }
                // 結果コードをメッセージに変換
                strResult = when (returnCode) {
                    // Both make-directory codes give the same folder message; any other code,
                    // SUCCESS included, gives the success text.
                    FAIL_IN_FILE_WRITE -> resources.getString(R.string.error_file_write)
                    FAIL_IN_FILE_OPEN -> resources.getString(R.string.error_file_open)
                    FAIL_IN_MAKE_DIRECTORY_2 -> resources.getString(R.string.error_make_folder)
                    FAIL_IN_MAKE_DIRECTORY_1 -> resources.getString(R.string.error_make_folder)
                    else -> resources.getString(R.string.success)
                }
                // The result string is computed on the worker; only the dismissal and the toast
                // are posted.
                handler.post { onPostExecute(strResult) }
            }
        }
    }

    /**
     * One row of the category list: a category name with its spending and income sums for the
     * period.
     */
    inner class ItemBean {
        // 列1は項目名（カテゴリ）
        var category: String? = null

        // 列2は支出
        var spending = 0f

        // 列3は収入
        var income = 0f
    }

    /**
     * リストアダプタ
     */
    inner class ListAdapter(
        context: Context,
        objects: List<ItemBean>?
    ) : ArrayAdapter<ItemBean>(context, 0, objects!!) {
        private val mInflater: LayoutInflater

        init {
            mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        // 特定の行(position)のView を受け取る
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Viewを再利用（nullかどうかで再利用か新規かを判断）
            var convertViewTemp = convertView
            // A recycled row view is reused as it is; only a new row is inflated, with no parent.
            if (convertView == null) {
                // リストビューの要素に対応するレイアウトを読み込み
                convertViewTemp = mInflater.inflate(R.layout.report_list_item, null)
            }

            // The currency unit is read from preferences for every row through the fragment's
            // activity, so the adapter needs the fragment attached.
            val resources = activity!!.resources

            // 通貨単位設定取得
            val preferences2 = activity!!.getSharedPreferences("setting", Context.MODE_PRIVATE)
            val currency = preferences2.getString("Currency", resources.getString(R.string.currency_default))

            @Suppress("NAME_SHADOWING") val convertView = convertViewTemp
            // 表示すべきデータを受け取る
            // リサイクルする場合nullが返ってくることがあるので気をつける
            val item = getItem(position)
            // getItem can return null for a position, in which case the row is returned unfilled.
            if (item != null) {
                // 分類を表示
                val tvCategory = convertView!!.findViewById<TextView>(R.id.textViewReportListCategory)
                category = tvCategory
                category!!.text = item.category

                // 支出を表示
                val tvSpending = convertView.findViewById<TextView>(R.id.textViewReportListSpending)
                spending = tvSpending
                val strCurrency: String = DataCenter.currencyFormat(activity)
                spending!!.text = String.format(Locale.JAPAN, strCurrency, item.spending)

                // 支出単位を表示
                val tvSpendingUnit =
                    convertView.findViewById<TextView>(R.id.textViewReportListSpendingUnit)
                spendingUnit = tvSpendingUnit
                spendingUnit!!.text = currency

                // 収入を表示
                val tvIncome = convertView.findViewById<TextView>(R.id.textViewReportListIncome)
                income = tvIncome
                val strCurrency2: String = DataCenter.currencyFormat(activity)
                income!!.text = String.format(Locale.JAPAN, strCurrency2, item.income)

                // 収入単位を表示
                val tvIncomeUnit =
                    convertView.findViewById<TextView>(R.id.textViewReportListIncomeUnit)
                incomeUnit = tvIncomeUnit
                incomeUnit!!.text = currency
            }
            return convertView!!
        }

        /**
         * These hold only the views of the row filled last; each getView call overwrites them.
         */
        private var category: TextView? = null
        private var spending: TextView? = null
        private var spendingUnit: TextView? = null
        private var income: TextView? = null
        private var incomeUnit: TextView? = null
    }

    /**
     * Result codes for exportFile and the state shared by all instances of this fragment.
     */
    companion object {
        // ファイル出力、メール送信用ライブラリ
        // ファイルに保存
        const val SUCCESS = 0

        // フォルダ作成に失敗
        const val FAIL_IN_MAKE_DIRECTORY_1 = -1

        // フォルダ作成に失敗
        const val FAIL_IN_MAKE_DIRECTORY_2 = -2

        // ファイルオープンに失敗
        const val FAIL_IN_FILE_OPEN = -3

        // ファイル書き込みに失敗
        const val FAIL_IN_FILE_WRITE = -4

        // パーミッションのリクエストコード
        const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 21
        /**
         * Shared by every ReportFragment instance and written by displayList.
         */
        var adapter: ListAdapter? = null
        var list: List<ItemBean>? = null
        var listView: ListView? = null

        // 12か月分のレポート生成・更新
        private fun writeReport12Month(context: Context?, progressBar: ProgressBar?) {
            // progressBar is required; the maximum of 12 matches the twelve writes.
            progressBar!!.max = 12

            // 終了日の日付からスタートする
            val calendar = AutomaticReportWrite.calculateLastReportWriteDate(context)
            // Each pass steps the calendar back a month before writing, so the period of the last
            // write date itself is not written; the writes go from one month before it back to
            // twelve months before.
            var i = 0
            while (i < 12) {
                i++
                // 12回繰り返す
                progressBar.progress = i
                calendar.add(Calendar.MONTH, -1)
                // A fresh fragment serves only to call writeReport, which needs the context
                // argument and the database but not an attached view.
                val fragment = ReportFragment()
                fragment.writeReport(
                    context!!, calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                )
            }
        }
    }
}
