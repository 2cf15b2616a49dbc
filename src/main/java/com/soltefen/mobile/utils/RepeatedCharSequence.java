/*
 * Implements CharSequence without storing any characters: every index returns the same char, and
 * sub-sequences are new instances whose length is end minus start.
 */
package com.soltefen.mobile.utils;

import android.text.TextUtils;

/**
 * A char sequence that contains a given character a given number of times.
 */
public final class RepeatedCharSequence implements CharSequence {

    public final int length;
    public final char character;

    public RepeatedCharSequence(char character, int length){
        this.length = length;
        this.character = character;
    }

    @Override
    public final char charAt(int index) {
        return character;
    }

    @Override
    public final int length() {
        return length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return new RepeatedCharSequence(character, end - start);
    }

    @Override
    public final String toString() {
        // TextUtils.substring builds a new String from this sequence, giving the character
        // repeated length times.
        return TextUtils.substring(this, 0, length);
    }
}
