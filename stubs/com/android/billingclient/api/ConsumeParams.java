// Stand-in for the Google Play Billing Library 4.x (com.android.billingclient:billing), which no package
// registry reachable from this build serves. It holds only the members this project calls
// (PurchaseService.kt, BillingActivity.kt); billing itself is not rebuilt: see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
