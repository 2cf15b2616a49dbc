package io.socket;

/** Stand-in (stubs/socketio): a socket.io connection failed or the server reported an error. */
public class SocketIOException extends Exception {
    public SocketIOException(String message) {
        super(message);
    }

    public SocketIOException(String message, Exception cause) {
        super(message, cause);
    }
}
