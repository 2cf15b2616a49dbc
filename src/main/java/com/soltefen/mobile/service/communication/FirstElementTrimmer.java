/*
 * Returns element 0 of a String array with surrounding whitespace trimmed; a null element throws.
 */
package com.soltefen.mobile.service.communication;

import java.util.function.Function;

public final class FirstElementTrimmer implements Function {
    @Override
    public final Object apply(Object object) {
        return ((String[])object)[0].trim();
    }
}
