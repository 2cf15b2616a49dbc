package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.SequenceInfo;

import java.util.Deque;

/**
 * Reports repeated tilts as a too-many-tilts interaction issue.
 */
public final class TooManyTiltsHandler extends EventWindowHandler {

    public TooManyTiltsHandler(Deque events, int limit, int timeoutSeconds) {
        super(events, limit, timeoutSeconds);
    }

    /**
     * Creates a SequenceInfo instance with type {@code InteractionIssue#TOO_MANY_TILTS} for the caught event.
     */
    @Override
    public void handle(EventInfo eventInfo) {
        StruggleProcessor.LOGGER.log('d', "Tilt action %s", SequenceInfo.InteractionIssue.TOO_MANY_TILTS);
        // The issue is final only when the count equals the limit.
        eventInfo.struggle = new SequenceInfo(SequenceInfo.InteractionIssue.TOO_MANY_TILTS, acceptCounter == frame, acceptCounter);
    }

    @Override
    public boolean isAccepted() {
        return true;
    }

    @Override
    public String toString() {
        // This uses StruggleProcessor's name, not super.toString(), unlike RageClickHandler.
        return "tooManyTilts".concat(StruggleProcessor.class.getSimpleName());
    }
}
