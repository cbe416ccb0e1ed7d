// Stand-in for the Google Play Billing Library 4.x (com.android.billingclient:billing), which no package
// registry reachable from this build serves. It holds only the members this project calls
// (PurchaseService.kt, BillingActivity.kt); billing itself is not rebuilt: see BillingClient.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
