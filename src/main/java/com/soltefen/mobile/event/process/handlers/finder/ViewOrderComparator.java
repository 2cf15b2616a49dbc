/*
 * Maps a view to its order for use with Comparator.comparingInt, looking it up in the map by the
 * view's identity hash code; views absent from the map score 0.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public final class ViewOrderComparator implements ToIntFunction<Object> {

    public final Map viewOrder;

    public ViewOrderComparator(HashMap viewOrder) {
        this.viewOrder = viewOrder;
    }

    @Override
    public final int applyAsInt(Object t) {
        Integer key = System.identityHashCode((View) t);
        Integer order = (Integer) viewOrder.get(key);
        if (order == null) {
            return 0;
        }
        return order;
    }
}
