/*
 * Contract for turning a set of cookie names into one cookie header string.
 */
package com.soltefen.mobile.service.cookies;

import java.util.Collection;

public interface CookieSelector {
    String buildCookieHeader(Collection<String> cookieNames);
}
