/*
 * Builds a cookie header from the store of the JVM-wide default cookie handler, keeping only
 * cookies whose names are requested.
 */
package com.soltefen.mobile.service.cookies;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.Collection;
import java.util.List;

public final class JavaCookieSelector implements CookieSelector {

    public static final Logger logger = LoggerFactory.getLogger(JavaCookieSelector.class);

    @Override
    public String buildCookieHeader(Collection<String> cookieNames) {
        // Works only when the default handler is a java.net.CookieManager; otherwise, and with an
        // empty store, no matches or any exception, the result is null.
        if (CookieHandler.getDefault() instanceof CookieManager) {
            try {
                CookieStore cookieStore = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
                List<HttpCookie> cookies = cookieStore != null ? cookieStore.getCookies() : null;

                if (cookies != null && !cookies.isEmpty()) {
                    StringBuilder cookieBuilder = new StringBuilder(500);
                    boolean isFirst = true;
                    // Cookies keep the store's order and are joined by ";" without a space; names
                    // must match exactly, and a name stored for several domains is appended once
                    // per cookie. Store cookies a=1, sid=x, b=2 with names {sid, b} give
                    // "sid=x;b=2".
                    for (HttpCookie cookie : cookies) {
                        String cookieName = cookie.getName();
                        if (cookieNames.contains(cookieName)) {
                            String cookieValue = cookie.getValue();
                            String separator = isFirst ? "" : ";";
                            cookieBuilder.append(separator + cookieName + "=" + cookieValue);
                            logger.log('d', "Processed cookie [name : %s]", cookieName);
                            isFirst = false;
                        }
                    }
                    if (cookieBuilder.length() > 0) {
                        return cookieBuilder.toString();
                    }
                }
            } catch (Exception e) {
                logger.logException('e', "Exception parsing cookies using Cookie store", e);
            }
        }
        return null;
    }
}
