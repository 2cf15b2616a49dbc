/*
 * Limits a batch by the running total of element sizes against a maximum.
 */
package com.soltefen.mobile.event.process;

import java.util.Iterator;
import java.util.List;

public final class SizePolicy<S extends Sizeable> implements BatchPolicy<S> {

    public final int maxSize;

    public SizePolicy(int size) {
        maxSize = size;
    }

    /**
     * The cap is 424288 for versions above 25 and 293216 otherwise, lowered to sizeCredit but
     * never below 121072; for example, version 30 with a credit of 50000 gives 121072.
     */
    public static <S extends Sizeable> SizePolicy<S> create(int sizeCredit, int version) {
        // Upper bound depends on the version; the result never falls below a fixed minimum
        int maxSize = version > 25 ?
                424288
                : 293216;
        maxSize = Math.min(maxSize, sizeCredit);
        maxSize = Math.max(maxSize, 121072);
        return new SizePolicy<>(maxSize);
    }

    /**
     * The first element always counts, even if it alone exceeds the maximum; counting stops at the
     * first element that brings the total to maxSize or more. With a maximum of 1000 and sizes
     * 400, 400 and 300, the result is 2.
     */
    @Override
    public int countFittingEvents(List eventList) {
        if (null == eventList || eventList.isEmpty()) {
            return 0;
        }
        Iterator<S> iterator = (Iterator<S>) eventList.iterator();
        S event = iterator.next();
        int size = event.sizeOf();
        int fittingEvents = 1;

        while (iterator.hasNext()) {
            event = iterator.next();
            size += event.sizeOf();
            if (size >= maxSize) {
                break;
            }
            ++fittingEvents;
        }
        return fittingEvents;
    }
}
