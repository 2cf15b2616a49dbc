/*
 * Callback contract notified when a value is set, or cleared along with its previous value.
 */
package com.soltefen.mobile.lifecycle;

public interface ValueObserver {

    void onValueSet(Object value);

    void onValueCleared(Object oldValue);
}
