/*
 * Counts occurrences of coordinate pairs in a two-level concurrent map: the outer key is x, the
 * inner key is y, and the value is a Double count.
 */
package com.soltefen.mobile.event.touch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventCounter {

    /**
     * counters keyed by x, then by y
     *  ex:
     *      "76": {"174": 1.0}
     *      "76": {"175": 1.0} ,
     *      "76": {"174.5": 1.0}
     */
    public final ConcurrentHashMap counters = new ConcurrentHashMap<>();

    /**
     * Reads the current count, which is 0 when x or y is absent, adds 1 and stores it. For
     * example, two calls with ("76","174") leave 2.0 under "76" then "174".
     */
    public final void incrementCounter(final String x , final String y){
        final ConcurrentHashMap counters = this.counters;
        double counter = 0;
        if(counters.containsKey(x))
        {
            final Double aDouble = (Double)((Map)counters.get(x)).get(y);
            if (aDouble != null) {
                counter = aDouble;
            }
        }
        counter +=1;
        if(!counters.containsKey(x))
        {
            counters.put(x, new ConcurrentHashMap<>());
        }
        ((Map) counters.get(x)).put(y, counter);
    }
}
