/*
 * Wraps the Play Billing client so that an app can load its product details and owned purchases,
 * start purchases, and consume purchase tokens, with the results delivered to subclass callbacks.
 * startPurchaseService must run first, because it builds the single client stored in the companion
 * and every other method uses it. getPurchaseStatus runs a chain of callbacks: it loads in-app
 * details and purchases, then subscription details and purchases, and only then hands the filled
 * PurchaseItems to informPurchasedStatus on the main thread. Purchases made through buyItems come
 * back to onPurchasesUpdated, which acknowledges them and calls informStatusChanged.
 */
package com.obvenia.uchida001tmhr.billinglibrary

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A subclass supplies the four abstract callbacks. Because the instance registers itself as the
 * client's PurchasesUpdatedListener, the results of every billing flow it launches return to
 * onPurchasesUpdated.
 */
abstract class PurchaseService(context: Context, activity: Activity): PurchasesUpdatedListener {
    val thisContext: Context = context
    val thisActivity: Activity = activity
    val purchaseItems = PurchaseItems()

    companion object {
        // This client is shared by every instance because it lives in the companion, so the most
        // recent startPurchaseService call replaces it. Using any method before that call throws
        // UninitializedPropertyAccessException.
        lateinit var billingClient: BillingClient
        // These values are stored in PurchaseItem.skuType. A value of 0 means that the details for
        // that kind of product were never loaded.
        const val SKU_TYPE_INAPP = 1
        const val SKU_TYPE_SUBS = 2
    }

    fun startPurchaseService() {
        val billingClientBuilder = BillingClient.newBuilder(thisContext)
        // The billing library requires pending purchases to be enabled before build().
        billingClientBuilder.enablePendingPurchases()
        billingClient = billingClientBuilder.setListener(this).build()
    }


    /**
     * Only the first stage of the chain runs here. A non-OK result at any step stops the chain
     * without notice, so informPurchasedStatus is not called in that case.
     */
    fun getPurchaseStatus(skuList: List<String>) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(
                        BillingClient.SkuType.INAPP)
                    billingClient.querySkuDetailsAsync(params.build()) { inappResult, skuDetailsList ->
                        if (inappResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // When the list is null, the fields keep their earlier values,
                            // including the default skuType of 0.
                            if (skuDetailsList != null) {
                                purchaseItems.inapp.skuType =
                                    SKU_TYPE_INAPP
                                purchaseItems.inapp.skuDetails = skuDetailsList.toMutableList()
                            }
                            // The owned purchases are queried even when no details came back, as
                            // long as the details query returned OK.
                            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { inappResult2, boughtList ->
                                if (inappResult2.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // The result is moved to the main thread before it is stored
                                    // and before the subscription stage starts, so the stages run
                                    // strictly one after another.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        purchaseItems.inapp.purchaseList = boughtList
                                        getPurchaseStatus2nd(skuList)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * This reopens the connection on the same shared client and repeats the in-app steps for the
     * SUBS product type.
     */
    fun getPurchaseStatus2nd(skuList: List<String>) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val params2 = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(
                        BillingClient.SkuType.SUBS)
                    billingClient.querySkuDetailsAsync(params2.build()) { subsResult, skuDetailsList2 ->
                        if (subsResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList2 != null) {
                                purchaseItems.subs.skuType =
                                    SKU_TYPE_SUBS
                                purchaseItems.subs.skuDetails = skuDetailsList2.toMutableList()
                            }
                            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { subsResult2, subsList ->
                                if (subsResult2.responseCode == BillingClient.BillingResponseCode.OK) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        purchaseItems.subs.purchaseList = subsList
                                        // The same PurchaseItems object is passed on every call,
                                        // so a later refresh changes the fields that an earlier
                                        // receiver still holds.
                                        informPurchasedStatus(purchaseItems)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }


    abstract fun informStatusChanged() //購入結果が変更された場合に呼ばれる関数。一応、利用者側が自覚できるようにコールバック用関数を用意。

    /**
     * This runs on the main thread, and only after all four queries have returned OK.
     */
    abstract fun informPurchasedStatus(purchaseItems: PurchaseItems)

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // An OK result with a null list is handled the same way as a cancel or an error: nothing
        // is done and no callback runs.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
            // This runs once for each batch, right after the acknowledgements are sent and before
            // their responses arrive.
            informStatusChanged()
        } else if (billingResult.responseCode ==
            BillingClient.BillingResponseCode.USER_CANCELED
        ) {
        } else {
        }
    }

    /**
     * Only a purchase that is PURCHASED and not yet acknowledged gets an acknowledge request, and
     * its outcome is ignored by the empty listener. PENDING purchases and any other state get no
     * handling here.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            val listener = AcknowledgePurchaseResponseListener {
            }

            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener)
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // Here you can confirm to the user that they've started the pending
            // purchase, and to complete it, they should follow instructions that
            // are given to them. You can also choose to remind the user in the
            // future to complete the purchase if you detect that it is still
            // pending.

        }
    }

    /**
     * One billing flow starts for each entry, in list order. The outcome of each flow comes back
     * through onPurchasesUpdated rather than through this method.
     */
    fun buyItems(skuDetailedList: List<SkuDetails>) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (skuDetails in skuDetailedList) {
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                        billingClient.launchBillingFlow(thisActivity, billingFlowParams)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    abstract fun returnStoredPurchasedInfo(list: List<Purchase>)

    /**
     * This method calls queryPurchasesAsync without calling startConnection first, so it depends
     * on a connection opened by an earlier method.
     */
    fun getStoredPurchasedInfo() {
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.INAPP) {
            inappResult, inappList ->
            if (inappResult.responseCode == BillingClient.BillingResponseCode.OK) {
                billingClient.queryPurchasesAsync(
                    BillingClient.SkuType.SUBS) {
                    subsResult, subsList ->
                    if (subsResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // In-app purchases come before subscriptions in the list; for example,
                            // two in-app purchases and one subscription give a list of three. The
                            // callback fires only if both queries returned OK.
                            returnStoredPurchasedInfo(inappList+subsList)
                        }
                    }
                }
            }
        }
    }

    class PurchaseItems() {
        val inapp =
            PurchaseItem()
        val subs =
            PurchaseItem()
    }

    /**
     * The fields stay at 0 and null until the matching query succeeds.
     */
    class PurchaseItem() {
        var skuType:Int = 0
        var skuDetails: MutableList<SkuDetails>? = null
        var purchaseList: List<Purchase>? = null
    }

    /**
     * deletePurchasedInfo reads token, so the token must be assigned before the entry is passed
     * in. Reading a lateinit field that was never set throws.
     */
    class ToBeDeleted() {
        lateinit var token: String
        lateinit var payload: String
    }

    /**
     * Each token is consumed in its own request. informStatusChanged runs once per response,
     * whether the consume succeeded or failed, so three entries lead to three calls.
     */
    fun deletePurchasedInfo(listToBeDeleted: ArrayList<ToBeDeleted>) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (toBeDeleted in listToBeDeleted) {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(toBeDeleted.token)
                            .build()
                        billingClient.consumeAsync(consumeParams) { _, _ -> informStatusChanged() }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }
}
