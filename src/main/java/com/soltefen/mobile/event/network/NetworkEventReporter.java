/*
 * Turns captured HTTP exchanges into PayLoad events. Connections call schedule to queue a
 * PayloadTask, and they reach report through their own report method, either with the response
 * bytes or with no body when a task fires. report checks the filter rules again, then sends the
 * request and response messages, URL, method, status and duration to the sink. wrapStream attaches
 * a connection to a tracked stream whose capacity is a rule's payload size.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;

import java.io.IOException;
import java.io.InputStream;

public final class NetworkEventReporter extends AbstractNetworkFilter {

    public static final Logger LOGGER = LoggerFactory.getLogger(NetworkEventReporter.class);

    // Sink receiving the rawCapture events.
    public final EventSink eventSink;

    // Async executor to schedule rawCapture events operations.
    public final AsyncExecutor executor;

    public NetworkEventReporter(EventSink eventSink, Configuration configuration, AsyncExecutor executor) {
        // The filter must be created and loaded before any connection asks findMatchingModel for a
        // rule.
        payloadFilter = new PayloadFilter();

        synchronized (this) {
            payloadFilter.load(configuration);
        }

        this.eventSink = eventSink;
        this.executor = executor;
    }

    public final void schedule(PayloadSink payloadEvent) {
        try {
            // When the executor runs the PayloadTask, it calls onStatusCode(1) on the connection.
            executor.schedule(new PayloadTask(this, payloadEvent), AsyncExecutor.TaskType.Payload);

        } catch (Exception e) {
            LOGGER.logException('e', "Failed scheduling payload event", e, new Object[0]);

            // The task can't be scheduled, so the payload event is handled right away
            try {
                // If queueing fails, the status-only path runs at once on the calling thread with
                // meta 2, so the exchange is still reported.
                payloadEvent.onStatusCode(2);

            } catch (Exception e1) {
                LOGGER.logException('e', "Failed handling payload event", e1);
            }
        }
    }

    public final void report(HttpRequestInfo event, byte[] bytes, long totalBodies, boolean isTruncated, int meta) throws IOException {
        byte[] requestBuffer = null;
        long requestContentLength = 0;
        boolean isTruncatedRequest = false;
        CappedOutputStream cappedStream = event.getRequestBody();
        if(cappedStream != null){
            // The request body comes from the capped stream: the trimmed buffer, the total bytes
            // the caller wrote (which can be more than the buffer holds) and whether the cap was
            // reached.
            requestBuffer = DatabaseCursorUtils.toTrimmedByteArray(cappedStream.buffer, cappedStream.limitReached);
            requestContentLength = cappedStream.bytesWritten;
            isTruncatedRequest = cappedStream.limitReached;
        }

        // The rules are checked again at report time; if none match now, nothing is dispatched.
        FiltersModel payloadModel = findMatchingModel(event);

        if (payloadModel == null) {
            return;
        }

        final EventProperties evtProps = new EventProperties("rawCapture");

        // The request message always gets meta 0. The response carries the caller's meta: 1 from
        // PayloadTask, 2 after a scheduling failure, or 0 when onChunk reports.
        HttpMessage request = new HttpMessage(event.getRequestHeaders(), requestBuffer, requestContentLength, isTruncatedRequest, 0);
        HttpMessage response = new HttpMessage(event.getResponseHeaders(), bytes, totalBodies , isTruncated, meta);

        // A start of 1000 and a completion of 1250 give a duration of 250.
        long duration = (event.getCompletionTime() - (event.getStartTime()));

        String url = event.getUrl().toExternalForm();

        HttpExchange exchange = new HttpExchange(url, event.getRequestMethod(), event.getStatusCode(), request, response, duration, event.getStartTime());

        evtProps.properties.put("rawhttp", exchange);

        eventSink.dispatch(EventSink.EventType.PayLoad, evtProps);
    }

    public static TrackedInputStream wrapStream(InputStream inputStream, PayloadSink payloadEvent, int capacity) {
        // A null stream stays null, so callers can return the result just as the wrapped
        // connection would.
        if (inputStream == null) {
            return null;
        }

        TrackedInputStream trackedInputStream = new TrackedInputStream(inputStream, capacity);
        // Registers the connection as a listener on the tracked stream.
        trackedInputStream.listeners.add(payloadEvent);

        return trackedInputStream;
    }
}
