package com.android.billingclient.api;

import java.util.List;

/** Stand-in (see {@link BillingClient}): the purchases a billing flow made, or why it made none. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
