/*
 * Forwards a request to copy a window's pixels into a bitmap to PixelCopy, which reports
 * completion to the listener through the handler.
 */
package com.soltefen.mobile.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Window;


public final class BitmapHelper {

    @SuppressLint("NewApi")
    public static void requestPixelCopy(Window window, Bitmap bitmap, PixelCopy.OnPixelCopyFinishedListener listener, Handler handler) {
        PixelCopy.request(window, bitmap, listener, handler);
    }
}
