/*
 * Returns element 0 of a String array; an empty array throws ArrayIndexOutOfBoundsException.
 */
package com.soltefen.mobile.service.communication;

import java.util.function.Function;

public final class FirstElementExtractor implements Function {
    @Override
    public final Object apply(Object object) {
        return ((String[])object)[0];
    }
}
