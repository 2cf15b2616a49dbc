package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The chat server's stand-in, under "/chat/": socket.io 0.9's handshake and xhr-polling transport
 * (GET socket.io/1/ gives a session, GET .../xhr-polling/&lt;session&gt; waits for frames, POST sends
 * them). It keeps the chat messages between members in the store and passes each event of the
 * app's chat screen (login, receivemsg, sendmsg, showmsg, typing, delivered, readMsg) on to the
 * sessions of the members it concerns. A member with a session polled in the last minute is online.
 */
final class ChatSocket implements HttpHandler {

    static final String NEW_REQUEST = "Hi, I am interested in your profile. Would you like to chat with me?";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long ONLINE_MILLIS = 60_000, POLL_SECONDS = 15;

    private static final class Session {
        final LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<>();
        volatile String member;
        volatile long lastSeen = System.currentTimeMillis();
    }

    private final Store store;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    ChatSocket(Store store) {
        this.store = store;
    }

    /** Whether the member has a live chat session. */
    boolean isOnline(String matriId) {
        long now = System.currentTimeMillis();
        for (Session session : sessions.values()) {
            if (matriId.equalsIgnoreCase(session.member) && now - session.lastSeen < ONLINE_MILLIS) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int at = path.indexOf("socket.io/1/");
        String rest = at < 0 ? null : path.substring(at + "socket.io/1/".length());
        if (rest == null) {
            text(exchange, 404, "");
        } else if (rest.isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "");
            Session session = new Session();
            session.frames.add("1::");
            // Sessions are never removed, unlike socket.io 0.9, which drops a session after its
            // close timeout.
            sessions.put(id, session);
            // Only xhr-polling is offered, where a socket.io 0.9 server by default also lists
            // websocket and other transports.
            text(exchange, 200, id + ":60:60:xhr-polling");
        } else {
            Session session = sessions.get(rest.substring(rest.lastIndexOf('/') + 1));
            if (session == null) {
                // An unknown session gets a disconnect frame here, where socket.io 0.9 answers
                // with an error advising a reconnect.
                text(exchange, 200, "0::");
            } else if ("POST".equals(exchange.getRequestMethod())) {
                session.lastSeen = System.currentTimeMillis();
                receive(session, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                text(exchange, 200, "1");
            } else {
                session.lastSeen = System.currentTimeMillis();
                text(exchange, 200, poll(session));
            }
        }
    }

    private static String poll(Session session) {
        List<String> frames = new ArrayList<>();
        try {
            // An empty poll ends with a noop after 15 s; socket.io 0.9 waits its polling duration,
            // 20 s by default.
            String first = session.frames.poll(POLL_SECONDS, TimeUnit.SECONDS);
            if (first == null) {
                return "8::";
            }
            frames.add(first);
            session.frames.drainTo(frames);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "8::";
        }
        if (frames.size() == 1) {
            return frames.get(0);
        }
        StringBuilder body = new StringBuilder();
        for (String frame : frames) {
            body.append('\ufffd').append(frame.length()).append('\ufffd').append(frame);
        }
        return body.toString();
    }

    private void receive(Session session, String body) {
        if (body.startsWith("0::")) {
            // A disconnect only forgets the member; the session and its queue stay, where
            // socket.io 0.9 ends the session.
            session.member = null;
            return;
        }
        // No heartbeat is ever sent and any received is ignored, unlike socket.io 0.9, which sends
        // heartbeats and expects them back.
        if (!body.startsWith("5:::")) {
            return;
        }
        JsonObject frame = JsonParser.parseString(body.substring(4)).getAsJsonObject();
        JsonArray args = frame.getAsJsonArray("args");
        JsonElement arg = args == null || args.size() == 0 ? null : args.get(0);
        JsonObject data = arg == null ? new JsonObject()
                : arg.isJsonPrimitive() ? JsonParser.parseString(arg.getAsString()).getAsJsonObject() : arg.getAsJsonObject();
        synchronized (store) {
            event(session, frame.get("name").getAsString(), data);
        }
    }

    private static String field(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }

    private void event(Session session, String name, JsonObject data) {
        String id = field(data, "id"), rid = field(data, "rid");
        switch (name) {
            case "login":
            case "receivemsg":
                session.member = id;
                break;
            case "sendmsg": {
                Store.Note note = ProfileServices.note(id, rid, field(data, "message"), "0");
                store.Chats.add(note);
                if (NEW_REQUEST.equalsIgnoreCase(note.Text.trim()) && MailServices.chatRequest(store, id, rid) == null) {
                    Store.Note request = ProfileServices.note(id, rid, null, "0");
                    request.Date = note.Date;
                    store.ChatRequests.add(request);
                }
                data.addProperty("header", "send");
                data.addProperty("msgtime", String.valueOf(store.Chats.size()));
                send(rid, data);
                send(id, data);
                break;
            }
            case "showmsg": {
                JsonArray messages = new JsonArray();
                int n = 0;
                for (Store.Note note : store.Chats) {
                    n++;
                    boolean self = note.From.equalsIgnoreCase(id) && note.To.equalsIgnoreCase(rid);
                    if (!self && !(note.From.equalsIgnoreCase(rid) && note.To.equalsIgnoreCase(id))) {
                        continue;
                    }
                    JsonObject message = new JsonObject();
                    message.addProperty("id", String.valueOf(n));
                    message.addProperty("message", note.Text);
                    message.addProperty("self", self ? "1" : "0");
                    message.addProperty("sent", String.valueOf(seconds(note.Date)));
                    message.addProperty("DateDelivered", "0".equals(note.Status) ? "0" : "1");
                    message.addProperty("DateRead", "2".equals(note.Status) ? "1" : "0");
                    messages.add(message);
                }
                JsonObject history = new JsonObject();
                history.add("messages", messages);
                JsonObject reply = new JsonObject();
                reply.addProperty("OnlineStatus", isOnline(rid) ? "1" : "0");
                reply.addProperty("id", id);
                reply.addProperty("chatboxid", rid);
                reply.add("receivemsg", history);
                send(session, reply);
                break;
            }
            case "typing": {
                JsonObject typing = new JsonObject();
                typing.addProperty("header", "typing");
                typing.addProperty("id", id);
                typing.addProperty("rid", rid);
                typing.addProperty("typing", "1".equals(field(data, "hideshow")) ? "1" : "0");
                send(rid, typing);
                break;
            }
            case "delivered":
            case "readMsg": {
                // id has received (or read) the messages that rid sent to it
                for (Store.Note note : store.Chats) {
                    if (note.From.equalsIgnoreCase(rid) && note.To.equalsIgnoreCase(id) && !"2".equals(note.Status)) {
                        note.Status = name.equals("readMsg") ? "2" : "1";
                    }
                }
                JsonObject receipt = new JsonObject();
                receipt.addProperty("header", name);
                receipt.addProperty("id", id);
                receipt.addProperty("rid", rid);
                send(rid, receipt);
                break;
            }
            default:
                break;
        }
    }

    static long seconds(String date) {
        try {
            return LocalDateTime.parse(date, DATE).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void send(String member, JsonObject data) {
        for (Session session : sessions.values()) {
            if (member.equalsIgnoreCase(session.member)) {
                send(session, data);
            }
        }
    }

    private static void send(Session session, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("name", "message");
        JsonArray args = new JsonArray();
        args.add(data);
        event.add("args", args);
        session.frames.add("5:::" + new Gson().toJson(event));
    }

    private static void text(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
