/*
 * Wraps a function so that any Exception it throws becomes a null result; Errors still propagate.
 */
package com.soltefen.mobile.utils;

import java.util.function.Function;

public final class SafeFunction implements Function {
    public final Function f;

    public SafeFunction(Function function) {
        this.f = function;
    }

    @Override
    public Object apply(Object o) {
        try {
            return f.apply(o);
        } catch (Exception ignore){
            return null;
        }
    }
}
