package com.soltefen.mobile.event.network;

import java.util.List;
import java.util.Map;

/**
 * One captured request or response: its headers, body bytes and body size.
 */
public final class HttpMessage {

    public final Map<String, List<String>> headers;
    public final byte[] payload;
    public final long payloadSize;
    /**
     * Set when the captured body was cut at the capture limit.
     */
    public final boolean truncated;
    public final int debug;

    /**
     * The map and array are stored as given, not copied, so later changes to them show here.
     */
    public HttpMessage(Map<String, List<String>> headers, byte[] payload, long payloadSize, boolean truncated, int debug) {
        this.headers = headers;
        this.payload = payload;
        this.payloadSize = payloadSize;
        this.truncated = truncated;
        this.debug = debug;
    }
}
