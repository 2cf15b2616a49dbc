/*
 * Holds one captured HTTP call: its URL, method, status code, request and response messages, start
 * time and duration; only url can be reassigned after construction.
 */
package com.soltefen.mobile.event.network;

public final class HttpExchange {

    public String url;
    public final String method;
    public final HttpMessage request;
    public final HttpMessage response;
    public final long duration;
    public final long startTime;
    public final int statusCode;

    public HttpExchange(String uri, String method, int statusCode, HttpMessage request,
                        HttpMessage response, long duration, long startscopeId) {
        this.url = uri;
        this.method = method;
        this.statusCode = statusCode;
        this.request = request;
        this.response = response;
        this.duration = duration;
        // The last constructor argument is stored as startTime.
        this.startTime = startscopeId;
    }

    @Override
    public String toString() {
        // Boxed to Long so the values fit the %d placeholders of the varargs format.
        Long duration = this.duration;
        Long startscopeId = this.startTime;
        return String.format("[url=%s; method=%s; request=%s; response=%s; duration=%d; startTime=%d]",
                new Object[]{url, method, request, response, duration, startscopeId});
    }

}
