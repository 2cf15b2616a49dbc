/*
 * Callback contract for items being added or removed and for a full reset.
 */
package com.soltefen.mobile.lifecycle;

public interface ItemListener {

    void onItemAdded(Object item);

    void onItemRemoved(Object item);

    void onReset();

}
