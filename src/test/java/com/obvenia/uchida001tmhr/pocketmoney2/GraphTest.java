/*
 * Robolectric tests for the graph screen's pager pages. Page 0 is a bar chart and pages 1 and 2
 * are pie charts. Each test inserts records through DatabaseManager and opens a page with
 * openPage. It then works the page's radio buttons, previous, next and this-month buttons, or sets
 * a start date with pickStart. Results are read back through shownWindow, bars and slices. Most
 * windows are anchored on today, so expected dates are built with day(); the pickStart cases use
 * fixed dates.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    @Test
    public void barPageShowsDailySpendingAndIncomeOfItsWindow() {
        MainActivity activity = AppTestSupport.startApp();
        // openingStart is the first day of the window the page opens with, which runs one month up
        // to today.
        Calendar start = openingStart();
        DatabaseManager db = new DatabaseManager();
        // Two spendings (kind 1) on day 0 make 1500, income (kind 2) is 3000 on day 2, and
        // spending is 200 on day 8. The 700 on the day before the window must not be counted
        // anywhere.
        db.insertDatabase(day(start, 0), 1, 1000, "Food", "", "");
        db.insertDatabase(day(start, 0), 1, 500, "Goods", "", "");
        db.insertDatabase(day(start, 2), 2, 3000, "Salary", "", "");
        db.insertDatabase(day(start, 8), 1, 200, "Food", "", "");
        db.insertDatabase(day(start, -1), 1, 700, "Food", "", "");

        View page = openPage(activity, 0);
        BarChart chart = page.findViewById(R.id.chartArea);
        assertEquals(activity.getString(R.string.pager_title_bar_graph), text(page, R.id.textViewTitleStrip));
        // end is start plus one month minus one day, which is today. For example, on 2024/5/20 the
        // window is 2024/4/21-2024/5/20.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.DATE, -1);
        assertEquals(day(start, 0) + "-" + day(end, 0), shownWindow(page));
        // The bar set has one entry per day, and its length varies with the month the window
        // spans.
        int days = daysOfMonthWindow(start);
        assertEquals(activity.getString(R.string.graph_string_spending), chart.getData().getDataSets().get(0).getLabel());
        assertEquals(activity.getString(R.string.graph_string_income), chart.getData().getDataSets().get(1).getLabel());
        // A spending total of 1700 (1500 plus 200) shows that the 700 before the window was left
        // out.
        assertEquals(days, bars(chart, 0).length);
        assertEquals(1500f, bars(chart, 0)[0], 0f);
        assertEquals(200f, bars(chart, 0)[8], 0f);
        assertEquals(1700f, sum(bars(chart, 0)), 0f);
        assertEquals(3000f, bars(chart, 1)[2], 0f);
        assertEquals(3000f, sum(bars(chart, 1)), 0f);
        // The x axis labels index 0 as MM/dd in the Japanese locale and returns an empty label for
        // an index one past the last bar.
        assertEquals(new SimpleDateFormat("MM/dd", Locale.JAPAN).format(start.getTime()),
                chart.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(days));

        // The spending-only choice keeps both data sets but zeroes the income values. The
        // income-only choice does the reverse.
        page.findViewById(R.id.radioButtonSpending).performClick();
        assertEquals(0f, sum(bars(chart, 1)), 0f);
        assertEquals(1700f, sum(bars(chart, 0)), 0f);
        page.findViewById(R.id.radioButtonIncome).performClick();
        assertEquals(0f, sum(bars(chart, 0)), 0f);
        assertEquals(3000f, sum(bars(chart, 1)), 0f);
        page.findViewById(R.id.radioButtonSpendingIncomeBoth).performClick();
        // Week keeps the same start and shows days 0 to 6. The day-8 record drops out, leaving
        // spending at 1500.
        page.findViewById(R.id.radioButtonWeek).performClick();
        assertEquals(day(start, 0) + "-" + day(start, 6), shownWindow(page));
        assertEquals(7, bars(chart, 0).length);
        assertEquals(1500f, sum(bars(chart, 0)), 0f);
        assertEquals(3000f, bars(chart, 1)[2], 0f);

        // Next moves the window by seven days, so the day-8 record lands at index 1 of the new
        // week.
        page.findViewById(R.id.buttonGraphNext).performClick();
        assertEquals(day(start, 7) + "-" + day(start, 13), shownWindow(page));
        assertEquals(200f, bars(chart, 0)[1], 0f);
        assertEquals(200f, sum(bars(chart, 0)), 0f);
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        assertEquals(day(start, 0) + "-" + day(start, 6), shownWindow(page));
        assertEquals(1500f, sum(bars(chart, 0)), 0f);
        // This-month keeps the week period and re-anchors the window so that it ends today.
        page.findViewById(R.id.buttonGraphThisMonth).performClick();
        assertEquals(day(Calendar.getInstance(), -6) + "-" + day(Calendar.getInstance(), 0), shownWindow(page));

        // Going back stops in the month of 2016/1/1.
        page.findViewById(R.id.radioButtonMonth).performClick();
        // The month argument is zero-based, so 1 selects February. The month window ends the day
        // before the same date in the next month.
        pickStart(page, 2016, 1, 10);
        assertEquals("2016/2/10-2016/3/9", shownWindow(page));
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        assertEquals("2016/1/10-2016/2/9", shownWindow(page));
        // A second press leaves the window unchanged.
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        assertEquals("2016/1/10-2016/2/9", shownWindow(page));
    }

    @Test
    public void monthPickedOnTheFirstAfterA30DayMonthEndsOnItsLastDay() {
        MainActivity activity = AppTestSupport.startApp();
        DatabaseManager db = new DatabaseManager();
        db.insertDatabase("2026/12/31", 1, 200, "Food", "", "");
        View page = openPage(activity, 0);
        pickStart(page, 2026, 11, 1);
        assertEquals("2026/12/1-2026/12/31", shownWindow(page));
        BarChart chart = page.findViewById(R.id.chartArea);
        assertEquals(31, bars(chart, 0).length);
        assertEquals(200f, bars(chart, 0)[30], 0f);
        // Each pie page gets the same pick from a freshly opened graph screen and must show the
        // same December window.
        for (int pageNumber = 1; pageNumber < 3; pageNumber++) {
            page = openPage(activity, pageNumber);
            pickStart(page, 2026, 11, 1);
            assertEquals("2026/12/1-2026/12/31", shownWindow(page));
        }
    }

    @Test
    public void barPageTakesSixMonthsAndMovesBySixMonths() {
        MainActivity activity = AppTestSupport.startApp();
        DatabaseManager db = new DatabaseManager();
        db.insertDatabase("2026/12/31", 1, 200, "Food", "", "");
        View page = openPage(activity, 0);
        pickStart(page, 2026, 0, 1);
        ((RadioGroup) page.findViewById(R.id.radioGroupSelectPeriod)).check(R.id.radioButton6Month);
        assertEquals("2026/1/1-2026/6/30", shownWindow(page));
        BarChart chart = page.findViewById(R.id.chartArea);
        // 2026/1/1 to 6/30 spans 31+28+31+30+31+30 = 181 days, one bar each.
        assertEquals(181, bars(chart, 0).length);
        page.findViewById(R.id.buttonGraphNext).performClick();
        assertEquals("2026/7/1-2026/12/31", shownWindow(page));
        // 7/1 to 12/31 spans 184 days, so the 12/31 record is the last bar at index 183.
        assertEquals(184, bars(chart, 0).length);
        assertEquals(200f, bars(chart, 0)[183], 0f);
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        assertEquals("2026/1/1-2026/6/30", shownWindow(page));
        page.findViewById(R.id.buttonGraphThisMonth).performClick();
        // In six-month mode, this-month starts the window one day after the date six months back
        // and ends it today.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -6);
        assertEquals(day(start, 1) + "-" + day(Calendar.getInstance(), 0), shownWindow(page));
    }

    @Test
    public void spendingPieShowsCategorySumsLargestFirst() {
        checkPiePage(1, 1, R.string.pager_title_circle_graph_spending, "#F44336");
    }

    @Test
    public void incomePieShowsCategorySumsLargestFirst() {
        checkPiePage(2, 2, R.string.pager_title_circle_graph_income, "#FF5722");
    }

    /**
     * kind is 1 for spending and 2 for income. firstColor is the expected color of the first
     * slice.
     */
    private static void checkPiePage(int pageNumber, int kind, int title, String firstColor) {
        MainActivity activity = AppTestSupport.startApp();
        Calendar start = openingStart();
        DatabaseManager db = new DatabaseManager();
        // Category A gets 1000 on day 0 and 500 on day 10, 1500 in all. B gets 2000 on day 1. C on
        // day 40 lies only inside the six-month window. D falls before the window. E has the other
        // kind (3 - kind swaps 1 and 2) and must never appear.
        db.insertDatabase(day(start, 0), kind, 1000, "A", "", "");
        db.insertDatabase(day(start, 10), kind, 500, "A", "", "");
        db.insertDatabase(day(start, 1), kind, 2000, "B", "", "");
        db.insertDatabase(day(start, 40), kind, 4000, "C", "", "");
        db.insertDatabase(day(start, -1), kind, 9000, "D", "", "");
        db.insertDatabase(day(start, 3), 3 - kind, 8000, "E", "", "");

        View page = openPage(activity, pageNumber);
        PieChart chart = page.findViewById(R.id.chartArea);
        assertEquals(activity.getString(title), text(page, R.id.textViewTitleStrip));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.DATE, -1);
        assertEquals(day(start, 0) + "-" + day(end, 0), shownWindow(page));
        // Slices are summed per category and listed largest first.
        assertEquals("[B=2000, A=1500]", slices(chart));
        assertEquals(Color.parseColor(firstColor), (int) chart.getData().getDataSet().getColors().get(0));

        page.findViewById(R.id.radioButtonWeek).performClick();
        assertEquals(day(start, 0) + "-" + day(start, 6), shownWindow(page));
        // In the week window the day-10 record of A drops out, so A shows 1000.
        assertEquals("[B=2000, A=1000]", slices(chart));
        page.findViewById(R.id.radioButton6Month).performClick();
        end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 6);
        end.add(Calendar.DATE, -1);
        assertEquals(day(start, 0) + "-" + day(end, 0), shownWindow(page));
        // The six-month window reaches day 40, so C enters and leads with 4000.
        assertEquals("[C=4000, B=2000, A=1500]", slices(chart));

        page.findViewById(R.id.buttonGraphNext).performClick();
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.MONTH, 6);
        assertEquals(day(next, 0), shownWindow(page).split("-")[0]);
        // The next six months hold no records, so the pie has no slices.
        assertEquals("[]", slices(chart));
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        next.add(Calendar.MONTH, -6);
        assertEquals(day(next, 0), shownWindow(page).split("-")[0]);
        page.findViewById(R.id.radioButtonMonth).performClick();
        // Switching back to month and pressing this-month restores the opening window and its
        // slices.
        page.findViewById(R.id.buttonGraphThisMonth).performClick();
        assertEquals(day(start, 0), shownWindow(page).split("-")[0]);
        assertEquals("[B=2000, A=1500]", slices(chart));

        // Going back stops at 2016/1/1.
        pickStart(page, 2016, 1, 1);
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        assertEquals("2016/1/1-2016/1/31", shownWindow(page));
        page.findViewById(R.id.buttonGraphPrevious).performClick();
        assertEquals("2016/1/1-2016/1/31", shownWindow(page));
    }

    /** Opens the graph screen from the drawer and turns its pager to the page. */
    private static View openPage(MainActivity activity, int pageNumber) {
        // The graph screen is reopened from the drawer on every call, so each call works on a new
        // GraphBaseFragment.
        GraphBaseFragment base = (GraphBaseFragment) AppTestSupport.openDrawerItem(activity, R.id.nav_graph);
        ViewPager2 pager = base.requireView().findViewById(R.id.pager);
        // The page switch is not animated. Idling the main looper lets ViewPager2 create and
        // attach the page fragment before it is looked up.
        pager.setCurrentItem(pageNumber, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which
        // defaults to the position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pageNumber).requireView();
    }

    /** The window the pages open with: it ends today. */
    private static Calendar openingStart() {
        // Calendar clamps the day when it subtracts a month. For example, 2024/3/31 minus one
        // month is 2024/2/29, and plus one day gives 2024/3/1.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -1);
        start.add(Calendar.DATE, 1);
        return start;
    }

    /**
     * The loop counts days from start up to, but not including, the same date one month later. For
     * example, from 2024/1/31 the end clamps to 2024/2/29, which gives 29 days.
     */
    private static int daysOfMonthWindow(Calendar start) {
        Calendar day = (Calendar) start.clone();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        int days = 0;
        for (; day.before(end); day.add(Calendar.DATE, 1)) {
            days++;
        }
        return days;
    }

    /**
     * Clicking the start-year text opens a DatePickerDialog, and the month is zero-based. The
     * positive button applies the date, and idling runs the work it posts.
     */
    private static void pickStart(View page, int year, int month, int date) {
        page.findViewById(R.id.textViewYear).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, date);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The result is unpadded Y/M/D with the month shifted from zero-based. Working on a clone
     * leaves the caller's Calendar unchanged.
     */
    private static String day(Calendar calendar, int offset) {
        Calendar day = (Calendar) calendar.clone();
        day.add(Calendar.DATE, offset);
        return day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DATE);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The six header texts are joined into "Y/M/D-Y/M/D", the same form that day() builds. Callers
     * split on "-" to get the start.
     */
    private static String shownWindow(View page) {
        return text(page, R.id.textViewYear) + "/" + text(page, R.id.textViewMonth) + "/" + text(page, R.id.textViewDate)
                + "-" + text(page, R.id.textViewYearEnd) + "/" + text(page, R.id.textViewMonthEnd) + "/" + text(page, R.id.textViewDateEnd);
    }

    /**
     * The result is the y values of one data set in entry order. The labels checked earlier make
     * set 0 spending and set 1 income.
     */
    private static float[] bars(BarChart chart, int set) {
        List<BarEntry> entries = chart.getData().getDataSets().get(set).getValues();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).getY();
        }
        return values;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * Each slice becomes "label=value" with the value truncated to int, and List.toString gives,
     * for example, "[B=2000, A=1500]".
     */
    private static String slices(PieChart chart) {
        List<String> slices = new ArrayList<>();
        for (PieEntry entry : chart.getData().getDataSet().getValues()) {
            slices.add(entry.getLabel() + "=" + (int) entry.getValue());
        }
        return slices.toString();
    }
}
