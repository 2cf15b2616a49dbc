package io.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in (stubs/socketio) for the socket.io client of the Gottox socket.io-java-client API, which
 * no registry serves: the members the app calls, speaking socket.io 0.9's xhr-polling transport
 * (handshake GET "socket.io/1/", then GET to receive and POST to send frames such as
 * 5:::{"name":..,"args":[..]}) to the server at the given URL.
 */
public class SocketIO {

    private final URL url;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "socket.io sender");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String sessionId;
    private volatile boolean connected;
    private volatile boolean closed;
    private IOCallback callback;

    public SocketIO(String url) throws MalformedURLException {
        this.url = new URL(url.endsWith("/") ? url : url + "/");
    }

    /** Connects in the background; the callback hears onConnect, then the server's events, or onError. */
    public void connect(IOCallback callback) {
        if (this.callback != null) {
            throw new RuntimeException("You can connect your SocketIO instance only once. Use a fresh instance instead.");
        }
        this.callback = callback;
        Thread poller = new Thread(this::run, "socket.io poller");
        poller.setDaemon(true);
        poller.start();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends an event with its arguments (strings, numbers, JSON objects). */
    public void emit(String event, Object... args) {
        JSONObject frame = new JSONObject();
        try {
            frame.put("name", event);
            JSONArray array = new JSONArray();
            for (Object arg : args) {
                array.put(arg);
            }
            frame.put("args", array);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send("5:::" + frame);
    }

    public void disconnect() {
        if (!closed) {
            send("0::");
            closed = true;
            connected = false;
        }
    }

    private void send(final String frame) {
        sender.execute(() -> {
            try {
                // A frame sent before the handshake gives a session id is dropped; the Gottox
                // client buffers it until connected.
                if (sessionId != null) {
                    request("POST", "socket.io/1/xhr-polling/" + sessionId, frame);
                }
            } catch (IOException e) {
                fail(e);
            }
        });
    }

    private void run() {
        try {
            String handshake = request("GET", "socket.io/1/", null);
            sessionId = handshake.split(":")[0];
            while (!closed) {
                for (String frame : frames(request("GET", "socket.io/1/xhr-polling/" + sessionId, null))) {
                    dispatch(frame);
                }
            }
        } catch (IOException e) {
            fail(e);
        }
    }

    private void fail(IOException e) {
        boolean wasOpen = !closed;
        connected = false;
        closed = true;
        if (wasOpen) {
            callback.onError(new SocketIOException("Error while handshaking or polling", e));
        }
    }

    /** One frame: "type:id:endpoint:data". */
    private void dispatch(String frame) {
        String[] parts = frame.split(":", 4);
        String data = parts.length > 3 ? parts[3] : "";
        try {
            switch (parts[0]) {
                case "0":
                    connected = false;
                    closed = true;
                    callback.onDisconnect();
                    break;
                case "1":
                    connected = true;
                    callback.onConnect();
                    break;
                case "3":
                    // The acknowledge is always null here, even for a message that asks for one;
                    // the Gottox client passes one then.
                    callback.onMessage(data, null);
                    break;
                case "4":
                    callback.onMessage(new JSONObject(data), null);
                    break;
                case "5":
                    JSONObject event = new JSONObject(data);
                    JSONArray array = event.optJSONArray("args");
                    Object[] args = new Object[array == null ? 0 : array.length()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = array.get(i);
                    }
                    callback.on(event.getString("name"), null, args);
                    break;
                case "7":
                    callback.onError(new SocketIOException(data));
                    break;
                // Heartbeats ("2") fall here and go unanswered; the Gottox client answers each
                // with "2::".
                default:
                    break;
            }
        } catch (JSONException e) {
            callback.onError(new SocketIOException("Garbage from server: " + frame, e));
        }
    }

    /** A poll's body: one frame, or several each as \ufffd length \ufffd frame. */
    private static List<String> frames(String body) {
        List<String> frames = new ArrayList<>();
        if (!body.startsWith("\ufffd")) {
            if (!body.isEmpty()) {
                frames.add(body);
            }
            return frames;
        }
        int at = 0;
        while (at < body.length()) {
            int end = body.indexOf('\ufffd', at + 1);
            int length = Integer.parseInt(body.substring(at + 1, end));
            frames.add(body.substring(end + 1, end + 1 + length));
            at = end + 1 + length;
        }
        return frames;
    }

    private String request(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url, path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException(method + " " + path + ": HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
