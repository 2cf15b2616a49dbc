package com.android.billingclient.api;

import android.content.Context;

/**
 * Stand-in for Google Play's billing library (com.android.billingclient, not served by Maven Central),
 * which is not rebuilt: no billing service can be reached here, so a connection's set-up answers that
 * the service is unavailable and no purchase goes through. Nobody is made paid through it.
 */
public class BillingClient {

    /** The response codes of the billing service. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 2;

        private BillingResponseCode() {
        }
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Connects to the billing service: it can't be reached, so the set-up fails. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_UNAVAILABLE)
                .setDebugMessage("The billing service can't be reached").build());
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient();
        }
    }
}
