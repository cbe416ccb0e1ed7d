// Stand-in for the Google Play Billing Library 4.x (com.android.billingclient:billing), which no package
// registry reachable from this build serves. It holds only the members this project calls
// (PurchaseService.kt, BillingActivity.kt); billing itself is not rebuilt: see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A purchase read from Play's purchase JSON, as the real library builds it: "productId",
 * "purchaseToken", "purchaseState" (4 is pending, any other value purchased) and "acknowledged".
 * The app never makes one; only tests do, to put it into BillingClient.ownedPurchases.
 */
public final class Purchase {
    private final JSONObject parsedJson;

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature) throws JSONException {
        parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    @NonNull
    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken");
    }

    @NonNull
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        if (parsedJson.has("productId")) {
            skus.add(parsedJson.optString("productId"));
        }
        return skus;
    }
}
