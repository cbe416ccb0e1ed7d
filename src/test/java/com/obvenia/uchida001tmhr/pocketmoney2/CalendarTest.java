/*
 * Drives the calendar screen of the running app under Robolectric. Each test starts MainActivity
 * through AppTestSupport and seeds records, a card, a credit or payday settings. It then opens the
 * calendar from the drawer and reads the month grid, the selected day's summary list or the
 * holiday lookup. The helpers reach a day cell through the view tagged with its date and that
 * view's grandparent. Every step that reloads the grid is followed by waitForLoad, which waits
 * until no snackbar is left in the window. Tests that change the default Locale rely on the @After
 * method to restore the one captured when the test instance was built.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Captured when the instance is built, before the test body runs, so restoreLocale can undo
     * every Locale.setDefault call; the holiday lookups depend on the default locale, as the US
     * case in japaneseHolidayRulesAsWritten shows.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void monthGridShowsDebitSpendingIncomePaydaysAndDayMarks() {
        // Set before the app starts so the grid shows Japanese holiday names and colours.
        Locale.setDefault(Locale.JAPAN);
        MainActivity activity = AppTestSupport.startApp();
        insertJanuary2025();
        // Weekly paydays, chosen on settings 2, on Fridays.
        AppTestSupport.openDrawerItem(activity, R.id.nav_setting_2);
        // The setting is chosen by clicking the radio button rather than writing the preference,
        // so the assertion checks that the settings screen itself stores weekly mode as 2.
        activity.findViewById(R.id.radioButtonPaydayWeekly).performClick();
        SharedPreferences setting2 = activity.getSharedPreferences("setting2", 0);
        assertEquals(2, setting2.getInt("PaydaySelection", 0));
        // The weekday flag is written directly; 6 is Calendar.FRIDAY, so the Fridays 2025/1/10 and
        // 2025/1/31 become paydays while Thursday 2025/1/9 stays a plain day.
        setting2.edit().putBoolean("PaydayWeeklyDayDesignation6", true).apply();

        showMonth(activity, 2025, Calendar.JANUARY);

        assertEquals("2025/1", text(activity.findViewById(R.id.textViewYearMonth)));
        // Children 1 to 3 under the date row hold the day's card debit, spending and income: on
        // the 10th there is no debit, 1,200 + 300 = 1,500 is spent and 8,000 is received, shown
        // with grouping commas.
        ViewGroup jan10 = cell(activity, "2025/1/10");
        assertEquals("", line(jan10, 1));
        assertEquals("1,500", line(jan10, 2));
        assertEquals("8,000", line(jan10, 3));
        // The 5,000 credit of 2025/1/5 falls before Card A's closing day, the 15th, and is paid on
        // the 27th of the same month, so it appears as the debit line of 2025/1/27 and not on the
        // day of purchase.
        assertEquals("5,000", line(cell(activity, "2025/1/27"), 1));
        assertBackground(activity, R.drawable.u_calendar_view_event, jan10);
        assertBackground(activity, R.drawable.u_calendar_view_event, cell(activity, "2025/1/31"));
        assertBackground(activity, R.drawable.u_calendar_view_day_cell, cell(activity, "2025/1/9"));

        // Holidays and Sundays are red, Saturdays blue and other days black; only holidays carry a
        // name, so Sunday 2025/1/5 is red with an empty name while Monday the 13th is red because
        // it is a holiday.
        assertDay(activity, "2025/1/1", Color.RED, activity.getString(R.string.ganjitsu));
        assertDay(activity, "2025/1/13", Color.RED, activity.getString(R.string.seijin_no_hi));
        assertDay(activity, "2025/1/2", Color.BLACK, "");
        assertDay(activity, "2025/1/4", Color.BLUE, "");
        assertDay(activity, "2025/1/5", Color.RED, "");
    }

    @Test
    public void previousNextSwipeAndTodayChangeTheMonth() {
        MainActivity activity = AppTestSupport.startApp();
        AppTestSupport.openDrawerItem(activity, R.id.nav_calendar);
        // The calendar opens on the current month, so the expected labels are built from the clock
        // and the test passes in any month.
        waitForLoad(activity);
        Calendar today = Calendar.getInstance();
        // Built in the same y/M/d form as the cell tags, with no leading zeros.
        String todayTag = today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DATE);
        assertEquals(yearMonth(today, 0), text(activity.findViewById(R.id.textViewYearMonth)));
        assertBackground(activity, R.drawable.u_calendar_view_today, cell(activity, todayTag));

        click(activity, R.id.buttonNextMonth);
        assertEquals(yearMonth(today, 1), text(activity.findViewById(R.id.textViewYearMonth)));
        click(activity, R.id.buttonPreviousMonth);
        // Two steps back from one month ahead land one month before today.
        click(activity, R.id.buttonPreviousMonth);
        assertEquals(yearMonth(today, -1), text(activity.findViewById(R.id.textViewYearMonth)));

        View flipper = activity.findViewById(R.id.viewFlipper);
        // A leftward drag from x=300 to x=0 moves forward one month, from the month before today
        // back to today; the opposite drag moves back again.
        swipe(activity, flipper, 300, 0);
        assertEquals(yearMonth(today, 0), text(activity.findViewById(R.id.textViewYearMonth)));
        swipe(activity, flipper, 0, 300);
        assertEquals(yearMonth(today, -1), text(activity.findViewById(R.id.textViewYearMonth)));

        // The today button returns from any other month and marks today's cell again.
        click(activity, R.id.buttonToday);
        assertEquals(yearMonth(today, 0), text(activity.findViewById(R.id.textViewYearMonth)));
        assertBackground(activity, R.drawable.u_calendar_view_today, cell(activity, todayTag));
    }

    @Test
    public void tappingADayListsItsRowsAndARowOpensTheListOfThatDay() {
        Locale.setDefault(Locale.JAPAN);
        MainActivity activity = AppTestSupport.startApp();
        insertJanuary2025();
        showMonth(activity, 2025, Calendar.JANUARY);

        // tap sends only ACTION_DOWN, which is enough for the cell to select its day and fill the
        // target date and holiday fields.
        tap(cell(activity, "2025/1/13"));
        assertEquals("2025/1/13", text(activity.findViewById(R.id.textViewTargetDate)));
        assertEquals(activity.getString(R.string.seijin_no_hi), text(activity.findViewById(R.id.textViewTargetHoliday)));
        // Another month drops the selection, its date and its holiday name.
        click(activity, R.id.buttonNextMonth);
        assertEquals("", text(activity.findViewById(R.id.textViewTargetDate)));
        assertEquals("", text(activity.findViewById(R.id.textViewTargetHoliday)));
        click(activity, R.id.buttonPreviousMonth);

        tap(cell(activity, "2025/1/10"));
        assertEquals("2025/1/10", text(activity.findViewById(R.id.textViewTargetDate)));
        assertEquals("", text(activity.findViewById(R.id.textViewTargetHoliday)));
        ListView rows = activity.findViewById(R.id.listViewContent);
        // The four rows for the 10th: debit (none, so empty), spending 1,500, income 8,000 and a
        // balance of 10,000 brought forward − 1,500 + 8,000 = 16,500.
        assertEquals(4, rows.getAdapter().getCount());
        assertRow(rows, 0, R.string.u_calendar_view_string_debit, "");
        assertRow(rows, 1, R.string.u_calendar_view_string_spending, "1,500");
        assertRow(rows, 2, R.string.u_calendar_view_string_income, "8,000");
        assertRow(rows, 3, R.string.u_calendar_view_string_balance, "16,500");

        // The card debit row opens nothing; the spending row opens the list from that day.
        rows.performItemClick(null, 0, 0);
        // The condition passed to waitUntil already holds; the check that follows is that
        // content_main still holds the CalendarFragment after the debit row's click.
        AppTestSupport.waitUntil(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof CalendarFragment);
        rows.performItemClick(null, 1, 0);
        AppTestSupport.waitUntil(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ListFragment);
        // The list screen opens on the tapped date, split into its year, month and day fields.
        assertEquals("2025", text(activity.findViewById(R.id.textViewYear)));
        assertEquals("1", text(activity.findViewById(R.id.textViewMonth)));
        assertEquals("10", text(activity.findViewById(R.id.textViewDate)));
        ListView list = activity.findViewById(R.id.list);
        // Three of the four inserted records are listed, and the first is dated 2025/1/10.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("2025/1/10", text(list.getAdapter().getView(0, null, list).findViewById(R.id.textViewListDate)));
    }

    @Test
    public void monthlyPaydaysByDateNthWeekdayAndLastDay() {
        MainActivity activity = AppTestSupport.startApp();
        // Monthly mode as settings 2 stores it: the 25th, the 2nd Wednesday (100 + 7 + 4) and the last day (201).
        activity.getSharedPreferences("setting2", 0).edit()
                .putInt("PaydaySelection", 1)
                .putBoolean("PaydayMonthlyDayDesignation25", true)
                .putBoolean("PaydayMonthlyDayDesignation111", true)
                .putBoolean("PaydayMonthlyDayDesignation201", true)
                .apply();

        showMonth(activity, 2025, Calendar.JANUARY);

        // The grid also shows days of the neighbouring months. 2024/12/31 is December's last day,
        // and 1/8 is the 2nd Wednesday because January 1 is a Wednesday. 1/25 matches the date
        // rule and 1/31 is January's last day.
        for (String payday : new String[]{"2024/12/31", "2025/1/8", "2025/1/25", "2025/1/31"}) {
            assertBackground(activity, R.drawable.u_calendar_view_event, cell(activity, payday));
        }
        // 1/1 is the first Wednesday and 1/15 the third. 2025/2/5 is February's first Wednesday;
        // its second is the 12th. 12/30 and 1/24 match no rule.
        for (String other : new String[]{"2024/12/30", "2025/1/1", "2025/1/15", "2025/1/24", "2025/2/5"}) {
            assertBackground(activity, R.drawable.u_calendar_view_day_cell, cell(activity, other));
        }
    }

    @Test
    public void decemberRowsAndNthWeekdayPaydaysWhateverTheLocaleWeek() {
        // Weeks start on Monday and need four days in this locale.
        Locale.setDefault(Locale.UK);
        MainActivity activity = AppTestSupport.startApp();
        // The 1st Friday (100 + 6) is a payday.
        activity.getSharedPreferences("setting2", 0).edit()
                .putInt("PaydaySelection", 1)
                .putBoolean("PaydayMonthlyDayDesignation106", true)
                .apply();

        // December 2023 starts on a Friday.
        showMonth(activity, 2023, Calendar.DECEMBER);

        // Row ids follow Sunday-first weeks: Nov 26–Dec 2, Dec 3–9, 10–16, 17–23, 24–30 and Dec
        // 31–Jan 6. So the 18th is in row 4, and Dec 31 and Jan 1 share row 6, although the UK
        // week rules put those two days in different weeks.
        assertEquals(R.id.linearLayoutDayCellsWeek_6_Sunday, cell(activity, "2023/12/31").getId());
        assertEquals(R.id.linearLayoutDayCellsWeek_6_Monday, cell(activity, "2024/1/1").getId());
        assertEquals(R.id.linearLayoutDayCellsWeek_4_Monday, cell(activity, "2023/12/18").getId());
        // Dec 1 is the first Friday. Under Monday weeks that need four days it lies in week 0 of
        // the month, since Dec 1–3 are only three days. The assertions hold only when the payday
        // is counted by Fridays within the month; the second Friday, Dec 8, stays plain.
        assertBackground(activity, R.drawable.u_calendar_view_event, cell(activity, "2023/12/1"));
        assertBackground(activity, R.drawable.u_calendar_view_day_cell, cell(activity, "2023/12/8"));
    }

    @Test
    public void japaneseHolidayRulesAsWritten() {
        Locale.setDefault(Locale.JAPAN);
        // Built on the application context alone, without starting the app.
        JapaneseNationalHoliday holidays = new JapaneseNationalHoliday(RuntimeEnvironment.getApplication());
        // Fixed days, Happy Mondays, equinoxes, the emperor's birthday before and after 2019.
        assertHoliday(holidays, 2025, 1, 1, R.string.ganjitsu);
        assertHoliday(holidays, 2025, 2, 11, R.string.kenkokukinen_no_hi);
        assertHoliday(holidays, 2025, 1, 13, R.string.seijin_no_hi);
        assertHoliday(holidays, 2025, 7, 21, R.string.umi_no_hi);
        assertHoliday(holidays, 2025, 9, 15, R.string.keiro_no_hi);
        assertHoliday(holidays, 2025, 3, 20, R.string.syunbun_no_hi);
        assertHoliday(holidays, 2025, 9, 23, R.string.syubun_no_hi);
        assertHoliday(holidays, 2018, 12, 23, R.string.tennotanjobi);
        assertHoliday(holidays, 2025, 2, 23, R.string.tennotanjobi);
        // Dec 23 was a holiday in 2018 but is a working day in 2025; Jan 6, 2025 is the first
        // Monday, one week before the Monday holiday on the 13th.
        assertNotHoliday(holidays, 2025, 12, 23);
        assertNotHoliday(holidays, 2025, 1, 6);
        // Substitute holidays: the Monday after a Sunday holiday, and the day after a run that holds a Sunday.
        assertHoliday(holidays, 2025, 2, 24, R.string.furikae_kyujitsu);
        assertHoliday(holidays, 2025, 5, 6, R.string.furikae_kyujitsu);
        assertNotHoliday(holidays, 2025, 5, 7);
        // A day between two holidays; the 2019 enthronement days and the 2020 Olympic moves.
        assertHoliday(holidays, 2026, 9, 22, R.string.kokumin_no_kyujitsu);
        assertHoliday(holidays, 2019, 5, 1, R.string.sokui_no_hi);
        assertHoliday(holidays, 2019, 4, 30, R.string.kokumin_no_kyujitsu);
        assertHoliday(holidays, 2020, 7, 23, R.string.umi_no_hi);
        assertHoliday(holidays, 2020, 7, 24, R.string.sport_no_hi);
        // Oct 12, 2020 is the second Monday of October, yet it is not a holiday in that year.
        assertNotHoliday(holidays, 2020, 10, 12);
        // None before 2014, and none outside Japan.
        assertNotHoliday(holidays, 2013, 1, 1);
        // The same object, built under the Japanese locale, is asked again after the change, so
        // this assertion holds only if the locale is read at lookup time.
        Locale.setDefault(Locale.US);
        assertNotHoliday(holidays, 2025, 1, 1);
    }

    /**
     * Seeds the January 2025 data: 10,000 brought forward on the last day of December, two
     * spendings and one income on the 10th, and a card purchase on the 5th.
     */
    private static void insertJanuary2025() {
        DatabaseManager db = new DatabaseManager();
        db.insertDatabase("2024/12/31", db.DB_KIND_BROUGHT_FORWARD, 10000, "", "", "");
        db.insertDatabase("2025/1/10", db.DB_KIND_SPENDING, 1200, "Food", "", "");
        db.insertDatabase("2025/1/10", db.DB_KIND_SPENDING, 300, "Food", "", "");
        db.insertDatabase("2025/1/10", db.DB_KIND_INCOME, 8000, "Salary", "", "");
        // Closing on the 15th, paid on the 27th of the same month: debited 2025/1/27.
        db.insertDatabaseCard("Card A", 15, DatabaseManager.PAY_MONTH_THIS_MONTH, 27, 0, 0, 0);
        db.insertDatabaseCredit("2025/1/5", 5000, "Food", "", "Card A", 0);
    }

    /** Opens the calendar and picks the month with the year-month date picker. */
    private static void showMonth(MainActivity activity, int year, int month) {
        AppTestSupport.openDrawerItem(activity, R.id.nav_calendar);
        waitForLoad(activity);
        // Clicking the year-month label opens a DatePickerDialog; setting the 1st of the wanted
        // month and confirming switches the grid, and the grid reloads before waitForLoad returns.
        activity.findViewById(R.id.textViewYearMonth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar.JANUARY.
        picker.updateDate(year, month, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForLoad(activity);
    }

    private static void waitForLoad(MainActivity activity) {
        // Loading counts as finished once no snackbar is found in the decor view, so grid views
        // are read only after this wait.
        AppTestSupport.waitUntil(() -> AppTestSupport.findSnackbar(activity.getWindow().getDecorView()) == null);
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        waitForLoad(activity);
    }

    private static void swipe(MainActivity activity, View view, float fromX, float toX) {
        // Down at time 0 and up 100 ms later, both at y=10; only the x values differ, so the
        // horizontal direction alone decides the month change.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 10, 0));
        waitForLoad(activity);
    }

    private static void tap(View cell) {
        // No ACTION_UP follows the down event.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** The day cell whose date carries the tag "y/M/d". */
    private static ViewGroup cell(MainActivity activity, String date) {
        View dateView = activity.findViewById(R.id.viewFlipper).findViewWithTag(date);
        assertNotNull(date, dateView);
        // The tag is on the date TextView, whose parent is the date row; that row's parent is the
        // cell whose id and background the tests check. The date string is the failure message
        // when no view has the tag.
        return (ViewGroup) dateView.getParent().getParent();
    }

    private static String line(ViewGroup cell, int line) {
        return text(cell.getChildAt(line));
    }

    private static void assertDay(MainActivity activity, String date, int colour, String holidayName) {
        ViewGroup dateRow = (ViewGroup) cell(activity, date).getChildAt(0);
        // Child 0 of the date row is the day number and child 1 the holiday name.
        assertEquals(date, colour, ((TextView) dateRow.getChildAt(0)).getCurrentTextColor());
        assertEquals(date, holidayName, text(dateRow.getChildAt(1)));
    }

    private static void assertBackground(MainActivity activity, int drawable, View view) {
        GradientDrawable expected = (GradientDrawable) ContextCompat.getDrawable(activity, drawable);
        // The cell's background and the freshly loaded resource are separate drawable objects, so
        // they are compared by fill colour; both must be GradientDrawables or the casts fail.
        assertEquals(expected.getColor(), ((GradientDrawable) view.getBackground()).getColor());
    }

    private static void assertRow(ListView list, int position, int label, String amount) {
        View row = list.getAdapter().getView(position, null, list);
        // Each row is built by the adapter's getView with no recycled view, then its label, amount
        // and currency are read.
        assertEquals(list.getContext().getString(label), text(row.findViewById(R.id.textViewListSpendingOrIncome)));
        assertEquals(amount, text(row.findViewById(R.id.textViewListContent)));
        assertEquals(list.getContext().getString(R.string.currency_default), text(row.findViewById(R.id.textViewListCurrency)));
    }

    private static void assertHoliday(JapaneseNationalHoliday holidays, int year, int month, int date, int name) {
        // GregorianCalendar months are zero-based, so (2025, 1, 13) becomes month 0, January 13.
        JapaneseNationalHoliday.Holiday holiday = holidays.getHoliday(new java.util.GregorianCalendar(year, month - 1, date));
        assertTrue(year + "/" + month + "/" + date, holiday.isHoliday);
        assertEquals(RuntimeEnvironment.getApplication().getString(name), holiday.holidayName);
    }

    private static void assertNotHoliday(JapaneseNationalHoliday holidays, int year, int month, int date) {
        JapaneseNationalHoliday.Holiday holiday = holidays.getHoliday(new java.util.GregorianCalendar(year, month - 1, date));
        assertFalse(year + "/" + month + "/" + date, holiday.isHoliday);
        // A plain day must have a null name, not an empty one.
        assertNull(holiday.holidayName);
    }

    private static String yearMonth(Calendar today, int months) {
        // The clone leaves the caller's calendar untouched; from the 1st, adding months changes
        // only the month and year, so December 2025 with months 1 gives "2026/1".
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DATE, 1);
        month.add(Calendar.MONTH, months);
        return month.get(Calendar.YEAR) + "/" + (month.get(Calendar.MONTH) + 1);
    }

    private static String text(View view) {
        // The cast to TextView fails for any other kind of view.
        return ((TextView) view).getText().toString();
    }
}
