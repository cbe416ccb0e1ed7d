/*
 * Robolectric tests check the purchase screen, opened from the main activity's drawer. They
 * compare its buyable and bought lists with BillingClient.ownedPurchases and with the `purchased`
 * flag read from the purchase database. One test starts with nothing owned and checks that buying
 * the only item changes nothing. The other seeds one owned INAPP purchase before start-up, then
 * checks that delete consumes it only once its row is ticked. The helpers run the main looper so
 * that callbacks and list layout happen before rows are read.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @After
    public void emptyStandIn() {
        // The stand-in's purchases are static and outlive the test.
        for (List<Purchase> purchases : BillingClient.ownedPurchases.values()) {
            // Clearing each list, not the map, keeps the per-type entry that the second test
            // fetches with get(INAPP) and adds to.
            purchases.clear();
        }
    }

    @Test
    public void unpaidProductIsBuyableAndBuyingItEndsUnpaid() {
        MainActivity main = AppTestSupport.startApp();
        assertEquals(0, purchasedFlag());

        BillingActivity screen = openPurchaseScreen(main);
        ListView buyable = screen.findViewById(R.id.listViewBuyableList);
        ListView bought = screen.findViewById(R.id.listViewBoughtItemList);
        // Both adapters are set some time after the screen starts, so the test polls until both
        // exist before counting rows.
        AppTestSupport.waitUntil(() -> buyable.getAdapter() != null && bought.getAdapter() != null);
        assertEquals(1, buyable.getAdapter().getCount());
        assertEquals(screen.getString(R.string.purchaseItem),
                ((TextView) row(buyable, 0).findViewById(R.id.textViewBuyableItem)).getText().toString());
        assertEquals(0, bought.getAdapter().getCount());
        assertEquals(0, purchasedFlag());

        row(buyable, 0).findViewById(R.id.checkBoxBuyableItem).performClick();
        screen.findViewById(R.id.buttonPurchase).performClick();
        settle();

        // The expectations after pressing purchase equal those before it: the item stays buyable,
        // nothing is bought and the flag stays 0.
        assertEquals(1, buyable.getAdapter().getCount());
        assertEquals(0, bought.getAdapter().getCount());
        assertEquals(0, purchasedFlag());
    }

    @Test
    public void purchaseIsShownBoughtAndDeletingItConsumesIt() throws JSONException {
        String sku = RuntimeEnvironment.getApplication().getString(R.string.purchaseItem);
        // The purchase is added before start-up, so it is already owned when the screen reads the
        // owned purchases. Its productId is the purchaseItem string, which is the SKU the buyable
        // list shows.
        BillingClient.ownedPurchases.get(BillingClient.SkuType.INAPP).add(new Purchase(
                "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", ""));
        MainActivity main = AppTestSupport.startApp();

        BillingActivity screen = openPurchaseScreen(main);
        ListView buyable = screen.findViewById(R.id.listViewBuyableList);
        ListView bought = screen.findViewById(R.id.listViewBoughtItemList);
        AppTestSupport.waitUntil(() -> bought.getAdapter() != null && bought.getAdapter().getCount() == 1);
        assertEquals(sku, ((TextView) row(bought, 0).findViewById(R.id.textViewBoughtItem)).getText().toString());
        assertEquals(0, buyable.getAdapter().getCount());
        // Owning that SKU moves it from the buyable list to the bought list and sets the flag to
        // 1.
        assertEquals(1, purchasedFlag());

        // Nothing ticked: nothing is consumed.
        View delete = screen.findViewById(R.id.buttonDeleteBoughtInfo);
        delete.performClick();
        settle();
        assertEquals(1, BillingClient.ownedPurchases.get(BillingClient.SkuType.INAPP).size());
        assertEquals(1, bought.getAdapter().getCount());

        CheckBox tick = row(bought, 0).findViewById(R.id.checkBoxBoughtItem);
        tick.performClick();
        delete.performClick();
        // Consuming finishes through callbacks, so the test polls until the bought list is empty
        // instead of settling for a fixed time.
        AppTestSupport.waitUntil(() -> bought.getAdapter().getCount() == 0);
        assertTrue(BillingClient.ownedPurchases.get(BillingClient.SkuType.INAPP).isEmpty());
        assertEquals(1, buyable.getAdapter().getCount());
        assertEquals(0, purchasedFlag());
    }

    /** The purchase screen as the drawer's nav_purchase starts it. */
    static BillingActivity openPurchaseScreen(MainActivity main) {
        AppTestSupport.openDrawerItem(main, R.id.nav_purchase);
        // Robolectric records the intent the drawer started instead of launching it. The screen is
        // therefore built from that intent, and setup() takes it through create, start and resume.
        return Robolectric.buildActivity(BillingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The gate's flag: `purchased` of purchase_database's first row; no row reads as unpaid. */
    static long purchasedFlag() {
        Cursor cursor = new DatabaseManager().queryDatabase_PurchaseDatabase();
        // moveToFirst is false on an empty cursor, so a table with no row yields 0.
        long flag = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow("purchased")) : 0;
        cursor.close();
        return flag;
    }

    /** Lets the stand-in's callbacks and the list layout run. */
    private static void settle() {
        // Advancing the paused main looper by one second runs the tasks posted to it, including
        // delayed ones that fall due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(ListView list, int position) {
        // ListView children exist only after layout, and getChildAt indexes the laid-out rows, so
        // the looper is settled first.
        settle();
        return list.getChildAt(position);
    }
}
