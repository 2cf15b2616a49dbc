/*
 * Fails startup with code 3 when the "url" setting is missing or URLUtil.isValidUrl rejects it.
 * StartupChecker runs this check before AppIdCheck, and runChecks later appends the CUID to the
 * same value.
 */
package app.core2;

import android.webkit.URLUtil;

public final class UrlCheck implements StartupChecker.Check {
    public final com.soltefen.mobile.service.ServiceProperties settings;

    public UrlCheck(com.soltefen.mobile.service.ServiceProperties settings) {
        this.settings = settings;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        final String url = (String) this.settings.get("url");
        if (url == null || !URLUtil.isValidUrl(url)) {
            throw new com.soltefen.mobile.exceptions.StartupException("Service not configured properly, no meta-data for key url\n please add a meta-data field with this key to Soltefen service in your application manifest ", 3);
        }
    }
}
