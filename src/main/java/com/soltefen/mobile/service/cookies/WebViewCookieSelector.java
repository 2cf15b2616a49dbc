/*
 * Builds a cookie header from the Android WebView cookie store for one URL, keeping only requested
 * cookie names.
 */
package com.soltefen.mobile.service.cookies;

import android.webkit.CookieManager;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Collection;

public class WebViewCookieSelector implements CookieSelector {
    public static final Logger logger = LoggerFactory.getLogger(WebViewCookieSelector.class);
    public final CookieManager cookieManager;
    public final String url;

    public WebViewCookieSelector(String url) {
        // The shared WebView CookieManager is fetched once, at construction.
        this.cookieManager = CookieManager.getInstance();
        this.url = url;
    }

    public String buildCookieHeader(Collection<String> cookieNames) {
        if (cookieManager != null) {
            try {
                String rawCookies = cookieManager.getCookie(url);
                if (rawCookies != null) {
                    StringBuilder cookieBuilder = new StringBuilder(500);
                    // getCookie returns pairs separated by "; "; each piece is trimmed and named
                    // by its text before the first "=", but the whole trimmed piece is appended,
                    // so values containing "=" stay intact. "a=1; sid=x; b=2" with names {sid, b}
                    // gives "sid=x;b=2".
                    String[] splitCookies = rawCookies.split(";");
                    boolean isFirst = true;
                    for (String cookie : splitCookies) {
                        String[] splitCookie = cookie.trim().split("=");
                        String cookieName = splitCookie[0];
                        if (cookieNames.contains(cookieName)) {
                            String separator = isFirst ? "" : ";";
                            cookieBuilder.append(separator + cookie.trim());
                            isFirst = false;
                        }
                    }

                    // Returns an empty string when cookies exist but none match; null comes only
                    // from no cookies for the URL or an exception.
                    return cookieBuilder.toString();
                }
            } catch (Exception e) {
                logger.logException('e', "Exception trying to process cookie using webView cookie manager", e);
            }
        }
        return null;
    }
}
