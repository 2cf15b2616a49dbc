/*
 * Passes a PixelCopy result code to a ResultCallback, with a null result value, a success flag and
 * an exception only on failure.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.PixelCopy;

import com.soltefen.mobile.utils.callbacks.ResultCallback;

/**
 * A simple implementation of the  {@link PixelCopy.OnPixelCopyFinishedListener}.
 * Reports the result of a pixel copy request to the given callback.
 */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final ResultCallback callback;
    public PixelCopyCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {

        try {
            ScreenshotMasker.LOG.log('d', "onPixelCopyResult %s", copyResult);
            // Any code other than SUCCESS becomes an exception whose message carries that code.
            callback.onResult(null, copyResult == PixelCopy.SUCCESS,
                    copyResult == PixelCopy.SUCCESS ? null : new Exception("Failed pixel copy with error: " + copyResult)
            );
        }
        catch (Throwable t) {
            // If logging or onResult throws, onResult is called again with failure, so the
            // callback can receive two calls.
            callback.onResult(null, false, new Exception("PixelCopy FAILED! due to exception!"));
            ScreenshotMasker.LOG.log('e', "Error in onPixelCopyResult %s", copyResult, t);
        }
    }

}
