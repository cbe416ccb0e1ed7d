/*
 * Tests of the money input, credit input and card setting screens, and of the debit date
 * calculation. The screen tests fill widgets, press register and then query the SQLite tables
 * directly through DatabaseManager. The rows helper turns each query into "|"-joined strings for
 * comparison. Error paths are checked through the latest toast. Card editing runs
 * CardSettingActivity through Robolectric, and isFinishing shows whether the screen accepted the
 * input. The debit cases call the static calculateDebitDate directly.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Money input, credit input and card setting as MainActivity joins them, and the debit date rules.
@RunWith(RobolectricTestRunner.class)
public class InputJobsTest {

    @Test
    public void moneyInputRegistersRecordAndShowsNegativeBalanceInRed() {
        MainActivity activity = AppTestSupport.startApp();
        // After startup, the fragment in content_main is the money input screen.
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_main).requireView();
        TextView balance = screen.findViewById(R.id.textViewBalance);
        // The balance text starts black before any record exists.
        assertEquals(Color.BLACK, balance.getCurrentTextColor());

        // The picked date is two days ago, and pressing next moves it one day forward, so the
        // stored date is yesterday.
        screen.findViewById(R.id.textViewDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DATE, -2);
        picker.updateDate(twoDaysAgo.get(Calendar.YEAR), twoDaysAgo.get(Calendar.MONTH), twoDaysAgo.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.buttonMoneyInputNext).performClick();
        ((RadioButton) screen.findViewById(R.id.radioButtonSpending)).setChecked(true);
        ((EditText) screen.findViewById(R.id.editTextMoney)).setText("500");
        ((Spinner) screen.findViewById(R.id.spinnerCategory)).setSelection(2);
        // Idling runs the main-thread work posted by the spinner selection before the text fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.autoCompleteTextViewItem)).setText("lunch");
        ((TextView) screen.findViewById(R.id.autoCompleteTextViewMemo)).setText("with friends");
        screen.findViewById(R.id.buttonMoneyInputRegister).performClick();

        // The columns are date, kind, money, category, item and memo. Spending is stored as kind
        // 1, and spinner position 2 holds category_default_3.
        assertEquals(List.of(day(-1) + "|1|500|" + activity.getString(R.string.category_default_3)
                + "|lunch|with friends"), moneyRecords());
        assertEquals("", ((EditText) screen.findViewById(R.id.editTextMoney)).getText().toString());
        // One spending of 500 turns the balance to -500, which is shown in red.
        assertEquals("-500", balance.getText().toString());
        assertEquals(Color.RED, balance.getCurrentTextColor());
    }

    @Test
    public void moneyInputRefusesMissingOrBadAmountAndMissingKind() {
        MainActivity activity = AppTestSupport.startApp();
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_main).requireView();
        EditText money = screen.findViewById(R.id.editTextMoney);
        View register = screen.findViewById(R.id.buttonMoneyInputRegister);

        money.setText("300");
        register.performClick();
        assertEquals(activity.getString(R.string.please_select_spending_income), ShadowToast.getTextOfLatestToast());
        ((RadioButton) screen.findViewById(R.id.radioButtonIncome)).setChecked(true);
        money.setText("");
        register.performClick();
        assertEquals(activity.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        money.setText(".");
        register.performClick();
        assertEquals(activity.getString(R.string.error_invalid_number_format), ShadowToast.getTextOfLatestToast());
        assertTrue(moneyRecords().isEmpty());
    }

    @Test
    public void creditInputRegistersPurchaseOnChosenCard() {
        MainActivity activity = AppTestSupport.startApp();
        DatabaseManager databaseManager = new DatabaseManager();
        // The last argument is the sort order, so Master (1) comes before Visa (2) in the card
        // spinner.
        databaseManager.insertDatabaseCard("Visa", 15, 2, 10, 0, 0, 2);
        databaseManager.insertDatabaseCard("Master", 99, 3, 27, 0, 0, 1);
        View screen = AppTestSupport.openDrawerItem(activity, R.id.nav_credit_input).requireView();
        assertEquals(activity.getString(R.string.title_credit_input), activity.getTitle().toString());

        Spinner cards = screen.findViewById(R.id.spinnerCardSelection);
        assertEquals("Master", cards.getItemAtPosition(0));
        // Position 1 is Visa.
        cards.setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinnerCategory)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editTextMoney)).setText("1200");
        ((TextView) screen.findViewById(R.id.autoCompleteTextViewItem)).setText("shoes");
        screen.findViewById(R.id.buttonMoneyInputRegister).performClick();

        // The columns are date, money, category, item, credit_card and auto_move. Category
        // position 1 is category_default_2, and auto_move is stored as 0.
        assertEquals(List.of(day(0) + "|1200|" + activity.getString(R.string.category_default_2) + "|shoes|Visa|0"),
                creditRecords());
        assertEquals(activity.getString(R.string.credit_registered), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.editTextMoney)).getText().toString());
    }

    @Test
    public void creditInputWithoutCardShowsItsMessageAndStoresNothing() {
        MainActivity activity = AppTestSupport.startApp();
        // A new process starts with no card chosen; statics outlive the earlier tests in this JVM.
        new DataCenter().setCurrentCard("");
        View screen = AppTestSupport.openDrawerItem(activity, R.id.nav_credit_input).requireView();

        ((EditText) screen.findViewById(R.id.editTextMoney)).setText("1200");
        screen.findViewById(R.id.buttonMoneyInputRegister).performClick();

        // With an empty current card, register shows the no-card message and the credit table
        // stays empty.
        assertEquals(activity.getString(R.string.error_no_card_selection), ShadowToast.getTextOfLatestToast());
        assertTrue(creditRecords().isEmpty());
    }

    @Test
    public void cardSettingAddsAtEndRefusesDuplicateUpdatesAndCancels() {
        MainActivity activity = AppTestSupport.startApp();
        // Opens the card list screen from the drawer before the card setting screens are launched.
        AppTestSupport.openDrawerItem(activity, R.id.nav_setting_4);

        // A card id of 0 adds a new card. Success finishes the screen.
        assertTrue(registerCard(0, "Visa", 14, 1, 25).isFinishing());
        assertTrue(registerCard(0, "Master", 28, 2, 0).isFinishing());
        // The spinner positions are stored shifted. Closing position 14 becomes 15 and position 28
        // becomes 99. Pay month and pay date become position plus one. New cards get the next sort
        // order, 1 and then 2.
        assertEquals(List.of("Visa|15|2|26|1", "Master|99|3|1|2"), cards());

        // A name that is already used brings the duplicate toast, keeps the screen open and adds
        // nothing.
        CardSettingActivity duplicate = registerCard(0, "Visa", 0, 0, 0);
        assertEquals(activity.getString(R.string.error_card_name_doubled), ShadowToast.getTextOfLatestToast());
        assertFalse(duplicate.isFinishing());
        assertEquals(2, cards().size());

        long visaId = cardId("Visa");
        // Opening with Visa's id loads its stored values back as positions: closing 15 shows at
        // position 14 and pay date 26 at position 25.
        CardSettingActivity edit = openCardSetting(visaId);
        assertEquals("Visa", ((EditText) edit.findViewById(R.id.editTextCardName)).getText().toString());
        assertEquals(14, ((Spinner) edit.findViewById(R.id.spinnerClosingDate)).getSelectedItemPosition());
        assertEquals(25, ((Spinner) edit.findViewById(R.id.spinnerPayDate)).getSelectedItemPosition());
        assertTrue(registerCard(visaId, "Visa Gold", 28, 0, 4).isFinishing());
        // The renamed card keeps sort order 1 and its place ahead of Master.
        assertEquals(List.of("Visa Gold|99|1|5|1", "Master|99|3|1|2"), cards());

        // Cancel closes the screen without writing a card.
        CardSettingActivity cancelled = openCardSetting(0);
        cancelled.findViewById(R.id.button_setting_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(2, cards().size());
    }

    @Test
    public void debitDateFollowsClosingDayPayMonthFromPurchaseMonthAndMonthEnd() {
        // closing 15, pay day 25: up to the closing day the pay month counts from the purchase month
        assertEquals("2024/5/25", debit("2024/5/10", 15, 1, 25));
        // 5/15 is the closing day itself, so the count still starts from May. Pay month 2 then
        // gives June.
        assertEquals("2024/6/25", debit("2024/5/15", 15, 2, 25));
        assertEquals("2024/7/25", debit("2024/5/10", 15, 3, 25));
        // after the closing day the cut-off moves to next month, and still counts from the purchase month
        assertEquals("2024/6/25", debit("2024/5/16", 15, 1, 25));
        assertEquals("2024/6/25", debit("2024/5/16", 15, 2, 25));
        assertEquals("2024/7/25", debit("2024/5/16", 15, 3, 25));
        // a pay day before the closing day falls in the month after the cut-off
        assertEquals("2024/6/10", debit("2024/5/10", 15, 2, 10));
        assertEquals("2024/7/10", debit("2024/5/20", 15, 2, 10));
        assertEquals("2024/7/10", debit("2024/5/10", 15, 3, 10));
        // 99 closes at the month end
        assertEquals("2024/6/10", debit("2024/5/20", 99, 2, 10));
        // 5/31 is the month end under closing 99. Pay month 3 counts from May and gives July 27.
        assertEquals("2024/7/27", debit("2024/5/31", 99, 3, 27));
        // A December purchase with pay month 2 rolls over into January of the next year.
        assertEquals("2025/1/10", debit("2024/12/20", 99, 2, 10));
        // an impossible purchase date gives no debit date
        assertNull(MoneyInputFragment.calculateDebitDate("2024/2/30", 15, 2, 25));
    }

    /**
     * Formats the calculated date as unpadded Y/M/D. It is used only for purchases that give a
     * date, and the null case is asserted directly.
     */
    private static String debit(String purchase, long closing, long payMonth, long payDay) {
        Calendar c = MoneyInputFragment.calculateDebitDate(purchase, closing, payMonth, payDay);
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE);
    }

    /**
     * The "cardId" extra selects the card to edit, and 0 opens an empty screen for a new card.
     * setup() takes the activity through create, start and resume.
     */
    private static CardSettingActivity openCardSetting(long cardId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardSettingActivity.class)
                .putExtra("cardId", cardId);
        return Robolectric.buildActivity(CardSettingActivity.class, intent).setup().get();
    }

    /**
     * The three int arguments are spinner positions, not the values that get stored.
     */
    private static CardSettingActivity registerCard(long cardId, String name, int closingPosition,
                                                    int payMonthPosition, int payDatePosition) {
        CardSettingActivity screen = openCardSetting(cardId);
        ((EditText) screen.findViewById(R.id.editTextCardName)).setText(name);
        ((Spinner) screen.findViewById(R.id.spinnerClosingDate)).setSelection(closingPosition);
        ((Spinner) screen.findViewById(R.id.spinnerPayMonth)).setSelection(payMonthPosition);
        ((Spinner) screen.findViewById(R.id.spinnerPayDate)).setSelection(payDatePosition);
        screen.findViewById(R.id.button_setting_register).performClick();
        return screen;
    }

    /**
     * Formats today moved by the given number of days as unpadded Y/M/D, which matches the stored
     * date text.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE);
    }

    /** Entered records (kinds 1 and 2), leaving out the report rows. */
    private static List<String> moneyRecords() {
        // The kind limit is passed as a bound argument rather than written into the SQL.
        return rows(new DatabaseManager().getSQLiteDatabase().rawQuery(
                "select date, kind, money, category, item, memo from pocket_money_table where kind < ?",
                new String[]{"94"}));
    }

    private static List<String> creditRecords() {
        // Returns all credit rows, projected to the columns that the registration test compares.
        return rows(new DatabaseManager().getSQLiteDatabaseCredit().rawQuery(
                "select date, money, category, item, credit_card, auto_move from credit_table", null));
    }

    /** Cards in their sort order. */
    private static List<String> cards() {
        // Ordering by sort_order gives the same order as the card spinner.
        return rows(new DatabaseManager().getSQLiteDatabaseCard().rawQuery(
                "select credit_card, closing_date, pay_month, pay_date, sort_order from card_table order by sort_order",
                null));
    }

    private static long cardId(String name) {
        // Takes the first row that matches the name and reads its _id.
        Cursor cursor = new DatabaseManager().queryDatabaseCard(name);
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        cursor.close();
        return id;
    }

    /**
     * Each row becomes its columns' text in select order, joined by "|". The cursor is closed once
     * it is drained.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder(cursor.getString(0));
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                row.append('|').append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }
}
