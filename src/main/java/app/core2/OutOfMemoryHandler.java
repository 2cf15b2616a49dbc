package app.core2;

import java.util.HashMap;

/**
 * Handles an out of memory error by reporting it as a fatal crash
 * and stopping the agent.
 */
public final class OutOfMemoryHandler {

    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(OutOfMemoryHandler.class);
    public final com.soltefen.mobile.event.EventSink eventSink;

    /**
     * Keeps the event bus the crash event is dispatched to
     */
    public OutOfMemoryHandler(com.soltefen.mobile.event.EventBus eventBus) {
        this.eventSink = eventBus;
    }

    /**
     * Signaling out of memory error
     * Stop agent functionality from running
     */
    public final void handleOutOfMemory(OutOfMemoryError error) {
        log.logException('e', "Out of memory error when handling last event", error, new Object[0]);
        log.log('i', "Signaling out of memory");
        // The crash event carries a stackless copy so the event can be built and reported without
        // capturing another stack trace while memory is exhausted.
        com.soltefen.mobile.event.EventProperties eventProperties = new com.soltefen.mobile.event.EventProperties("Crash");
        HashMap properties = eventProperties.properties;
        properties.put("exception", new StacklessOutOfMemoryError(error.getMessage()));
        properties.put("isFatalException", Boolean.TRUE);
        // pass event to process
        eventSink.dispatch(com.soltefen.mobile.event.EventSink.EventType.Error, eventProperties);
        // stopping the agent
        log.log('i', "Shutting down Agent due to memory running low");
        try {
            // Any failure while stopping is only logged, so the handler never throws out of an out
            // of memory path.
            GlassboxFacade.stop();
        } catch (Throwable throwable) {
            GlassboxFacade.log.logException('e', "Failed stopping", throwable);
        }
    }

    /**
     * Represent {@link OutOfMemoryError} without stack-trace
     */
    public static final class StacklessOutOfMemoryError extends OutOfMemoryError {

        /**
         * taking original message
         *
         * @param message Error message
         */
        public StacklessOutOfMemoryError(String message) {
            super(message);
        }

        /**
         * Overriding Stack Trace getter to return nothing
         *
         * @return null
         */
        @Override
        public final StackTraceElement[] getStackTrace() {
            // Callers that read the stack trace must accept null here, not an empty array.
            return null;
        }

        /**
         * overriding stack trace filler to return nothing
         *
         * @return current throwable without stack trace
         */
        @Override
        public final Throwable fillInStackTrace() {
            // Returning without filling in keeps the error from walking the stack when it is
            // constructed.
            return this;
        }

    }
}
