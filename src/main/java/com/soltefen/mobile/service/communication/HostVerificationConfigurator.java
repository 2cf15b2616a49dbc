/*
 * Picks the host-name check for HTTPS connections from the configuration flag httpsHostVerified
 * and leaves plain HTTP connections unchanged. When the flag is true, the connection gets
 * DefaultHostFallbackVerifier, which asks the platform default verifier and logs a warning for
 * each host it rejects. When false, the default verifier is set directly. Either way, the accept
 * or reject answer comes from the default verifier.
 */
package com.soltefen.mobile.service.communication;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.service.configuration.Configuration;

import java.net.HttpURLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostVerificationConfigurator implements ConnectionConfigurator {
    /**
     * Static so the nested verifier can log through it without holding a reference to the outer
     * object.
     */
    public static final Logger LOG = LoggerFactory.getLogger(HostVerificationConfigurator.class);

    public final Configuration settings;

    public HostVerificationConfigurator(Configuration settings) {
        this.settings = settings;
    }

    @Override
    public final void configure(HttpURLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            HostnameVerifier hostnameVerifier;
            // Boolean.TRUE is passed as the fallback for the httpsHostVerified key, and the result
            // is unboxed to a primitive.
            boolean isHttpsHostVerified = settings.getValue(Boolean.TRUE, "httpsHostVerified");
            if (isHttpsHostVerified)
                hostnameVerifier = new DefaultHostFallbackVerifier(settings);
            else {
                hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            }
            HttpsURLConnection con = (HttpsURLConnection) connection;
            con.setHostnameVerifier(hostnameVerifier);
        }
    }

    /**
     * Uses the default verifier and logs hosts that fail verification.
     */
    public static final class DefaultHostFallbackVerifier implements HostnameVerifier {

        public final Configuration settings;

        public DefaultHostFallbackVerifier(Configuration settings) {
            this.settings = settings;
        }

        @Override
        public final boolean verify(String host, SSLSession session) {
            // Looked up on every call, so a later change to the process-wide default verifier is
            // picked up.
            HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            boolean verified = defaultVerifier.verify(host, session);
            if (!verified) {
                // Only rejections are logged, at level 'w'; the verifier's answer is returned
                // unchanged.
                LOG.log('w', "Failed verifying host %s using DefaultHostnameVerifier", host);
            }
            return verified;
        }
    }
}
