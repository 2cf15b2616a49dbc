/*
 * Returns element 1 of a String array trimmed, so [" a", " b "] gives "b"; needs two elements.
 */
package com.soltefen.mobile.service.communication;

import java.util.function.Function;

public final class SecondTokenTrimmer implements Function {
    @Override
    public final Object apply(Object object) {
        return ((String[])object)[1].trim();
    }
}
