/*
 * Receives progress updates as an int perc value.
 */
package com.soltefen.mobile.lifecycle;

public interface ProgressListener {
    void onProgress(int perc);
}
