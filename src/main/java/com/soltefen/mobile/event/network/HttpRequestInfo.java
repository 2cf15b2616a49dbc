/*
 * A read-only view of one HTTP exchange, which the filter uses to match rules and the reporter
 * uses to build the captured request and response.
 */
package com.soltefen.mobile.event.network;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

public interface HttpRequestInfo {

    int getStatusCode() throws IOException;
    URL getUrl();
    HashMap getRequestHeaders();
    HashMap getResponseHeaders();
    long getRequestLength();
    long getResponseLength();
    String getRequestMethod();
    CappedOutputStream getRequestBody();
    long getCompletionTime();
    long getStartTime();

}
