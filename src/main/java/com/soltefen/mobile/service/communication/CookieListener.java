package com.soltefen.mobile.service.communication;

import java.util.Map;

/**
 * Receives cookies and challenge values returned by the reporting server.
 */
public interface CookieListener {

    /**
     * primary is true for all GET responses and follows the marker for POST responses.
     */
    void saveCookies(final Map<String, String> cookies,boolean primary);

    /**
     * May receive an empty string.
     */
    void onChallenge(String challenge);
}
