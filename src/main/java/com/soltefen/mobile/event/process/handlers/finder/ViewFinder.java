/*
 * Holds the state shared by the view finders: a stack of candidate views with the newest on top,
 * plus per-view maps of the event name and view set label given when each view was pushed.
 * getResult turns one chosen view into a (view, properties) pair and always clears all state, so
 * each traversal's results can be read only once.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.util.Pair;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

import com.soltefen.mobile.view.ViewVisitor;

public abstract class ViewFinder extends ViewVisitor {

    public final LinkedList<View> viewStack;
    public final HashMap<View, String> eventNames;
    public final HashMap<View, String> viewSets;
    public final HashSet<Integer> semanticIds;
    public static final Pair<View, Map<String, Object>> EMPTY_RESULT = new Pair<>(null, null);

    protected ViewFinder() {
        viewStack = new LinkedList<>();
        eventNames = new HashMap<>();
        viewSets = new HashMap<>();
        semanticIds = new HashSet<>();
    }

    public final Pair<View, Map<String, Object>> getResult(View target) {
        try {
            if (target == null) {
                return EMPTY_RESULT;
            }
            String eventName = eventNames.get(target);
            String tarViewSet = viewSets.get(target);
            return buildResult(target, eventName, tarViewSet);
        } finally {
            reset();
        }
    }

    public final Pair<View, Map<String, Object>> buildResult(View target, String eventName, String tarViewSet) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("event", eventName);
        paramsMap.put("viewSet", tarViewSet);
        paramsMap.put("viewClass", target.getClass().getSimpleName());
        if (!semanticIds.isEmpty()) {
            // The ids are copied so that reset does not empty the returned set.
            paramsMap.put("semanticIdsKey", new HashSet<>(semanticIds));
        }
        return new Pair<>(target, paramsMap);
    }

    /**
     * push adds at the head, so peek returns the latest view; pushing a view again adds a
     * duplicate stack entry but overwrites its labels.
     */
    public final void pushView(View v, String eventName, String tarViewSet) {
        viewStack.push(v);
        eventNames.put(v, eventName);
        viewSets.put(v, tarViewSet);
    }

    public final void reset() {
        viewStack.clear();
        eventNames.clear();
        viewSets.clear();
        semanticIds.clear();
    }
}
