/*
 * Robolectric tests check the report screen, the CSV export and the summary rows that the app
 * stores in pocket_money_table for each period. Each test seeds records with
 * DatabaseManager.insertDatabase, may set setting3's StatisticStartDate, starts the app and opens
 * the report screen from the drawer. It then reads totals from the views, or reads the report rows
 * of kinds 94 to 99 kept on a period's last date. All dates are derived from today with day, shift
 * and periodStart, and ymd turns them into the unpadded "Y/M/D" strings used when storing and
 * querying. The last test calls AutomaticReportWrite's static date helpers directly.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * These are the kind codes passed to insertDatabase for spending and income records.
     */
    private static final int SPENDING = 1;
    private static final int INCOME = 2;

    @Test
    public void reportScreenShowsThePeriodsTotalsAndMovesBetweenPeriods() {
        int startDay = 10;
        prefs("setting3").edit().putInt("StatisticStartDate", startDay).commit();
        MainActivity activity = AppTestSupport.startApp();
        Calendar start = periodStart(startDay);
        // The period ends one month after its start minus one day; with start day 10 it ends on
        // the 9th of the next month.
        Calendar end = shift(start, 1, -1);
        // One record is placed on each side of the period and three inside it: the day before the
        // start (previous period), the start, the next day, the last day, and the day after the
        // end (next period).
        insert(shift(start, 0, -1), SPENDING, 50, "food");
        insert(start, SPENDING, 300, "food");
        insert(shift(start, 0, 1), INCOME, 1000, "salary");
        insert(end, SPENDING, 200, "food");
        insert(shift(end, 0, 1), SPENDING, 70, "food");

        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_report).requireView();
        assertEquals(ymd(start) + "-" + ymd(end), shownPeriod(view));
        // Spending is 300 + 200 = 500, income is 1000 (shown grouped as "1,000") and the balance
        // is 1000 - 500 = 500. Brought forward adds the previous period's -50 to that 500, giving
        // 450.
        assertEquals(Arrays.asList("500", "1,000", "500", "450"), Arrays.asList(text(view, R.id.textViewReportSpendingTotal),
                text(view, R.id.textViewReportIncomeTotal), text(view, R.id.textViewReportBalanceTotal),
                text(view, R.id.textViewReportBroughtForward)));
        // Each row holds category, spending with its unit, and income with its unit. Food has only
        // spending and salary only income, so each shows 0 on its other side.
        assertEquals(Arrays.asList("food 500円 0円", "salary 0円 1,000円"), categoryRows(view));

        view.findViewById(R.id.buttonReportNext).performClick();
        assertEquals(ymd(shift(start, 1, 0)) + "-" + ymd(shift(end, 1, 0)), shownPeriod(view));
        // The next period holds only the 70 spent on the day after the current period ends.
        assertEquals("70", text(view, R.id.textViewReportSpendingTotal));
        assertEquals(Collections.singletonList("food 70円 0円"), categoryRows(view));

        view.findViewById(R.id.buttonReportPrevious).performClick();
        view.findViewById(R.id.buttonReportPrevious).performClick();
        // Two steps back from the next period reach the one before the current period, which ends
        // the day before start and holds the 50.
        assertEquals(ymd(shift(start, -1, 0)) + "-" + ymd(shift(start, 0, -1)), shownPeriod(view));
        assertEquals("50", text(view, R.id.textViewReportSpendingTotal));

        view.findViewById(R.id.buttonReportThisMonth).performClick();
        assertEquals(ymd(start) + "-" + ymd(end), shownPeriod(view));
        assertEquals("500", text(view, R.id.textViewReportSpendingTotal));

        // The picked day is five days after the period's end, which falls in the next period, so
        // that period is shown. With start day 10, the picked day is the 14th of the next month,
        // in the period beginning on the 10th.
        pickDate(view, shift(end, 0, 5));
        assertEquals(ymd(shift(start, 1, 0)) + "-" + ymd(shift(end, 1, 0)), shownPeriod(view));
        assertEquals("70", text(view, R.id.textViewReportSpendingTotal));
    }

    @Test
    public void writeReportStoresTheShownPeriodsReportRows() {
        // Never today, so "this month" has to go back to the start day.
        int startDay = Calendar.getInstance().get(Calendar.DATE) % 28 + 1;
        // startDay is always between 1 and 28, so the day exists in every month.
        prefs("setting3").edit().putInt("StatisticStartDate", startDay).commit();
        MainActivity activity = AppTestSupport.startApp();
        Calendar start = periodStart(startDay);
        Calendar end = shift(start, 1, -1);
        insert(shift(start, 0, -1), SPENDING, 50, "food");
        insert(start, SPENDING, 300, "food");
        insert(shift(start, 0, 1), INCOME, 1000, "salary");
        insert(end, SPENDING, 200, "food");

        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_report).requireView();
        view.findViewById(R.id.buttonReportNext).performClick();
        // Next followed by this month returns to the current period, so the report written is that
        // of the period holding today.
        view.findViewById(R.id.buttonReportThisMonth).performClick();
        view.findViewById(R.id.buttonWriteReport).performClick();

        // The rows are stored on the period's last day. Kind 94 holds the balance, 95 the spending
        // categories, 96 the income categories, 97 and 98 the two totals, and 99 brought forward
        // (450, the earlier -50 included).
        assertEquals(Arrays.asList(
                "94 " + activity.getString(R.string.db_string_balance_total) + " 500.0",
                "95 food 500.0",
                "96 salary 1000.0",
                "97 " + activity.getString(R.string.db_string_spending_total) + " 500.0",
                "98 " + activity.getString(R.string.db_string_income_total) + " 1000.0",
                "99 " + activity.getString(R.string.db_string_brought_forward) + " 450.0"), reportRows(ymd(end)));
    }

    @Test
    public void sendReportWritesTheCsvAndOffersItToTheReportAddress() throws Exception {
        // With Scale 2 the CSV amounts are expected with two decimals, such as 851.00.
        prefs("setting").edit().putInt("Scale", 2).putString("MailAddressReport", "report@example.com").commit();
        MainActivity activity = AppTestSupport.startApp();
        // A January period, so the day before it is in the year before.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Calendar months are 0-based, so 11 is December of the year before the tested January,
        // and 1 is February.
        insert(day(year - 1, 11, 31), INCOME, 1000.5f, "salary");
        insert(day(year, 0, 1), SPENDING, 200.25f, "food");
        insert(day(year, 0, 31), INCOME, 50.75f, "bonus");
        insert(day(year, 1, 1), SPENDING, 9, "food");
        // No storage permission: on this Android it is never granted, and the app's own folder needs none.

        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_report).requireView();
        // With no start day set, a day in mid-January selects the period January 1 to 31.
        pickDate(view, day(year, 0, 15));
        view.findViewById(R.id.buttonSendReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending first asks for confirmation in an alert dialog, and its positive button goes on
        // with the export.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> activity.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        File file = new File(activity.getExternalFilesDir(null), "PocketMoney2Report.csv");
        // The balance column runs on from earlier records: 1000.5 - 200.25 = 800.25, then + 50.75
        // = 851.00. Only the two January records are counted. The file is read as Shift_JIS, the
        // charset the test expects it in.
        assertEquals(Arrays.asList(
                activity.getString(R.string.pocket_money_2_report) + "(" + year + "/1/1-" + year + "/1/31)",
                activity.getString(R.string.data_count) + ",2",
                String.join(",", activity.getString(R.string.date), activity.getString(R.string.kind),
                        activity.getString(R.string.money), activity.getString(R.string.balance),
                        activity.getString(R.string.category), activity.getString(R.string.item),
                        activity.getString(R.string.memo)),
                year + "/1/1," + activity.getString(R.string.db_string_spending) + ",200.25,800.25,food,,",
                year + "/1/31," + activity.getString(R.string.db_string_income) + ",50.75,851.00,bonus,,"),
                Files.readAllLines(file.toPath(), Charset.forName("Shift_JIS")));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertArrayEquals(new String[]{"report@example.com"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(
                activity.getString(R.string.mail_default_subject) + "(" + year + "/1/1-" + year + "/1/31)"));
        // The attachment is a FileProvider content URI with authority "<applicationId>.provider"
        // under the external_files path, not a file URI.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + BuildConfig.APPLICATION_ID + ".provider/external_files/PocketMoney2Report.csv",
                stream.toString());
    }

    @Test
    public void rebuildDeletesTheReportRowsAndWritesTwelvePeriodsAgain() {
        int startDay = 10;
        prefs("setting3").edit().putInt("StatisticStartDate", startDay).commit();
        MainActivity activity = AppTestSupport.startApp();
        // This is the start of the previous period, so its report rows sit on the day before the
        // current period starts.
        Calendar previousStart = shift(periodStart(startDay), -1, 0);
        // Entered after the start-up report of that period was written.
        insert(previousStart, SPENDING, 50, "food");

        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_report).requireView();
        view.findViewById(R.id.buttonRebuildAllReport).performClick();
        // The test polls until no snackbar is found on the window before reading rows.
        AppTestSupport.waitUntil(() -> AppTestSupport.findSnackbar(activity.getWindow().getDecorView()) == null);

        // Only a 50 spending exists, so balance and brought forward are both -50. No kind 96 row
        // appears because there is no income category, while the income total row still holds 0.0.
        assertEquals(Arrays.asList(
                "94 " + activity.getString(R.string.db_string_balance_total) + " -50.0",
                "95 food 50.0",
                "97 " + activity.getString(R.string.db_string_spending_total) + " 50.0",
                "98 " + activity.getString(R.string.db_string_income_total) + " 0.0",
                "99 " + activity.getString(R.string.db_string_brought_forward) + " -50.0"),
                reportRows(ymd(shift(previousStart, 1, -1))));
        // One brought-forward row a period; the row seeded at install is gone.
        assertEquals(12, countRows("kind=?", "99"));
        assertEquals(0, countRows("category=?", "System_info"));
    }

    @Test
    public void startUpWritesSixPastPeriodsOnceThenThePeriodJustEnded() {
        MainActivity activity = AppTestSupport.startApp();
        // The app runs with no start day set, so each period starts on the 1st.
        Calendar start = periodStart(1);
        for (int i = 1; i <= 6; i++) {
            // For i from 1 to 6, the end date is the day before the 1st of the month i-1 months
            // back. This gives the last days of the six months before this one.
            assertEquals(activity.getString(R.string.db_string_spending_total) + " 0.0",
                    row(ymd(shift(start, -i + 1, -1)), 97));
        }
        // Exactly six spending-total rows means start-up wrote no period besides those six.
        assertEquals(6, countRows("kind=?", "97"));
        SharedPreferences startUp = prefs("Startup");
        assertTrue(startUp.getBoolean("Write6Reports", false));
        assertEquals(ymd(Calendar.getInstance()), startUp.getString("LastStartUpDate", null));

        insert(shift(start, -1, 0), SPENDING, 40, "food");
        insert(shift(start, -2, 0), SPENDING, 30, "food");
        // The last start-up is moved to the day before the current period started, so the next
        // start straddles the start date.
        startUp.edit().putString("LastStartUpDate", ymd(shift(start, 0, -1))).commit();
        startAgain();

        // The period just ended is rewritten and now includes the 40. row() asserts a single row,
        // so the rewrite replaced the old row.
        assertEquals(activity.getString(R.string.db_string_spending_total) + " 40.0", row(ymd(shift(start, 0, -1)), 97));
        // The period before it keeps 0.0 although 30 was added there, because only the period just
        // ended is written again.
        assertEquals(activity.getString(R.string.db_string_spending_total) + " 0.0", row(ymd(shift(start, -1, -1)), 97));
        assertEquals(ymd(Calendar.getInstance()), startUp.getString("LastStartUpDate", null));
    }

    @Test
    public void automaticReportWriteDateRules() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences setting3 = prefs("setting3");
        Calendar noon = day(2024, 4, 10);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Unset, the period starts on the 1st.
        assertEquals("2024/5/1", ymd(AutomaticReportWrite.calculateReportWriteDate(context, noon)));
        setting3.edit().putInt("StatisticStartDate", 10).commit();
        // The returned Calendar equals a midnight date built with day(), so the noon time of the
        // input is not carried over.
        assertEquals(day(2024, 4, 10), AutomaticReportWrite.calculateReportWriteDate(context, noon));
        assertEquals("2024/4/10", ymd(AutomaticReportWrite.calculateReportWriteDate(context, day(2024, 4, 9))));
        // A day before the start day falls in the previous month's period, which crosses into the
        // year before when the date is in January.
        assertEquals("2023/12/10", ymd(AutomaticReportWrite.calculateReportWriteDate(context, day(2024, 0, 9))));
        // With -1, the expected dates show the period starting on each month's last day.
        setting3.edit().putInt("StatisticStartDate", -1).commit();
        assertEquals("2024/3/31", ymd(AutomaticReportWrite.calculateReportWriteDate(context, day(2024, 2, 31))));
        assertEquals("2024/3/31", ymd(AutomaticReportWrite.calculateReportWriteDate(context, day(2024, 3, 29))));
        // Since March 30 is before March's last day, its period began on February's last day, the
        // 29th in leap-year 2024.
        assertEquals("2024/2/29", ymd(AutomaticReportWrite.calculateReportWriteDate(context, day(2024, 2, 30))));

        Calendar today = Calendar.getInstance();
        Calendar monthEnd = day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.getActualMaximum(Calendar.DATE));
        // With start day -1, the current period began today if today is the month's last day.
        // Otherwise it began on the last day of the previous month, the day before the 1st.
        Calendar lastStart = ymd(monthEnd).equals(ymd(today)) ? monthEnd : shift(day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1), 0, -1);
        assertEquals(lastStart, AutomaticReportWrite.calculateLastReportWriteDate(context));
        // Capping at 28 keeps the day valid in every month and never after today, so the current
        // period starts this month on that day.
        int startDay = Math.min(today.get(Calendar.DATE), 28);
        setting3.edit().putInt("StatisticStartDate", startDay).commit();
        Calendar start = day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), startDay);
        assertEquals(start, AutomaticReportWrite.calculateLastReportWriteDate(context));

        // True only when the last start-up was before the current period's start.
        SharedPreferences startUp = prefs("Startup");
        // With no LastStartUpDate stored, the result is false.
        assertFalse(AutomaticReportWrite.isStraddlingStartDate(context));
        // A stored date naming a day that does not exist, the 30th of February, also gives false.
        startUp.edit().putString("LastStartUpDate", "2024/2/30").commit();
        assertFalse(AutomaticReportWrite.isStraddlingStartDate(context));
        startUp.edit().putString("LastStartUpDate", ymd(start)).commit();
        assertFalse(AutomaticReportWrite.isStraddlingStartDate(context));
        startUp.edit().putString("LastStartUpDate", ymd(shift(start, 0, -1))).commit();
        assertTrue(AutomaticReportWrite.isStraddlingStartDate(context));
    }

    /** A later start of the app, from the launcher, after the first one. */
    private static void startAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent makes MainActivity start as it does from the home screen; the test
        // then waits until no snackbar remains.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        AppTestSupport.waitUntil(() -> AppTestSupport.findSnackbar(activity.getWindow().getDecorView()) == null);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void insert(Calendar date, int kind, float money, String category) {
        // The date is stored as the unpadded ymd string, and item and memo are left empty.
        new DatabaseManager().insertDatabase(ymd(date), kind, money, category, "", "");
    }

    /** The start of the period that holds today, for the given start day. */
    private static Calendar periodStart(int startDay) {
        Calendar today = Calendar.getInstance();
        Calendar start = day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), startDay);
        // The start is at midnight, so on the start day itself it is not after now and this
        // month's start is kept. With start day 10, on the 5th this gives the 10th of last month,
        // and on the 15th the 10th of this month.
        return start.after(today) ? shift(start, -1, 0) : start;
    }

    private static Calendar day(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so two day() results for the same date are equal under
        // Calendar.equals.
        calendar.clear();
        calendar.set(year, month, date);
        return calendar;
    }

    private static Calendar shift(Calendar calendar, int months, int days) {
        // The input is cloned and left unchanged. Months are added before days, so from the 10th,
        // shift(1, -1) gives the 9th of the next month, the period's last day.
        Calendar shifted = (Calendar) calendar.clone();
        shifted.add(Calendar.MONTH, months);
        shifted.add(Calendar.DATE, days);
        return shifted;
    }

    private static String ymd(Calendar calendar) {
        // Calendar months are 0-based, hence the +1, and no part is zero-padded.
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
    }

    private static void pickDate(View view, Calendar date) {
        view.findViewById(R.id.textViewMonth).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        // The positive button fires the dialog's date listener, and the idle lets the screen
        // finish its update before the views are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String shownPeriod(View view) {
        return text(view, R.id.textViewYear) + "/" + text(view, R.id.textViewMonth) + "/" + text(view, R.id.textViewDate)
                + "-" + text(view, R.id.textViewYearEnd) + "/" + text(view, R.id.textViewMonthEnd) + "/" + text(view, R.id.textViewDateEnd);
    }

    /** The category list as shown: category, spending and unit, income and unit. */
    private static List<String> categoryRows(View view) {
        ListView list = view.findViewById(R.id.listViewReportList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row fresh, so rows outside the visible
            // area are included too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.textViewReportListCategory) + " "
                    + text(row, R.id.textViewReportListSpending) + text(row, R.id.textViewReportListSpendingUnit) + " "
                    + text(row, R.id.textViewReportListIncome) + text(row, R.id.textViewReportListIncomeUnit));
        }
        return rows;
    }

    /** The report rows (kinds 94 to 99) of one date as "kind category money", sorted. */
    private static List<String> reportRows(String date) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = new DatabaseManager().queryDatabaseDate(date);
        while (cursor.moveToNext()) {
            int kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"));
            // Kinds 1 and 2 are the seeded records; 94 and above are the report rows.
            if (kind >= 94) {
                rows.add(kind + " " + cursor.getString(cursor.getColumnIndexOrThrow("category")) + " "
                        + cursor.getFloat(cursor.getColumnIndexOrThrow("money")));
            }
        }
        cursor.close();
        // Kinds are two digits, so sorting the strings orders rows by kind, then by category.
        Collections.sort(rows);
        return rows;
    }

    /** The one row of that kind on that date as "category money". */
    private static String row(String date, int kind) {
        List<String> found = new ArrayList<>();
        for (String row : reportRows(date)) {
            if (row.startsWith(kind + " ")) {
                // The "kind " prefix is cut off, leaving "category money".
                found.add(row.substring(row.indexOf(' ') + 1));
            }
        }
        // The message names the date and kind, so a missing or doubled report row shows where it
        // failed.
        assertEquals(date + " kind " + kind, 1, found.size());
        return found.get(0);
    }

    private static int countRows(String where, String value) {
        // The query runs over all dates of pocket_money_table, so the count covers every period.
        Cursor cursor = new DatabaseManager().getSQLiteDatabase().query("pocket_money_table", null, where, new String[]{value}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
