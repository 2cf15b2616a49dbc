package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the session-monitoring SDK's collector (com.soltefen.mobile), which can't be had
 * here. Mounted on the backend by path prefix, it answers the SDK's three requests under
 * {@code <prefix>/thickclient/}: {@code GET key/<appId>} (a fresh RSA public key),
 * {@code GET configuration/<appId>} (the session configuration, JSON; AES-encrypted and Base64
 * when the request carries an RSA-wrapped AES key in X-Glassbox-Client-Key) and
 * {@code POST report/<appId>[/<hitId>]?_cls_s=<session>} (a report or a gzip batch, AES-encrypted
 * under the key its X-Glassbox-Client-Key wraps), whose bodies it keeps, decrypted and unzipped, in
 * {@link #reports}. The configuration hands out this collector's public key for the payloads.
 */
public final class CollectorHandler implements HttpHandler {

    /** One received report: its path and query, cookie header and body (gunzipped). */
    public static final class Report {
        public final String path;
        public final String query;
        public final String cookies;
        public final String body;

        Report(String path, String query, String cookies, String body) {
            this.path = path;
            this.query = query;
            this.cookies = cookies;
            this.body = body;
        }
    }

    public final List<Report> reports = new CopyOnWriteArrayList<>();
    /** The configuration the SDK gets; a monitored session without screenshots. */
    public volatile String configuration;
    public final String publicKey;
    private final KeyPair keys;

    public CollectorHandler() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        // Reports every second, sent in process (the host runs no job scheduler), payloads and
        // sensitive values encrypted under this collector's key.
        configuration = "{\"monitorSession\":true,\"takeSnapshot\":false,\"reportEventIntervalSec\":1,"
                + "\"capabilities\":[{\"feature\":\"threadExecutor\",\"ratio\":100}],"
                + "\"encryptionPublicKey\":\"" + publicKey + "\","
                + "\"sensitiveData\":{\"groups\":[{\"name\":\"default-enc\",\"key\":\"" + publicKey + "\"}]}}";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.contains("/thickclient/key/")) {
            send(exchange, 200, "{\"key\":\"" + publicKey + "\"}");
        } else if ("GET".equals(method) && path.contains("/thickclient/configuration/")) {
            Cipher aes = aes(exchange, Cipher.ENCRYPT_MODE);
            send(exchange, 200, aes == null ? configuration
                    : Base64.getEncoder().encodeToString(crypt(aes, configuration.getBytes(StandardCharsets.UTF_8))));
        } else if ("POST".equals(method) && path.contains("/thickclient/report/")) {
            byte[] body = readAll(exchange.getRequestBody());
            Cipher aes = aes(exchange, Cipher.DECRYPT_MODE);
            if (aes != null) {
                body = crypt(aes, body);
            }
            if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
                body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
            }
            reports.add(new Report(path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Cookie"), new String(body, StandardCharsets.UTF_8)));
            send(exchange, 200, "{}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    /** Every received report body joined, for looking up what reached the collector. */
    public String received() {
        StringBuilder all = new StringBuilder();
        for (Report report : reports) {
            all.append(report.body).append('\n');
        }
        return all.toString();
    }

    /** The AES cipher whose key the request's X-Glassbox-Client-Key wraps, or null without one. */
    private Cipher aes(HttpExchange exchange, int mode) throws IOException {
        String wrapped = exchange.getRequestHeaders().getFirst("X-Glassbox-Client-Key");
        if (wrapped == null || wrapped.isEmpty()) {
            return null;
        }
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(mode, new SecretKeySpec(rsa.doFinal(Base64.getMimeDecoder().decode(wrapped)), "AES"));
            return aes;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] crypt(Cipher cipher, byte[] data) throws IOException {
        try {
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
