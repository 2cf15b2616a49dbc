package com.soltefen.mobile.utils.callbacks;

import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;

/**
 * DATA is not referenced by onResult, which always takes a ViewRef, a mask flag and an exception.
 */
public interface ResultCallback<DATA> {

    /**
     * Delivers a result.
     *
     * @param data an object containing the result's data.
     * @param ex an exception containing the error, if any.
     */
    void onResult(NativePluginViewHandler.ViewRef data, boolean mask, Exception ex);
}
