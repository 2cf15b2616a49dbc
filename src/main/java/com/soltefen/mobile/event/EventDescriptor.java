/*
 * Holds one event definition in immutable fields (name, fire rate, rule id and value, label id)
 * next to a mutable completed flag, and toString renders them on one line.
 */
package com.soltefen.mobile.event;

import android.annotation.SuppressLint;

public final class EventDescriptor{
    public final String name;
    public final String fireRate;
    public final Integer ruleId;
    public final String ruleValue;
    public final int labelId;
    public boolean completed;

    /**
     * labelId arrives boxed and is unboxed into the int field, so a null labelId throws
     * NullPointerException here; ruleId stays boxed and may be null.
     */
    public EventDescriptor(String name, String fireRate,
                           Integer ruleId, String ruleValue, Integer labelId) {
        this.name = name;
        this.fireRate = fireRate;
        this.ruleId = ruleId;
        this.ruleValue = ruleValue;
        this.labelId = labelId;
    }
    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        return String.format("Event: [name=%s; fireRate=%s; ruleId=%d; ruleValue=%s;labelId=%d;isCompleted=%b]",
                name,fireRate,ruleId,ruleValue, labelId,false);
    }
}
