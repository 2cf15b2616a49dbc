/*
 * Splits a string at the first '=' only, so "a=b=c" gives ["a", "b=c"]; without '=' there is one
 * element.
 */
package com.soltefen.mobile.service.communication;

import java.util.function.Function;

public final class KeyValueSplitter implements Function {
    @Override
    public final Object apply(Object object) {
        return ((String)object).split("=", 2);
    }
}
