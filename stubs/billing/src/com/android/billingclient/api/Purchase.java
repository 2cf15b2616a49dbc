package com.android.billingclient.api;

/** Stand-in (see {@link BillingClient}): a purchase; the stand-in never makes one. */
public class Purchase {
    private Purchase() {
    }
}
