package com.soltefen.mobile.service.communication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Accepts only the host name it was created with.
 */
public final class SpecificHostVerifier implements HostnameVerifier {

    public final String host;

    public SpecificHostVerifier(String host) {
        this.host = host;
    }

    @Override
    public final boolean verify(String host, SSLSession sslSession) {
        // Exact, case-sensitive match against the stored host; throws NullPointerException if
        // built with a null host.
        return this.host.equals(host);
    }
}
