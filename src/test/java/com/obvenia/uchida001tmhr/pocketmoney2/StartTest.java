/*
 * Drives MainActivity, as AppTestSupport starts it, through two Robolectric tests. The first
 * checks the state right after start: the title, the fragment in content_main, the purchase
 * table's first row, the Startup preference and WorkManager. It then opens each drawer item in
 * turn, expecting a fragment of an exact class or, for the purchase item, a started
 * BillingActivity. The second selects each options-menu item directly and reads the started intent
 * from the activity's shadow, then starts Version with the last intent to check the text it shows.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromLauncherAndEveryDrawerItemOpensItsScreen() {
        MainActivity activity = AppTestSupport.startApp();

        assertEquals(activity.getString(R.string.title_money_input), activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof MoneyInputFragment);
        // The purchase table must already hold a row after start, and its purchased column must
        // read 0. BillingClient reports no owned purchases here, since this test adds none.
        Cursor purchase = new DatabaseManager().queryDatabase_PurchaseDatabase();
        assertTrue(purchase.moveToFirst());
        assertEquals(0, purchase.getInt(purchase.getColumnIndexOrThrow("purchased")));
        purchase.close();
        assertTrue(activity.getSharedPreferences("Startup", 0).contains("LastStartUpDate"));
        // WorkManager.getInstance throws IllegalStateException when WorkManager has not been
        // initialised, so this call fails the test unless startup set it up.
        WorkManager.getInstance(activity);

        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Thirteen items: the twelve in the table below plus nav_purchase, which starts an
        // activity instead of showing a fragment.
        assertEquals(13, drawer.size());
        // nav_money_input comes last, so the start screen's item is reopened only after other
        // fragments have replaced it.
        Object[][] screens = {
                {R.id.nav_credit_input, CreditInputFragment.class},
                {R.id.nav_calendar, CalendarFragment.class},
                {R.id.nav_list, ListFragment.class},
                {R.id.nav_list_credit, ListCreditFragment.class},
                {R.id.nav_graph, GraphBaseFragment.class},
                {R.id.nav_report, ReportFragment.class},
                {R.id.nav_setting_1, SettingFragment.class},
                {R.id.nav_setting_2, Setting2Fragment.class},
                {R.id.nav_setting_3, Setting3Fragment.class},
                {R.id.nav_setting_4, Setting4Fragment.class},
                {R.id.nav_export_import, ExportImportFragment.class},
                {R.id.nav_money_input, MoneyInputFragment.class},
        };
        for (Object[] screen : screens) {
            // The class is compared exactly, so a subclass of the expected fragment would fail.
            assertEquals(screen[1], AppTestSupport.openDrawerItem(activity, (Integer) screen[0]).getClass());
        }
        AppTestSupport.openDrawerItem(activity, R.id.nav_purchase);
        assertEquals(BillingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuItemsStartTheirIntents() {
        MainActivity activity = AppTestSupport.startApp();
        // RoboMenuItem carries only the id, so the options menu is never inflated.
        // getNextStartedActivity removes the intent it returns, so each check reads the intent of
        // the item just selected.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy_policy));
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_opinion));
        Intent opinion = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, opinion.getAction());
        assertTrue(opinion.getDataString().endsWith(activity.getString(R.string.my_address)));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_evaluation));
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_manual));
        assertEquals(activity.getString(R.string.manual_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_version));
        Intent version = shadowOf(activity).getNextStartedActivity();

        Version screen = Robolectric.buildActivity(Version.class, version).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.textViewVersion)).getText().toString();
        // The version name is a literal here, so this assertion must be edited whenever the
        // version the screen shows changes.
        assertEquals(screen.getString(R.string.version_1) + "31.10.0" + screen.getString(R.string.version_2), shown);
    }
}
