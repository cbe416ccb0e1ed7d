/*
 * Checks that exporting to a file and importing it back carries every record, card, card order,
 * credit and setting, under Robolectric. A test starts the app, may mark the purchase as paid
 * through the purchase screen, fills data with enterData and compares snapshot text. changeData
 * alters every area the snapshot reads, so an equal snapshot after import shows that the import
 * rewrote all of it. Imports arrive as a VIEW intent that the manifest routes to a new
 * MainActivity, and awaitToast runs the app's work until its result toast appears. Owned purchases
 * are held in a static map, which the @After method empties.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.obvenia.uchida001tmhr.databasequeuemanager.DatabaseQueueManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    @After
    public void emptyStandIn() {
        // The stand-in's purchases are static and outlive the test.
        for (List<Purchase> purchases : BillingClient.ownedPurchases.values()) {
            // The lists are cleared rather than removed, because payThroughPurchaseScreen adds to
            // the list it gets for INAPP.
            purchases.clear();
        }
    }

    @Test
    public void unpaidExportAndImportOnlyRecommendThePurchase() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        enterData(main);

        AppTestSupport.openDrawerItem(main, R.id.nav_export_import);
        // Unpaid, both buttons only toast a purchase recommendation: no dialog appears, no file is
        // written and no activity is started.
        main.findViewById(R.id.buttonExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.purchase_recommendation_message_export), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.buttonImport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.purchase_recommendation_message_import), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(exportedFile(main).exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A file of these data, as a paid export writes it, then other data, then the file opened with the app.
        new ExportImportFragment.FileIO().exportFile(main, new ProgressBar(main));
        Uri file = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        changeData(main);
        String changed = snapshot(main);
        // Opening the file with the app while unpaid also only recommends the purchase; the new
        // activity shows no snackbar and the data stay as changed.
        MainActivity viewer = openWithApp(file);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.purchase_recommendation_message_import), ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.findSnackbar(viewer.getWindow().getDecorView()));
        assertEquals(changed, snapshot(main));
    }

    @Test
    public void paidExportSendsTheFileAndImportingItRestoresTheData() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        payThroughPurchaseScreen(main);
        enterData(main);
        String entered = snapshot(main);

        AppTestSupport.openDrawerItem(main, R.id.nav_export_import);
        // Paid, the import button first shows an explanation dialog; it is dismissed because the
        // import itself is driven through openWithApp.
        main.findViewById(R.id.buttonImport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.import_dialog), shadowOf(explanation).getMessage().toString());
        explanation.dismiss();

        main.findViewById(R.id.buttonExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The export dialog's positive button starts the export, and the wait lasts until the
        // success toast.
        awaitToast(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The recipient is the MailAddressExport value written by enterData.
        assertArrayEquals(new String[]{"export@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri is served by the app's FileProvider, whose authority is the application id plus
        // ".provider"; its bytes must equal the file in the external files directory.
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", stream.getAuthority());
        InputStream sent = main.getContentResolver().openInputStream(stream);
        assertArrayEquals(Files.readAllBytes(exportedFile(main).toPath()), sent.readAllBytes());
        sent.close();

        changeData(main);
        // Importing through the shared Uri must bring back the whole snapshot taken before the
        // export, undoing changeData.
        awaitToast(() -> openWithApp(stream));
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(entered, snapshot(main));
    }

    @Test
    public void anExportWithoutRecordsStillCarriesCardsCreditsAndSettings() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        payThroughPurchaseScreen(main);
        enterData(main);
        // With every row of pocket_money_table deleted, the file has zero records, yet cards,
        // credits and settings must still be restored.
        new DatabaseManager().getSQLiteDatabase().delete("pocket_money_table", null, null);
        String entered = snapshot(main);

        new ExportImportFragment.FileIO().exportFile(main, new ProgressBar(main));
        Uri file = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        changeData(main);
        awaitToast(() -> openWithApp(file));
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(entered, snapshot(main));
    }

    @Test
    public void version3And4FilesKeepTheLinesOfTheAutoSendMessage() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        payThroughPurchaseScreen(main);
        File file = exportedFile(main);
        // Every section in these files has zero rows, and this count line closes each one.
        String count = main.getString(R.string.data_count) + ",0\n";
        for (int version = 3; version <= 4; version++) {
            // Builds the file by hand: title, version, a header and the settings line, then zero
            // records and the statistic and auto-send line. Next comes the message between its
            // start and end tags, with an indented second line; only version 4 adds the empty card
            // and credit sections.
            String text = main.getString(R.string.pocket_money_2_all_data) + "\n"
                    + main.getString(R.string.data_file_version_code) + "," + version + "\nheader\n"
                    + "report@example.com,export@example.com,円,0,食費\n" + count + "header\n25,0,25,07:30\n"
                    + main.getString(R.string.tag_auto_sending_message_start) + "\n今月の報告です。\n  よろしくお願いします。\n"
                    + main.getString(R.string.tag_auto_sending_message_end) + "\n" + count + "header\n"
                    + (version == 4 ? main.getString(R.string.export_card) + "\n" + count + main.getString(R.string.export_credit) + "\n" + count : "");
            // The file is written in Shift_JIS, and the message comparison below passes only if
            // the import reads it the same way.
            Files.write(file.toPath(), text.getBytes("Shift_JIS"));
            // The message is cleared before each import, so the check shows that this file set it,
            // keeping the line break and the two leading spaces.
            main.getSharedPreferences("setting3", 0).edit().putString("AutoSendingMessage", "").commit();

            awaitToast(() -> openWithApp(FileProvider.getUriForFile(main, BuildConfig.APPLICATION_ID + ".provider", file)));
            assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast());
            assertEquals("今月の報告です。\n  よろしくお願いします。",
                    main.getSharedPreferences("setting3", 0).getString("AutoSendingMessage", null));
        }
    }

    @Test
    public void aFileNotOfTheAppIsRefusedAndChangesNothing() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        payThroughPurchaseScreen(main);
        enterData(main);
        String entered = snapshot(main);
        File other = exportedFile(main);
        // Two CSV lines without the app's heading lines; the import must refuse them with an error
        // toast and leave the snapshot unchanged.
        Files.write(other.toPath(), "date,amount\n2024/5/3,100\n".getBytes("Shift_JIS"));

        awaitToast(() -> openWithApp(FileProvider.getUriForFile(main, BuildConfig.APPLICATION_ID + ".provider", other)));
        assertEquals(main.getString(R.string.error_not_pocket_money_data), ShadowToast.getTextOfLatestToast());
        assertEquals(entered, snapshot(main));
    }

    /** The flag set as the purchase screen sets it, for a purchase that only the test puts in the stand-in. */
    private static void payThroughPurchaseScreen(MainActivity main) throws Exception {
        // The Purchase JSON names the app's purchase item with purchaseState 1; the purchase
        // screen then sets the flag, and the method returns once PurchaseTest.purchasedFlag()
        // reads 1.
        String sku = main.getString(R.string.purchaseItem);
        BillingClient.ownedPurchases.get(BillingClient.SkuType.INAPP).add(new Purchase(
                "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", ""));
        PurchaseTest.openPurchaseScreen(main);
        AppTestSupport.waitUntil(() -> PurchaseTest.purchasedFlag() == 1);
    }

    /** Records, two cards in an order of their own, credits and every exported setting; commas and quotes in typed names. */
    private static void enterData(MainActivity main) {
        DatabaseManager db = new DatabaseManager();
        // A fractional amount, kept by Scale 2 below, and an item and memo holding commas and
        // quotes must survive the CSV round trip.
        db.insertDatabase("2024/5/3", db.DB_KIND_SPENDING, 1234.5f, "分類1", "昼食, 弁当", "\"大盛り\"");
        db.insertDatabase("2024/5/25", db.DB_KIND_INCOME, 250000f, "外食, \"夜\"", "", "");

        AppTestSupport.openDrawerItem(main, R.id.nav_setting_4);
        // Spinner positions, not day numbers, are passed; card B is registered before card A, so
        // the reorder below changes the order.
        long cardB = addCard(main, "カード, \"B\"", 14, 1, 26);
        long cardA = addCard(main, "カードA", 28, 0, 9);
        // cardA moved to the top, as a drop in settings 4 relinks it.
        DatabaseQueueManager order = new DatabaseQueueManager(db.getSQLiteDatabaseCardRoot(), "card_root_table", "_id",
                "prev_id", "next_id", null, 0L, db.getSQLiteDatabaseCard(), "card_table", "_id", "prev_id", "next_id");
        order.remove(cardA);
        order.insert(cardA, 0);
        db.scan_CardOrder();
        // The credit names card B by its full name, comma and quotes included.
        db.insertDatabaseCredit("2024/5/10", 5400f, "外食, \"夜\"", "靴, \"黒\"", "カード, \"B\"", 1);
        db.insertDatabaseCredit("2024/5/12", 980.25f, "分類3", "", "カードA", 0);

        SharedPreferences.Editor setting = main.getSharedPreferences("setting", 0).edit()
                .putString("MailAddressReport", "report@example.com,family@example.com")
                .putString("MailAddressExport", "export@example.com")
                .putString("Currency", "円")
                .putInt("Scale", 2);
        // All fourteen categories are set, then the 14th is overwritten with the same
        // comma-and-quote name that a record and a credit use.
        for (int i = 1; i <= 14; i++) {
            setting.putString("Category_" + i, "分類" + i);
        }
        setting.putString("Category_14", "外食, \"夜\"").commit();
        // The auto-complete list left empty, as it starts.
        main.getSharedPreferences("setting2", 0).edit().putString("AutoCompleteList", "").commit();
        main.getSharedPreferences("setting3", 0).edit()
                .putInt("StatisticStartDate", 25)
                .putBoolean("SwitchAutomaticSendReport", false)
                .putInt("AutomaticSendingDate", 25)
                .putString("AutomaticSendingTime", "07:30")
                .putString("AutoSendingMessage", "今月の報告です。\n  よろしくお願いします。")
                .commit();
        main.getSharedPreferences("setting4", 0).edit().putInt("auto_delete_month", 3).commit();
    }

    /** A new card through the card setting screen, as settings 4 opens it. */
    private static long addCard(MainActivity main, String name, int closingPosition, int payMonthPosition, int payDayPosition) {
        // A cardId of 0 opens the screen for a new card; after registering, its _id is read back
        // by name for the reorder.
        Intent intent = new Intent(main, CardSettingActivity.class).putExtra("cardId", 0L);
        CardSettingActivity screen = Robolectric.buildActivity(CardSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextCardName)).setText(name);
        ((Spinner) screen.findViewById(R.id.spinnerClosingDate)).setSelection(closingPosition);
        ((Spinner) screen.findViewById(R.id.spinnerPayMonth)).setSelection(payMonthPosition);
        ((Spinner) screen.findViewById(R.id.spinnerPayDate)).setSelection(payDayPosition);
        screen.findViewById(R.id.button_setting_register).performClick();
        Cursor card = new DatabaseManager().queryDatabaseCard(name);
        card.moveToFirst();
        long id = card.getLong(card.getColumnIndexOrThrow("_id"));
        card.close();
        return id;
    }

    /**
     * Alters every area the snapshot reads. The records are replaced with one through
     * deleteDatabaseAll, and currency, scale, a category, the auto-complete list, the statistic
     * start, the message and the auto-delete month all change.
     */
    private static void changeData(Context context) {
        DatabaseManager db = new DatabaseManager();
        db.deleteDatabaseAll(new ProgressBar(context));
        db.insertDatabase("2024/6/1", db.DB_KIND_SPENDING, 1f, "分類9", "", "");
        context.getSharedPreferences("setting", 0).edit().putString("Currency", "$").putInt("Scale", 0)
                .putString("Category_1", "変更").commit();
        context.getSharedPreferences("setting2", 0).edit().putString("AutoCompleteList", "コーヒー").commit();
        context.getSharedPreferences("setting3", 0).edit().putInt("StatisticStartDate", 1)
                .putString("AutoSendingMessage", "").commit();
        context.getSharedPreferences("setting4", 0).edit().putInt("auto_delete_month", 1).commit();
    }

    /** Records, cards in their order, credits and the four settings files, as text. */
    private static String snapshot(Context context) {
        DatabaseManager db = new DatabaseManager();
        StringBuilder text = new StringBuilder();
        // Each cursor row becomes its column values separated by '|', one line per row in the
        // cursor's order, so a change in card order alters the text.
        rows(text, db.queryDatabaseAll(), "date", "kind", "money", "category", "item", "memo");
        rows(text, db.queryDatabaseCard(), "credit_card", "closing_date", "pay_month", "pay_date", "sort_order");
        rows(text, db.queryDatabaseCredit(), "date", "money", "category", "item", "credit_card", "auto_move");
        for (String name : new String[]{"setting", "setting2", "setting3", "setting4"}) {
            // The preference maps go through a TreeMap so keys print sorted, and equal settings
            // always give equal text.
            text.append(name).append(new TreeMap<>(context.getSharedPreferences(name, 0).getAll())).append('\n');
        }
        return text.toString();
    }

    private static void rows(StringBuilder text, Cursor cursor, String... columns) {
        while (cursor.moveToNext()) {
            for (String column : columns) {
                text.append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append('|');
            }
            text.append('\n');
        }
        // The cursor passed in is closed here.
        cursor.close();
    }

    /** Another app opens the file with this one: a VIEW intent that the manifest resolves to MainActivity. */
    private static MainActivity openWithApp(Uri uri) {
        Context context = RuntimeEnvironment.getApplication();
        // The read-permission flag and the text/csv type match what a sharing app would send.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/csv")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Resolving through the package manager checks that the manifest's filter routes this
        // intent to MainActivity before the activity is launched explicitly.
        ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // setup() takes the new activity through its start-up with the VIEW intent, which begins
        // the import.
        return Robolectric.buildActivity(MainActivity.class, view.setClassName(context, target.activityInfo.name)).setup().get();
    }

    private static File exportedFile(Context context) {
        // The fixed file in the external files directory that the paid test compares with the sent
        // bytes and that other tests overwrite.
        return new File(context.getExternalFilesDir(null), "PocketMoney2AllData.csv");
    }

    /** Runs the action, then the app's work until it shows its next toast. */
    private static void awaitToast(Runnable action) {
        // The count is taken before the action, so a toast shown during the action itself also
        // ends the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > shown);
    }
}
