/*
 * Collapses back-to-back repeats of the same run of stack frames, as deep recursion produces, and
 * provides log-tag and class-name helpers. filter maps each frame to the index where it was last
 * seen; meeting a frame again, it checks whether the run since then repeats at once and, if so,
 * copies that run only while fewer than ten have been counted, then jumps past it.
 */
package com.soltefen.mobile.utils;

import android.text.TextUtils;


import app.core2.Labeled;

import java.util.HashMap;


public final class StackTraceCompactor {

    public final int kind;

    public StackTraceCompactor(int kind) {
        this.kind = kind;
    }

    public StackTraceElement[] filter(StackTraceElement[] elements) {
        java.util.HashMap highw = new java.util.HashMap();
        StackTraceElement[] notRecur = new StackTraceElement[elements.length];
        int loops = 1;
        int count = 0;
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            Integer line = (Integer) highw.get(element);
            if (line != null) {
                int current = i;
                int last = line.intValue();
                int distance = current - last;
                // The run must fit again before the end to be compared; frames A B A B at i = 2
                // give distance 2 and compare A B with A B.
                if (current + distance <= elements.length) {
                    boolean broken = false;
                    for (int walk = 0; walk < distance; walk++) {
                        if (!elements[last + walk].equals(elements[current + walk])) {
                            broken = true;
                            break;
                        }
                    }
                    if (!broken) {
                        int topCount = i - line.intValue();
                        // a repeated block is copied at most nine times in a row
                        if (loops < 10) {
                            System.arraycopy(elements, i, notRecur, count, topCount);
                            count += topCount;
                            loops++;
                        }
                        highw.put(element, i);
                        i += topCount - 1;
                        continue;
                    }
                }
            }
            notRecur[count] = elements[i];
            count++;

            // Any frame copied outside a repeat restarts the count, so a later separate recursion
            // gets its own limit.
            loops = 1;
            highw.put(element, i);
        }
        StackTraceElement[] res = new StackTraceElement[count];
        System.arraycopy(notRecur, 0, res, 0, count);

        // When nothing was dropped the input array itself is returned.
        return count < elements.length?res:elements;
    }

    public static String getLogTag(Object object) {
        if(object instanceof Labeled && !TextUtils.isEmpty(((Labeled)object).label())) {
            return ((Labeled)object).label();
        } else if(object != null) {
            return object.getClass().getSimpleName();
        }
        return null;
    }

    public static String stripPackage(String name) {
        if(TextUtils.isEmpty(name)){
            return name;
        }
        int index = name.lastIndexOf(".");
        // index > 0 leaves names with no dot or only a leading dot as they are; a.b.C becomes C.
        if(index > 0){
            name = name.substring(index+1);
        }
        return name;
    }
}
