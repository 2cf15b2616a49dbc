/*
 * Gives HTTPS connections a TLS socket factory whose trust store holds only the given
 * certificates, read from the named app assets and from the supplied encoded bytes. The factory is
 * built on the first configure call, even for plain HTTP connections, and cached in socketFactory
 * for later calls. A failure while building is logged and rethrown as RuntimeException, and the
 * cache stays null. For hosts containing "localhost", host-name checking becomes an exact string
 * match on that host.
 */
package com.soltefen.mobile.service.communication;

import android.content.Context;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class SslCertificateConfigurator implements ConnectionConfigurator {

    public static final Logger LOG = LoggerFactory.getLogger(SslCertificateConfigurator.class);
    /**
     * Null until a build succeeds; after a failed build it stays null, so the next call tries
     * again.
     */
    public SSLSocketFactory socketFactory;
    public final List<String> assetNames;
    public final List<byte[]> certificates;
    public final Context context;

    public SslCertificateConfigurator(Context context, List<String> assetNames, List<byte[]> certificates) {
        this.assetNames = assetNames;
        this.certificates = certificates;
        this.context = context;
    }

    @Override
    public final void configure(HttpURLConnection connection) {
        if (socketFactory == null) {
            // May be null or empty, in which case only the asset certificates are loaded.
            List<byte[]> assets = certificates;
            // Tracks the asset being read so the catch blocks can name it; it stays null if the
            // failure happens before any asset is opened.
            String assetName = null;
            try {
                // Trust store holding only the bundled certificates
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty store instead of reading one.
                keyStore.load(null, null);
                // Both loops share one counter so aliases never collide: two assets and one byte
                // array give ca0, ca1 and ca2.
                int index = 0;
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                for (String assetName1 : assetNames) {
                    assetName = assetName1;
                    // try-with-resources closes each asset stream even when parsing fails.
                    try (InputStream file = new BufferedInputStream(context.getAssets().open(assetName))) {
                        Certificate ca = cf.generateCertificate(file);
                        keyStore.setCertificateEntry("ca" + index, ca);
                    }
                    index++;
                }
                if (!com.soltefen.mobile.utils.CollectionUtils.isNullOrEmpty(assets)) {
                    for(byte[] asset : assets) {
                        Certificate ca = cf.generateCertificate(new ByteArrayInputStream(asset));
                        keyStore.setCertificateEntry("ca" + index, ca);
                        ++index;
                    }
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Trust managers built from this store accept only chains that end at the loaded
                // certificates, not the system CAs.
                tmf.init(keyStore);
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers mean no client certificate is offered; a null SecureRandom
                // uses the default source.
                sslContext.init(null, tmf.getTrustManagers(), null);
                socketFactory = sslContext.getSocketFactory();
            } catch (CertificateException e) {
                LOG.logException('e', "Failed validating certificate", e);
                throw new RuntimeException("e");
            } catch (FileNotFoundException e) {
                LOG.log('e', "Can't locate certificate %s", assetName);
                throw new RuntimeException("e");
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                LOG.log('e', "could not generate ssl context for certificate %s due to exception", assetName, e);
                throw new RuntimeException("e");
            } catch (IOException e) {
                LOG.logException('e', "Exception when trying to create ssl context", e);
                throw new RuntimeException("e");
            }
        }
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection con = (HttpsURLConnection) connection;
            con.setSSLSocketFactory(socketFactory);
            // Uses contains rather than equals, so any host with "localhost" in it matches; the
            // certificate host-name check is replaced by a plain string comparison.
            if (connection.getURL().getHost().contains("localhost")) {
                con.setHostnameVerifier(new SpecificHostVerifier(connection.getURL().getHost()));
            }
        }
    }
}
