package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a free loopback
 * port. POST /service/&lt;code&gt; with the request's form fields runs the handler of that request
 * code over one in-memory {@link Store} and answers its JSON. Other endpoints (GraphQL, the SDK's
 * collector) are mounted by path prefix with {@link #mount}.
 */
public final class Backend {

    /** Answers one request code: reads and changes the store, returns what is sent as JSON. */
    public interface Handler {
        Object answer(Store store, Map<String, String> fields);
    }

    public static final String SEED = "stubs/backend/seed.json";
    private static final Gson GSON = new Gson();

    public final Store store;
    /** The session-monitoring SDK's collector, under "/collector/" (UrlGenerator.getCollectorUrl). */
    public final CollectorHandler collector = new CollectorHandler();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();

    private Backend(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/service/", this::service);
        mount("/collector/", collector);
        Services.register(this);
    }

    /** A server over the seed data, started on a free loopback port. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(Store.load(Paths.get(SEED)));
        // several requests at a time: the chat socket's polls wait for messages
        backend.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        backend.http.start();
        return backend;
    }

    public void answer(int code, Handler handler) {
        handlers.put(String.valueOf(code), handler);
    }

    public void mount(String pathPrefix, HttpHandler handler) {
        http.createContext(pathPrefix, handler);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void service(HttpExchange exchange) throws IOException {
        Handler handler = handlers.get(exchange.getRequestURI().getPath().substring("/service/".length()));
        if (handler == null) {
            send(exchange, 404, "{}");
            return;
        }
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> fields = type.startsWith("multipart/form-data")
                    ? multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                    : form(new String(body, StandardCharsets.UTF_8));
            Object reply;
            synchronized (store) {
                reply = handler.answer(store, fields);
            }
            send(exchange, 200, GSON.toJson(reply));
        } catch (RuntimeException e) {
            send(exchange, 500, GSON.toJson(Map.of("ERRORDESC", String.valueOf(e))));
        }
    }

    /** The handler that answers a request code, or null. */
    public Handler handler(int code) {
        return handlers.get(String.valueOf(code));
    }

    /**
     * The fields of a multipart/form-data body (an upload): a text part gives its value; a file part is
     * kept in {@link Store#Uploads} under a new name, which the field gives (several files of one field
     * comma-joined).
     */
    private Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value;
            if (file.find()) {
                synchronized (store) {
                    value = "upload" + (store.Uploads.size() + 1) + "_" + file.group(1);
                    store.Uploads.put(value, content.getBytes(StandardCharsets.ISO_8859_1));
                }
            } else {
                value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            fields.merge(name.group(1), value, (a, b) -> a + "," + b);
        }
        return fields;
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    public static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
