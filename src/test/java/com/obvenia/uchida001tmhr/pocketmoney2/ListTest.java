/*
 * Tests of the money list and credit list screens. Each test inserts fixed 2024 records, opens the
 * list from the drawer and sets the window start with the header's date picker. It checks the rows
 * the adapter builds and the header dates after previous, next and this-month. Editing and
 * deleting go through a long-press menu, then the edit popup or a confirm dialog, and the stored
 * rows are read back by date. Category names come from string resources, read before each test, so
 * the expected rows use the same text the app stores.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    // Categories of settings 1 as they come
    private String food;
    private String goods;
    private String salary;

    /**
     * Resource indexes 1, 3 and 13 name food, goods and salary.
     */
    @Before
    public void readCategories() {
        food = RuntimeEnvironment.getApplication().getString(R.string.category_default_1);
        goods = RuntimeEnvironment.getApplication().getString(R.string.category_default_3);
        salary = RuntimeEnvironment.getApplication().getString(R.string.category_default_13);
    }

    @Test
    public void moneyListShowsAMonthWithRunningBalanceAndMovesByMonth() {
        MainActivity activity = AppTestSupport.startApp();
        insertMarch2024Records();
        AppTestSupport.openDrawerItem(activity, R.id.nav_list);
        assertEquals(activity.getString(R.string.title_list), activity.getTitle().toString());
        Calendar today = Calendar.getInstance();
        // Before any pick, the window starts on the first day of the current month.
        assertWindow(activity, today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/1");

        pickWindowStart(activity, 2024, Calendar.MARCH, 1);
        assertWindow(activity, "2024/3/1", "2024/3/31");
        ListView list = activity.findViewById(R.id.list);
        // Opening balance 10,000 (brought forward on 2024/2/29); the report row leaves it alone.
        assertEquals(4, list.getAdapter().getCount());
        // Running balance: 10,000 - 300 = 9,700, then + 5,000 = 14,700, then - 1,200 = 13,500. The
        // brought-forward row is not listed, so there are only four rows, numbered with three
        // digits.
        assertRow(list, 0, "001", "2024/3/1", R.string.db_string_spending, "300", "9,700", "Lunch", null);
        assertRow(list, 1, "002", "2024/3/5", R.string.db_string_income, "5,000", "14,700", null, "March");
        assertRow(list, 2, "003", "2024/3/5", R.string.db_string_spending, "1,200", "13,500", "Dinner", "Friends");
        // The spending-total row shows a dash instead of a balance. Its layout has no item or memo
        // views.
        assertRow(list, 3, "004", "2024/3/31", R.string.db_string_spending_total, "1,500",
                activity.getString(R.string.db_string_dash), null, null);

        activity.findViewById(R.id.buttonListNext).performClick();
        assertWindow(activity, "2024/4/1", "2024/4/30");
        assertEquals(1, list.getAdapter().getCount());
        // April carries March's closing balance: 13,500 - 50 = 13,450.
        assertRow(list, 0, "001", "2024/4/1", R.string.db_string_spending, "50", "13,450", null, null);
        activity.findViewById(R.id.buttonListPrevious).performClick();
        assertWindow(activity, "2024/3/1", "2024/3/31");
        activity.findViewById(R.id.buttonListThisMonth).performClick();
        assertWindow(activity, today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/1");
    }

    @Test
    public void moneyListEditsAndDeletesThePressedRow() {
        MainActivity activity = AppTestSupport.startApp();
        insertMarch2024Records();
        AppTestSupport.openDrawerItem(activity, R.id.nav_list);
        pickWindowStart(activity, 2024, Calendar.MARCH, 1);
        ListView list = activity.findViewById(R.id.list);

        // Row 1 is the 5,000 income, and menu item 0 edits it.
        chooseFromRowMenu(list, 1, 0);
        View popup = latestPopup();
        assertEquals("2024/3/5", text(popup, R.id.textViewMoneyListDate));
        assertEquals("5000", text(popup, R.id.editTextMoneyInListView));
        assertTrue(((RadioButton) popup.findViewById(R.id.radioButtonIncomeInListView)).isChecked());
        assertEquals("March", text(popup, R.id.editTextMemoInListView));
        ((TextView) popup.findViewById(R.id.editTextMoneyInListView)).setText("4500");
        ((TextView) popup.findViewById(R.id.editTextItemInListView)).setText("Bonus");
        popup.findViewById(R.id.radioButtonSpendingInListView).performClick();
        popup.findViewById(R.id.buttonMoneyInputRegisterInListView).performClick();
        AppTestSupport.waitUntil(() -> true);
        // Rows for 3/5 are read back. The edited record is now kind 1 with 4500 and item Bonus,
        // and it keeps its salary category and its memo. The dinner record is unchanged.
        assertEquals(List.of("1:4500.0:" + salary + ":Bonus:March", "1:1200.0:" + food + ":Dinner:Friends"), moneyRows("2024/3/5"));
        // The balance is recomputed as 9,700 - 4,500 = 5,200.
        assertRow(list, 1, "002", "2024/3/5", R.string.db_string_spending, "4,500", "5,200", "Bonus", "March");

        // Menu item 1 on row 2 deletes the 1,200 dinner after the confirm dialog's positive
        // button.
        chooseFromRowMenu(list, 2, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals(List.of("1:4500.0:" + salary + ":Bonus:March"), moneyRows("2024/3/5"));
        assertEquals(3, list.getAdapter().getCount());
        // The total row moves up to number 003 and still shows the stored 1,500.
        assertRow(list, 2, "003", "2024/3/31", R.string.db_string_spending_total, "1,500",
                activity.getString(R.string.db_string_dash), null, null);
    }

    @Test
    public void creditListShowsAMonthAndMovesByMonth() {
        MainActivity activity = AppTestSupport.startApp();
        insertMarch2024Credits();
        AppTestSupport.openDrawerItem(activity, R.id.nav_list_credit);
        assertEquals(activity.getString(R.string.title_list_credit), activity.getTitle().toString());
        Calendar today = Calendar.getInstance();
        assertWindow(activity, today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/1");

        pickWindowStart(activity, 2024, Calendar.MARCH, 1);
        assertWindow(activity, "2024/3/1", "2024/3/31");
        ListView list = activity.findViewById(R.id.list);
        // Only the two March purchases are listed. The 4/3 purchase falls in April.
        assertEquals(2, list.getAdapter().getCount());
        assertCreditRow(list, 0, "001", "2024/3/2", "3,000", food, null);
        assertCreditRow(list, 1, "002", "2024/3/20", "1,500", goods, "Pen");

        activity.findViewById(R.id.buttonListNext).performClick();
        assertWindow(activity, "2024/4/1", "2024/4/30");
        assertEquals(1, list.getAdapter().getCount());
        assertCreditRow(list, 0, "001", "2024/4/3", "800", food, null);
        activity.findViewById(R.id.buttonListPrevious).performClick();
        assertWindow(activity, "2024/3/1", "2024/3/31");
        activity.findViewById(R.id.buttonListThisMonth).performClick();
        assertWindow(activity, today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/1");
    }

    @Test
    public void creditListEditsAndDeletesThePressedRowAlsoAfterADateChange() {
        MainActivity activity = AppTestSupport.startApp();
        insertMarch2024Credits();
        AppTestSupport.openDrawerItem(activity, R.id.nav_list_credit);
        pickWindowStart(activity, 2024, Calendar.MARCH, 1);
        ListView list = activity.findViewById(R.id.list);

        // Row 1 is the 3/20 purchase of Pen.
        chooseFromRowMenu(list, 1, 0);
        View popup = latestPopup();
        assertEquals("2024/3/20", text(popup, R.id.textViewMoneyListDate));
        assertEquals("1500", text(popup, R.id.editTextMoneyInListView));
        assertEquals("Pen", text(popup, R.id.editTextItemInListView));
        ((TextView) popup.findViewById(R.id.editTextMoneyInListView)).setText("1800");
        ((TextView) popup.findViewById(R.id.editTextItemInListView)).setText("Pens");
        popup.findViewById(R.id.buttonMoneyInputRegisterInListView).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals(List.of("1800.0:" + goods + ":Pens:Card A"), creditRows("2024/3/20"));
        assertCreditRow(list, 1, "002", "2024/3/20", "1,800", goods, "Pens");

        // A new date moves the list to the month that holds it; the next press acts on that month's row.
        chooseFromRowMenu(list, 0, 0);
        popup = latestPopup();
        // Clicking the popup's date opens a date picker, which pickDate answers.
        popup.findViewById(R.id.textViewMoneyListDate).performClick();
        pickDate(2024, Calendar.APRIL, 10);
        popup.findViewById(R.id.buttonMoneyInputRegisterInListView).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertWindow(activity, "2024/4/1", "2024/4/30");
        // The moved 4/10 purchase sorts after 4/3, so it is row 1 in April.
        assertCreditRow(list, 1, "002", "2024/4/10", "3,000", food, null);

        // Deleting row 1 in April removes the moved purchase and leaves the March record as it is.
        chooseFromRowMenu(list, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals(List.of(), creditRows("2024/4/10"));
        assertEquals(List.of("1800.0:" + goods + ":Pens:Card A"), creditRows("2024/3/20"));
        assertEquals(1, list.getAdapter().getCount());
        assertCreditRow(list, 0, "001", "2024/4/3", "800", food, null);
    }

    private void insertMarch2024Records() {
        DatabaseManager db = new DatabaseManager();
        // The brought-forward row on 2/29 sets March's opening balance. The spending-total row on
        // 3/31 is stored with a null memo.
        db.insertDatabase("2024/2/29", db.DB_KIND_BROUGHT_FORWARD, 10000, "", "", "");
        db.insertDatabase("2024/3/1", db.DB_KIND_SPENDING, 300, food, "Lunch", "");
        db.insertDatabase("2024/3/5", db.DB_KIND_INCOME, 5000, salary, "", "March");
        db.insertDatabase("2024/3/5", db.DB_KIND_SPENDING, 1200, food, "Dinner", "Friends");
        db.insertDatabase("2024/3/31", db.DB_KIND_SPENDING_TOTAL, 1500, "", "", null);
        db.insertDatabase("2024/4/1", db.DB_KIND_SPENDING, 50, food, "", "");
    }

    private void insertMarch2024Credits() {
        DatabaseManager db = new DatabaseManager();
        // Card A is the only card, so every credit row shows it.
        db.insertDatabaseCard("Card A", 15, DatabaseManager.PAY_MONTH_NEXT_MONTH, 10, 0, 0, 0);
        db.insertDatabaseCredit("2024/3/2", 3000, food, "", "Card A", 0);
        db.insertDatabaseCredit("2024/3/20", 1500, goods, "Pen", "Card A", 0);
        db.insertDatabaseCredit("2024/4/3", 800, food, "", "Card A", 0);
    }

    /** Picks the window start with the date picker of the header. */
    private static void pickWindowStart(MainActivity activity, int year, int month, int date) {
        // The header's start-year text opens the date picker.
        activity.findViewById(R.id.textViewYear).performClick();
        pickDate(year, month, date);
    }

    /**
     * Acts on the latest dialog, so it must be called right after a picker opens.
     */
    private static void pickDate(int year, int month, int date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, date);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    /** Long-presses the row and chooses the menu item (0 edit, 1 delete). */
    private static void chooseFromRowMenu(ListView list, int position, int item) {
        // The list is scrolled to the position first. ListView holds child views only for visible
        // rows, so the child index is the position minus the first visible position.
        list.setSelection(position);
        AppTestSupport.waitUntil(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the menu entry by index from the dialog opened by the long press.
        shadowOf(menu).clickOnItem(item);
        AppTestSupport.waitUntil(() -> true);
    }

    /**
     * Returns the content of the most recently shown popup and fails if that popup is already
     * closed.
     */
    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Checks only the start, for windows anchored on today whose end date varies.
     */
    private static void assertWindow(MainActivity activity, String start) {
        View root = activity.getWindow().getDecorView();
        assertEquals(start, text(root, R.id.textViewYear) + "/" + text(root, R.id.textViewMonth) + "/" + text(root, R.id.textViewDate));
    }

    private static void assertWindow(MainActivity activity, String start, String end) {
        assertWindow(activity, start);
        View root = activity.getWindow().getDecorView();
        assertEquals(end, text(root, R.id.textViewYearEnd) + "/" + text(root, R.id.textViewMonthEnd) + "/" + text(root, R.id.textViewDateEnd));
    }

    /** A money row: item and memo are null where the row's layout has no such view. */
    private static void assertRow(ListView list, int position, String number, String date, int kind,
                                  String money, String balance, String item, String memo) {
        // A null convertView makes the adapter build a fresh row view.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(number, text(row, R.id.textViewListNumber));
        assertEquals(date, text(row, R.id.textViewListDate));
        assertEquals(list.getContext().getString(kind), text(row, R.id.textViewListKind));
        assertEquals(money, text(row, R.id.textViewListMoney));
        assertEquals(balance, text(row, R.id.textViewListBalance));
        assertEquals(item, text(row, R.id.textViewListItem));
        assertEquals(memo, text(row, R.id.textViewListMemo));
    }

    private static void assertCreditRow(ListView list, int position, String number, String date, String money,
                                        String category, String item) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(number, text(row, R.id.textViewListNumber));
        assertEquals(date, text(row, R.id.textViewListDate));
        assertEquals(money, text(row, R.id.textViewListMoney));
        assertEquals(category, text(row, R.id.textViewListCategory));
        assertEquals(item, text(row, R.id.textViewListItem));
        assertEquals("Card A", text(row, R.id.textViewListCard));
    }

    /**
     * Reads columns 2 to 6 of each row by position, which the assertions show as kind, money,
     * category, item and memo. Money is read as a float, so 4500 appears as "4500.0".
     */
    private static List<String> moneyRows(String date) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = new DatabaseManager().queryDatabaseDate(date)) {
            while (c.moveToNext()) {
                rows.add(c.getInt(2) + ":" + c.getFloat(3) + ":" + c.getString(4) + ":" + c.getString(5) + ":" + c.getString(6));
            }
        }
        return rows;
    }

    /**
     * Reads each column by name and closes the cursor when done.
     */
    private static List<String> creditRows(String date) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = new DatabaseManager().queryDatabaseCredit_Date(date)) {
            while (c.moveToNext()) {
                rows.add(c.getFloat(c.getColumnIndexOrThrow("money")) + ":" + c.getString(c.getColumnIndexOrThrow("category"))
                        + ":" + c.getString(c.getColumnIndexOrThrow("item")) + ":" + c.getString(c.getColumnIndexOrThrow("credit_card")));
            }
        }
        return rows;
    }

    /** The view's text, or null when the row has no such view. */
    private static String text(View root, int id) {
        // findViewById returns null when the row's layout lacks the view.
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
