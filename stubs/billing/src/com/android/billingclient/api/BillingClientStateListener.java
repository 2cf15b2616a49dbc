package com.android.billingclient.api;

/** Stand-in (see {@link BillingClient}): the outcome of connecting to the billing service. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
