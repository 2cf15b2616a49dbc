/*
 * Contract for code that adjusts an HttpURLConnection before it is used.
 */
package com.soltefen.mobile.service.communication;

import java.net.HttpURLConnection;

public interface ConnectionConfigurator {

    void configure(HttpURLConnection connection);
}
