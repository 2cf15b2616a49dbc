package com.soltefen.mobile.service.communication;

/**
 * What the collector answered: the status code (-1 when none came), the body, and the session id
 * ("clse") the body carried, if any.
 */
public final class HttpResponse {

    /**
     * -1 when no status code was received; sessionId may be null when the body had none.
     */
    public final int statusCode;
    public final String body;
    public final String sessionId;

    public HttpResponse(int statusCode, String body, String sessionId) {
        this.statusCode = statusCode;
        this.body = body;
        this.sessionId = sessionId;
    }
}
