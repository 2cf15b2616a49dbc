package com.soltefen.mobile.event.network;

import java.net.HttpURLConnection;

/**
 * Runs on the executor to report a connection that finished without its body being read.
 */
public final class PayloadTask implements Runnable {

    // Reporter that scheduled this task.
    public final NetworkEventReporter reporter;

    // The HttpURLConnection this task reports on.
    public final HttpURLConnection connection;

    /**
     * Creates a new task reporting the given connection.
     */
    public PayloadTask(NetworkEventReporter reporter, PayloadSink connection) {
        this.reporter = reporter;
        // The cast requires the sink to also be an HttpURLConnection.
        this.connection = (HttpURLConnection) connection;
    }

    @Override
    public final void run() {
        final HttpURLConnection con = connection;
        try {
            ((PayloadSink) con).onStatusCode(1);
        } catch (Exception e) {
            NetworkEventReporter.LOGGER.logException('e', "Failed handling payload event", e);
        }
    }

}
