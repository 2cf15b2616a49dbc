package com.soltefen.mobile.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Window;

import com.soltefen.mobile.event.process.handlers.PixelCopyFinishedListener;

public final class BitmapHelper {

    /**
     * Lint's API-level check is suppressed here, so callers must make sure the platform supports
     * this PixelCopy request.
     */
    @SuppressLint("NewApi")
    public static void requestPixelCopy(Window window, Bitmap bitmap, PixelCopyFinishedListener listener, Handler handler) {
        PixelCopy.request(window, bitmap, listener, handler);
    }
}
