/*
 * Uses the input only for its length; the text returned is the first len characters of a
 * RepeatedCharSequence of '0'.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.utils.RepeatedCharSequence;

import java.util.function.Function;

public final class ZeroPaddingFunction implements Function<String, String> {

    @Override
    public String apply(String str) {
        // A null input throws a NullPointerException here.
        int len = str.length();
        return TextUtils.substring(new RepeatedCharSequence('0',len),0,len);
    }
}
