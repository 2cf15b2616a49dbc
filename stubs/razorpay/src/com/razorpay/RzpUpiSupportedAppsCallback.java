package com.razorpay;

import java.util.List;

/** Stand-in (see {@link Razorpay}): receives the installed apps that pay by UPI. */
public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> apps);
}
