/*
 * Maps a NameKey to its name and returns null for a null input; ScreenNamesState uses it to get
 * fragment names.
 */
package com.soltefen.mobile.monitoring;

import com.soltefen.mobile.model.NameKey;

import java.util.function.Function;

public final class ValueExtractor implements Function {

    @Override
    public final Object apply(Object input) {
        NameKey history = (NameKey) input;
        if (history == null) {
            return null;
        }
        return history.name;
    }
}
