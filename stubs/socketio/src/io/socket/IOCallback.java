package io.socket;

import org.json.JSONObject;

/**
 * Stand-in (stubs/socketio) for the socket.io client's callback (Gottox socket.io-java-client API,
 * which no registry serves): what a {@link SocketIO} connection reports, on its own thread.
 */
public interface IOCallback {
    void onDisconnect();

    void onConnect();

    void onMessage(String data, IOAcknowledge ack);

    void onMessage(JSONObject json, IOAcknowledge ack);

    void on(String event, IOAcknowledge ack, Object... args);

    void onError(SocketIOException socketIOException);
}
