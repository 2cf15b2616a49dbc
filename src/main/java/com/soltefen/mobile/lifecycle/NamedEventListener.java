/*
 * Callback contract notified with the new name whenever a name changes.
 */
package com.soltefen.mobile.lifecycle;

public interface NamedEventListener {
    void onNameChanged(String name);
}
