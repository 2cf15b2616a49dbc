package com.soltefen.mobile.view.tags;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Store of the tags given to views (keyed by view hash); a touch on a tagged view is attributed to
 * that view.
 */
public final class TagMatcher implements TagResolver {
    /**
     * Keyed by view hashCode, so views with equal hashes share one tag. Synchronized, so tags may
     * be put from any thread.
     */
    public final Map<Integer, String> tags = Collections.synchronizedMap(new HashMap<Integer, String>());

    public boolean matches(View view) {
        return tags.containsKey(view.hashCode());
    }

    @Override
    public String resolve(View view) {
        return tags.get(view.hashCode());
    }
}
