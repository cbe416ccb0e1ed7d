// Stand-in for the Google Play Billing Library 4.x (com.android.billingclient:billing), which no package
// registry reachable from this build serves. It holds only the members this project calls
// (PurchaseService.kt, BillingActivity.kt); billing itself is not rebuilt: see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * A product as the stand-in's BillingClient answers it: its id only. Price, currency and
 * subscription period are empty, as the stand-in sells nothing.
 */
public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    @NonNull
    public String getSku() {
        return sku;
    }

    @NonNull
    public String getPrice() {
        return "";
    }

    @NonNull
    public String getPriceCurrencyCode() {
        return "";
    }

    @NonNull
    public String getSubscriptionPeriod() {
        return "";
    }
}
