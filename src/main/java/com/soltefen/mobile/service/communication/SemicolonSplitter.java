/*
 * Splits a string at every ';' and drops trailing empty pieces, so "a;b;" gives ["a", "b"].
 */
package com.soltefen.mobile.service.communication;

import java.util.function.Function;

public final class SemicolonSplitter implements Function {
    @Override
    public final Object apply(Object object) {
        return ((String)object).split(";");
    }
}
