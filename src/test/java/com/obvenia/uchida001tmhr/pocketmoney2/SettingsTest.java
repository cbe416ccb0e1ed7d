/*
 * Robolectric tests that open each of the four settings screens from the app's drawer, fill in
 * their fields, press their buttons, and check what lands in the app's SharedPreferences, the card
 * database, the alarm manager and the next screen. Private helpers stand in for the user: they
 * click and type, then drain the main looper so posted work finishes before asserting.
 * answerPermission must run before pickContact, because the pick is only started once the
 * permission answer arrives. Card tests read the stored order back through storedCardOrder, which
 * also checks the links between card rows.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.AccountPicker;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Settings 1 to 4, opened from MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // ---- settings 1 ----

    @Test
    public void settings1RegisterStoresCategoryCurrencyScaleAndAddressForMoneyInput() {
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_1).requireView();

        Button category3 = view.findViewById(R.id.buttonSettingCategory_3);
        click(category3);
        View popup = latestPopup().getContentView();
        // The category popup opens prefilled with the current name, which is the default string
        // before anything is saved.
        assertEquals(activity.getString(R.string.category_default_3), textOf(popup, R.id.editTextCategorySettingPopUp));
        setText(popup, R.id.editTextCategorySettingPopUp, "書籍");
        click(popup.findViewById(R.id.button_popup_register));
        // Registering in the popup renames the button at once, before the screen's own Register
        // saves anything.
        assertEquals("書籍", category3.getText().toString());
        setText(view, R.id.editTextCurrency, "ドル");
        setText(view, R.id.editTextScale, "2");
        setText(view, R.id.editTextMailAddressExport, "export@example.com");
        click(view.findViewById(R.id.button_setting_register));

        SharedPreferences setting = prefs("setting");
        assertEquals("書籍", setting.getString("Category_3", null));
        assertEquals("ドル", setting.getString("Currency", null));
        // Scale is read back as an int, so the typed "2" must be parsed and stored as a number,
        // not as text.
        assertEquals(2, setting.getInt("Scale", -1));
        assertEquals("export@example.com", setting.getString("MailAddressExport", null));
        // A successful Register leaves the settings screen and shows the money input screen in the
        // main content area.
        Fragment input = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(input instanceof MoneyInputFragment);
        View inputView = input.requireView();
        assertEquals("ドル", textOf(inputView, R.id.textViewCurrencyBalance));
        // The spinner index is zero-based, so index 2 is the third category, the one renamed
        // above.
        assertEquals("書籍", ((Spinner) inputView.findViewById(R.id.spinnerCategory)).getAdapter().getItem(2));
        // With scale 2 the zero balance is shown with two decimal places.
        assertEquals("0.00", textOf(inputView, R.id.textViewBalance));
    }

    @Test
    public void settings1EmptyCurrencyOrEmptyOrOversizedScaleShowsMessageAndStoresNothing() {
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_1).requireView();

        // Each invalid case is tried in turn on the same screen, and every rejected Register
        // raises one toast.
        setText(view, R.id.editTextCurrency, "");
        click(view.findViewById(R.id.button_setting_register));
        assertEquals(activity.getString(R.string.please_input_currency), ShadowToast.getTextOfLatestToast());
        setText(view, R.id.editTextCurrency, "円");
        setText(view, R.id.editTextScale, "");
        click(view.findViewById(R.id.button_setting_register));
        assertEquals(activity.getString(R.string.please_input_scale), ShadowToast.getTextOfLatestToast());
        // 3000000000 is above Java's largest int, 2147483647, so it cannot become the int that
        // Scale is stored as and is rejected like an empty scale.
        setText(view, R.id.editTextScale, "3000000000");
        click(view.findViewById(R.id.button_setting_register));
        // Three rejected Registers give exactly three toasts, so no case slipped through silently.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.please_input_scale), ShadowToast.getTextOfLatestToast());

        // Category_1 is checked as well, to show that nothing on the screen is written when
        // validation fails, not only the currency.
        assertFalse(prefs("setting").contains("Currency"));
        assertFalse(prefs("setting").contains("Category_1"));
        // A failed Register keeps the settings screen open, unlike the success case, which moves
        // on to the money input screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof SettingFragment);
    }

    @Test
    public void settings1ContactPickedAfterPermissionIsAddedToExportAddress() {
        // Registers FakeContacts under the contacts authority, so the screen's contact queries
        // reach this fake instead of a real provider.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_1).requireView();
        setText(view, R.id.editTextMailAddressExport, "export@example.com");

        click(view.findViewById(R.id.buttonSettingContactExport));
        // The assertion below shows that the typed export address is already saved by the time the
        // permission answer has been handled, before any contact is chosen.
        answerPermission(activity, Manifest.permission.READ_CONTACTS, true);
        assertEquals("export@example.com", prefs("setting").getString("MailAddressExport", null));
        pickContact(activity);

        // The chosen address is appended after a comma, and the joined list is shown and stored as
        // the same string.
        assertEquals("export@example.com,picked@example.com", textOf(view, R.id.editTextMailAddressExport));
        assertEquals("export@example.com,picked@example.com", prefs("setting").getString("MailAddressExport", null));
    }

    // ---- settings 2 ----

    @Test
    public void settings2AutoCompleteListIsStoredAndOfferedByMoneyInput() {
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_2).requireView();

        setText(view, R.id.editTextAutoCompleteList, "昼食,夕食");
        click(view.findViewById(R.id.button_setting_register));

        assertEquals("昼食,夕食", prefs("setting2").getString("AutoCompleteList", null));
        View inputView = activity.getSupportFragmentManager().findFragmentById(R.id.content_main).requireView();
        AutoCompleteTextView item = inputView.findViewById(R.id.autoCompleteTextViewItem);
        // The comma-separated list is split into one adapter entry per name, so "昼食,夕食" gives two
        // entries with "夕食" at index 1.
        assertEquals(2, item.getAdapter().getCount());
        assertEquals("夕食", item.getAdapter().getItem(1));
    }

    @Test
    public void settings2PaydaysAreStoredOnEachChange() {
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_2).requireView();
        SharedPreferences setting2 = prefs("setting2");

        click(view.findViewById(R.id.radioButtonPaydayWeekly));
        // Each radio click is saved at once with no Register: weekly saves 2 and monthly saves 1.
        assertEquals(2, setting2.getInt("PaydaySelection", 0));
        click(view.findViewById(R.id.radioButtonPaydayMonthly));
        assertEquals(1, setting2.getInt("PaydaySelection", 0));

        // monthly: the 1st, the 2nd Tuesday (row 37) and the last day (row 56)
        click(view.findViewById(R.id.textViewPaydayMonthly));
        View popup = latestPopup().getContentView();
        ListView days = popup.findViewById(R.id.listViewPayday);
        // The monthly list has 57 rows, and each ticked row is saved immediately under its own
        // key.
        assertEquals(57, days.getCount());
        checkRow(days, 0);
        checkRow(days, 37);
        checkRow(days, 56);
        // The key suffix is not the row index plus one for every row: rows 0, 37 and 56 save under
        // suffixes 1, 110 and 201.
        assertTrue(setting2.getBoolean("PaydayMonthlyDayDesignation1", false));
        assertTrue(setting2.getBoolean("PaydayMonthlyDayDesignation110", false));
        assertTrue(setting2.getBoolean("PaydayMonthlyDayDesignation201", false));
        click(popup.findViewById(R.id.buttonPaydayOk));
        // OK joins the chosen days in row order with ", " and shows them in the monthly field.
        assertEquals("1, " + activity.getString(R.string.Payday_2nd_Tuesday) + ", " + activity.getString(R.string.Payday_Last_Day),
                textOf(view, R.id.textViewPaydayMonthly));

        click(view.findViewById(R.id.textViewPaydayWeekly));
        popup = latestPopup().getContentView();
        ListView weekdays = popup.findViewById(R.id.listViewPayday);
        // The weekly list has one row per weekday, and row 5 saves under suffix 6 and is shown as
        // Friday.
        assertEquals(7, weekdays.getCount());
        checkRow(weekdays, 5);
        assertTrue(setting2.getBoolean("PaydayWeeklyDayDesignation6", false));
        click(popup.findViewById(R.id.buttonPaydayOk));
        assertEquals(activity.getString(R.string.Payday_Friday), textOf(view, R.id.textViewPaydayWeekly));
    }

    // ---- settings 3 ----

    @Test
    public void settings3RegisterStoresReportSettingsAndSetsOrCancelsMonthlyAlarm() {
        MainActivity activity = AppTestSupport.startApp();
        // A sending account is put in place before the screen opens, because Register with
        // automatic sending on is rejected without one.
        prefs("setting3").edit().putString("MailAddressFrom", "sender@example.com").commit();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_3).requireView();

        click(view.findViewById(R.id.textViewMailAddressFrom));
        // The picker intent is built only to get the action the screen is expected to launch.
        Intent picker = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null);
        assertEquals(picker.getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        ((Spinner) view.findViewById(R.id.spinnerStatisticStartDate)).setSelection(14);
        idle();
        assertEquals("15" + activity.getString(R.string.text_view_statistic_start_date_label_2_other),
                textOf(view, R.id.textViewAutomaticSendingReportDate));
        SwitchMaterial automatic = view.findViewById(R.id.switchAutomaticSendReport);
        // On this Android no storage permission is asked: it is never granted, and the report needs none.
        click(automatic);
        // Turning the switch on raised no permission request and left it checked.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(automatic.isChecked());
        click(view.findViewById(R.id.editTextAutomaticSendingReportTime));
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the dialog and confirmed, and the field shows it zero-padded as
        // "09:30".
        timePicker.updateTime(9, 30);
        click(timePicker.getButton(TimePickerDialog.BUTTON_POSITIVE));
        assertEquals("09:30", textOf(view, R.id.editTextAutomaticSendingReportTime));
        setText(view, R.id.editTextMailAddressReport, "report@example.com");
        setText(view, R.id.editTextAutoSendingMailMessage, "今月の報告です");
        click(view.findViewById(R.id.button_setting_register));

        SharedPreferences setting3 = prefs("setting3");
        assertEquals(15, setting3.getInt("StatisticStartDate", 0));
        assertTrue(setting3.getBoolean("SwitchAutomaticSendReport", false));
        // The sending day follows the statistic start day, so both are saved as 15.
        assertEquals(15, setting3.getInt("AutomaticSendingDate", 0));
        assertEquals("09:30", setting3.getString("AutomaticSendingTime", null));
        assertEquals("sender@example.com", setting3.getString("MailAddressFrom", null));
        assertEquals("今月の報告です", setting3.getString("AutoSendingMessage", null));
        // The report address is saved in the "setting" file, not in "setting3" with the other
        // report settings.
        assertEquals("report@example.com", prefs("setting").getString("MailAddressReport", null));

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Register with the switch on schedules exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // Works out the expected trigger: the 15th of this month at 09:30:00.000, or the same time
        // next month if that is already past. For example, on the 20th the alarm is due on the
        // 15th of the next month.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DATE, 15);
        next.set(Calendar.HOUR_OF_DAY, 9);
        next.set(Calendar.MINUTE, 30);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.before(Calendar.getInstance())) {
            next.add(Calendar.MONTH, 1);
        }
        assertEquals(next.getTimeInMillis(), alarm.triggerAtTime);
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        // The alarm's PendingIntent uses request code 1, targets AlarmReceiver, and carries the
        // trigger's zero-based Calendar month as the "Month" extra.
        assertEquals(1, operation.getRequestCode());
        assertEquals(AlarmReceiver.class.getName(), operation.getSavedIntent().getComponent().getClassName());
        assertEquals(next.get(Calendar.MONTH), operation.getSavedIntent().getIntExtra("Month", -1));

        // switched off, Register cancels the alarm
        view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_3).requireView();
        assertEquals("09:30", textOf(view, R.id.editTextAutomaticSendingReportTime));
        click(view.findViewById(R.id.switchAutomaticSendReport));
        click(view.findViewById(R.id.button_setting_register));
        assertFalse(setting3.getBoolean("SwitchAutomaticSendReport", true));
        // Register with the switch off removes the alarm that was scheduled above.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void settings3InvalidAddressesShowMessagesAndStoreNothing() {
        MainActivity activity = AppTestSupport.startApp();
        // Storage permission is granted before the screen opens.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_3).requireView();

        // An address without "@" is rejected with the error_empty_mail_address_to message and is
        // not saved.
        setText(view, R.id.editTextMailAddressReport, "report.example.com");
        click(view.findViewById(R.id.button_setting_register));
        assertEquals(activity.getString(R.string.error_empty_mail_address_to), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("setting").contains("MailAddressReport"));

        // automatic sending needs the sending account
        setText(view, R.id.editTextMailAddressReport, "report@example.com");
        click(view.findViewById(R.id.switchAutomaticSendReport));
        click(view.findViewById(R.id.button_setting_register));
        assertEquals(activity.getString(R.string.error_empty_mail_address_from), ShadowToast.getTextOfLatestToast());

        // Neither rejected Register writes any setting3 value, not even the statistic start date,
        // and no alarm is scheduled.
        assertTrue(prefs("setting3").getAll().isEmpty());
        assertTrue(shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof Setting3Fragment);
    }

    @Test
    public void settings3ContactPermissionKeepsExportAddressAndAddsReportAddress() {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = AppTestSupport.startApp();
        prefs("setting").edit().putString("MailAddressExport", "export@example.com").commit();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_3).requireView();
        setText(view, R.id.editTextMailAddressReport, "report@example.com");

        click(view.findViewById(R.id.buttonSettingContactReport));
        answerPermission(activity, Manifest.permission.READ_CONTACTS, true);
        // Handling the permission answer saves the typed report address and leaves the stored
        // export address unchanged.
        assertEquals("export@example.com", prefs("setting").getString("MailAddressExport", null));
        assertEquals("report@example.com", prefs("setting").getString("MailAddressReport", null));
        pickContact(activity);

        // The contact is added to the report field only, and the export address still holds its
        // earlier value.
        assertEquals("report@example.com,picked@example.com", textOf(view, R.id.editTextMailAddressReport));
        assertEquals("report@example.com,picked@example.com", prefs("setting").getString("MailAddressReport", null));
        assertEquals("export@example.com", prefs("setting").getString("MailAddressExport", null));

        // Register takes the two addresses.
        click(view.findViewById(R.id.button_setting_register));
        // With the spinner untouched, Register saves a statistic start day of 1.
        assertEquals(1, prefs("setting3").getInt("StatisticStartDate", 0));
        assertEquals("report@example.com,picked@example.com", prefs("setting").getString("MailAddressReport", null));
    }

    // ---- settings 4 ----

    @Test
    public void settings4StoresAutoDeleteMonths() {
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_4).requireView();
        Spinner months = view.findViewById(R.id.spinnerAutoDelete);
        assertEquals(0, months.getSelectedItemPosition());
        // Opening settings 4 already saves the default: spinner position 0 is 1 month.
        assertEquals(1, prefs("setting4").getInt("auto_delete_month", 0));

        months.setSelection(2);
        idle();
        // The saved month count is the spinner position plus one, so position 2 saves 3, and
        // reopening restores position 2.
        assertEquals(3, prefs("setting4").getInt("auto_delete_month", 0));
        view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_4).requireView();
        assertEquals(2, ((Spinner) view.findViewById(R.id.spinnerAutoDelete)).getSelectedItemPosition());
    }

    @Test
    public void settings4AddsEditsAndDeletesCardsKeepingTheOrderLinked() throws Exception {
        // The controller is kept so that pause and resume can make the list reload after
        // CardSettingActivity finishes.
        ActivityController<MainActivity> app = startAppController();
        MainActivity activity = app.get();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_4).requireView();
        ListView list = view.findViewById(R.id.listViewCardList);

        for (String name : new String[]{"Aカード", "Bカード", "Cカード"}) {
            click(view.findViewById(R.id.fab));
            Intent add = shadowOf(activity).getNextStartedActivity();
            // The add button opens the card screen without a cardId extra, while a row's name
            // button opens the same screen to edit that card.
            assertFalse(add.hasExtra("cardId"));
            registerCard(add, name);
        }
        app.pause().resume();
        assertEquals(Arrays.asList("Aカード", "Bカード", "Cカード"), shownCards(list));

        click(list.getChildAt(1).findViewById(R.id.buttonCreditCard));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardSettingActivity.class.getName(), edit.getComponent().getClassName());
        registerCard(edit, "B2カード");
        app.pause().resume();
        assertEquals(Arrays.asList("Aカード", "B2カード", "Cカード"), shownCards(list));

        // Deleting after the confirmation updates the list directly, with no pause or resume.
        click(list.getChildAt(1).findViewById(R.id.imageViewBatsu));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.warning_delete_card), shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Aカード", "Cカード"), shownCards(list));
        // After B2 is deleted, A and C must link to each other directly, with sort_order 1 and 2.
        assertEquals(Arrays.asList("Aカード", "Cカード"), storedCardOrder());

        // An order chain that names a card no longer stored ends there.
        DatabaseManager db = new DatabaseManager();
        db.replaceDatabaseCardRoot_NextId(99);
        Thread scan = new Thread(db::scan_CardOrder);
        scan.setDaemon(true);
        scan.start();
        scan.join(10000);
        assertFalse(scan.isAlive());
    }

    @Test
    public void settings4DragOnHandleReordersCards() {
        MainActivity activity = AppTestSupport.startApp();
        View view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_4).requireView();
        for (String name : new String[]{"Aカード", "Bカード", "Cカード"}) {
            click(view.findViewById(R.id.fab));
            registerCard(shadowOf(activity).getNextStartedActivity(), name);
        }
        view = AppTestSupport.openDrawerItem(activity, R.id.nav_setting_4).requireView();
        ListView list = view.findViewById(R.id.listViewCardList);

        // Dragging row 0 onto row 2 moves A to the end, giving B, C, A; dragging row 2 back onto
        // row 0 restores A, B, C.
        dragByHandle(list, 0, 2);
        assertEquals(Arrays.asList("Bカード", "Cカード", "Aカード"), shownCards(list));
        assertEquals(Arrays.asList("Bカード", "Cカード", "Aカード"), storedCardOrder());
        dragByHandle(list, 2, 0);
        assertEquals(Arrays.asList("Aカード", "Bカード", "Cカード"), shownCards(list));
        assertEquals(Arrays.asList("Aカード", "Bカード", "Cカード"), storedCardOrder());
        // Dragging the middle row onto the last row swaps B and C.
        dragByHandle(list, 1, 2);
        assertEquals(Arrays.asList("Aカード", "Cカード", "Bカード"), storedCardOrder());
    }

    // ---- helpers ----

    /** A contact with one mail address, as the contacts provider answers the screens' queries. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                MatrixCursor emails = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS});
                emails.addRow(new Object[]{"picked@example.com"});
                return emails;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{uri.getLastPathSegment()});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** AppTestSupport.startApp, keeping the controller to pause and resume the app. */
    private static ActivityController<MainActivity> startAppController() {
        // Same launch as AppTestSupport.startApp, but it keeps the controller. It waits until no
        // snackbar is left in the window, so later clicks are not made while one is still showing.
        AppTestSupport.createManifestProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        AppTestSupport.waitUntil(() -> AppTestSupport.findSnackbar(controller.get().getWindow().getDecorView()) == null);
        return controller;
    }

    /** The user answers the permission request that the screen has just made. */
    private static void answerPermission(MainActivity activity, String permission, boolean granted) {
        // Checks that the screen's last request asked for exactly this one permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        if (granted) {
            // The grant is made before the result is delivered, so a permission check run while
            // the answer is handled already sees it.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        // Android hands the answer back as the result of its permission screen.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The names and grant codes go back through the activity-result path under the permission
        // request's own key and request code, as the platform delivers a permission answer.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                android.app.Activity.RESULT_OK, answer);
        idle();
    }

    /** The contact picker answers with the fake contact, and its address is selected in the dialog. */
    private static void pickContact(MainActivity activity) {
        // Checks that the screen started a contact pick on the contacts URI, then returns contact
        // 7. FakeContacts then answers the screen's follow-up queries.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(contact));
        idle();
        // The screen shows a dialog of the contact's addresses; its positive button accepts the
        // selection.
        AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(select);
        click(select.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void registerCard(Intent intent, String name) {
        // Runs the card screen from the captured intent, so add and edit both go through the
        // intent the app built.
        CardSettingActivity card = Robolectric.buildActivity(CardSettingActivity.class, intent).setup().get();
        setText(card.getWindow().getDecorView(), R.id.editTextCardName, name);
        click(card.findViewById(R.id.button_setting_register));
        // A finishing activity shows that Register accepted the name.
        assertTrue(card.isFinishing());
    }

    /**
     * Reads only the rows currently laid out, so it assumes every card fits on screen. Children
     * with no name button are skipped.
     */
    private static List<String> shownCards(ListView list) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Button name = list.getChildAt(i).findViewById(R.id.buttonCreditCard);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * The cards in sort_order, checked against the links: the root's head, each card's next and
     * prev, and the root's tail.
     */
    private static List<String> storedCardOrder() {
        // Walks the cards in sort_order while following the links. Each card's _id must equal the
        // previous card's next_id (the root's next_id for the first). Its prev_id must be the
        // previous card's _id (0 for the first), and its sort_order must be 1, 2, 3 and so on.
        DatabaseManager db = new DatabaseManager();
        Cursor root = db.queryDatabaseCardRoot();
        assertTrue(root.moveToFirst());
        long next = root.getLong(root.getColumnIndexOrThrow("next_id"));
        long tail = root.getLong(root.getColumnIndexOrThrow("prev_id"));
        root.close();
        List<String> names = new ArrayList<>();
        Cursor cards = db.queryDatabaseCard();
        long prev = 0;
        while (cards.moveToNext()) {
            assertEquals(next, cards.getLong(cards.getColumnIndexOrThrow("_id")));
            assertEquals(prev, cards.getLong(cards.getColumnIndexOrThrow("prev_id")));
            assertEquals(names.size() + 1, cards.getLong(cards.getColumnIndexOrThrow("sort_order")));
            prev = next;
            next = cards.getLong(cards.getColumnIndexOrThrow("next_id"));
            names.add(cards.getString(cards.getColumnIndexOrThrow("credit_card")));
        }
        cards.close();
        // The last card's next_id must be 0, and the root's prev_id must name the last card. With
        // no cards, both root links must be 0.
        assertEquals(0, next);
        assertEquals(prev, tail);
        return names;
    }

    /** A finger goes down on the row's handle, moves, and lifts over the other row. */
    private static void dragByHandle(ListView list, int fromRow, int toRow) {
        idle();
        View handle = list.getChildAt(fromRow).findViewById(R.id.imageViewHandler);
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        // The handle's rectangle is moved into the list's coordinates, because the touch events
        // below are sent to the list.
        list.offsetDescendantRectToMyCoords(handle, rect);
        View target = list.getChildAt(toRow);
        float x = rect.centerX();
        float y = rect.centerY();
        // The drop point is the vertical middle of the target row, and the finger moves there in
        // two steps 50 ms apart, first to halfway.
        float toY = (target.getTop() + target.getBottom()) / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, (y + toY) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    /** Ticks the check box of a row of a payday list, scrolling the row into view first. */
    private static void checkRow(ListView list, int position) {
        // Scrolls the row into view. The child index is the position minus the first visible
        // position, because the list only holds views for the rows on screen.
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        CheckBox box = row.findViewById(R.id.checkBoxPaydayListViewItem);
        // The box must start unticked, so the click always ticks it rather than toggling it off.
        assertFalse(box.isChecked());
        click(box);
    }

    private static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the most recent popup is still open, so a popup that was already dismissed
        // cannot be used by mistake.
        assertTrue(popup.isShowing());
        return popup;
    }

    private static SharedPreferences prefs(String name) {
        // Opens the same named private preference files the screens write, so the tests read what
        // the app stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void click(View view) {
        // Each click drains the main looper afterwards, so work the click posted has run before
        // the next assertion.
        view.performClick();
        idle();
    }

    private static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
