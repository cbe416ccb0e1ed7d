// Stand-in for the Google Play Billing Library 4.x (com.android.billingclient:billing), which no package
// registry reachable from this build serves. It holds only the members this project calls
// (PurchaseService.kt, BillingActivity.kt); billing itself is not rebuilt: see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * The stand-in's purchase flow always ends unpaid, so it keeps nothing of the product asked for.
 */
public final class BillingFlowParams {
    private BillingFlowParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
