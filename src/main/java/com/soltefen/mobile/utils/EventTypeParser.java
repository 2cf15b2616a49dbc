/*
 * Function that casts its input to String and resolves it to an EventType, yielding null for
 * unknown names.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.event.EventType;

import java.util.function.Function;

public final class EventTypeParser implements Function {

    @Override
    public Object apply(Object o) {
        String value = (String)o;
        return EnumUtils.findEnumByName(EventType.class,value);
    }
}
