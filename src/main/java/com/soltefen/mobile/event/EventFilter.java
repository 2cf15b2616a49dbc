package com.soltefen.mobile.event;

import com.soltefen.mobile.event.process.BatchPolicy;

import java.util.List;

/**
 * Drain policy that lets every queued event through.
 */
public final class EventFilter implements BatchPolicy {

    @Override
    public int countFittingEvents(List data) {
        // A null list counts as zero events.
        return data == null ? 0 : data.size();
    }
}
