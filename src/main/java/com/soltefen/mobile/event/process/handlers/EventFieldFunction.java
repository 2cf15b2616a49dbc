/*
 * Reads the text of an element, assuming every input is a ViewElementInfo.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.ViewElementInfo;

import java.util.function.Function;

public final class EventFieldFunction implements Function<Object, CharSequence>{
    @Override
    public CharSequence apply(Object o) {
        return ((ViewElementInfo) o).text;
    }
}
