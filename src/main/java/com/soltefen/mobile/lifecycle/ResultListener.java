/*
 * Callback contract that delivers a result object or reports cancellation.
 */
package com.soltefen.mobile.lifecycle;

public interface ResultListener {

    void onResult(Object result);

    void onCancel();
}
