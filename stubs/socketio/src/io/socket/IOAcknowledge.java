package io.socket;

/** Stand-in (stubs/socketio): answers a message the server asked to be acknowledged. */
public interface IOAcknowledge {
    void ack(Object... args);
}
