package com.razorpay;

/** Stand-in (see {@link Razorpay}): an installed app that pays by UPI. */
public class ApplicationDetails {
    private final String appName, packageName;

    public ApplicationDetails(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
