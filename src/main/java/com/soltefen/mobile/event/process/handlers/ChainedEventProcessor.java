/*
 * Base for a singly linked chain of event processors. process runs this link's evaluate and then
 * hands the same event to next. Processing goes on until a link returns Discard or the chain ends.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.exceptions.AbortException;
import com.soltefen.mobile.exceptions.ProcessingAbortException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public abstract class ChainedEventProcessor implements ProcessorLink {

    public static final Logger LOG = LoggerFactory.getLogger(ChainedEventProcessor.class);

    public ViewFinder finder;

    public ChainedEventProcessor next;

    public ChainedEventProcessor() {

    }

    public ChainedEventProcessor(ViewFinder finder) {
        this.finder = finder;
    }

    /**
     * Final so that subclasses cannot skip the chain walk; they supply only evaluate.
     */
    public final void process(EventType type, EventInfo event, ActiveAnimationTracker tracker) throws ProcessingAbortException {
        long l = System.currentTimeMillis();

        ProcessOutcome outcome = evaluate(type, event, tracker);
        // A Discard stops the whole chain with an exception that names this processor through
        // toString, so later links never see the event.
        if (outcome == ProcessOutcome.Discard) {
            String msg = String.format("Event aborted at processor %s", this);
            throw new AbortException(msg);
        }
        // A null next marks the tail of the chain.
        if (next != null) {
            next.process(type, event, tracker);
        }
    }

    public abstract ProcessOutcome evaluate(EventType type, EventInfo event, ActiveAnimationTracker tracker) throws ProcessingAbortException;

    public enum ProcessOutcome {
        Discard,
        Processed;

        /**
         * Builds a new array on each call, so callers may change it freely.
         */
        public static ProcessOutcome[] allOutcomes() {
            return new ProcessOutcome[]{Discard, Processed};
        }
    }
}
