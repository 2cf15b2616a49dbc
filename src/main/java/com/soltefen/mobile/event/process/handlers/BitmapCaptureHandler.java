/*
 * Turns a snapshot request into a result by delegating the capture to the shared SnapshotHandler,
 * with no extra condition. It is the unconditional counterpart to TouchBitmapHandler, which checks
 * the snapshot mode before it captures.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.exceptions.SdkAbortException;

public final class BitmapCaptureHandler implements SnapshotHandler.SnapshotTaker {

    public final SnapshotHandler captureHandler;

    public BitmapCaptureHandler(SnapshotHandler handler) {
        captureHandler = handler;
    }

    @Override
    public SnapshotHandler.SnapshotResult take(EventInfo type,
                                                ActiveAnimationTracker tracker,
                                                ScreenshotMasker.ScreenshotCanvas screenshotCanvas) throws SdkAbortException {
        // The boolean from captureSnapshot maps one-to-one onto the two result values, so any
        // capture that returns false is reported as BitmapNotTaken.
        return (captureHandler.captureSnapshot(type, tracker, screenshotCanvas))
                ? SnapshotHandler.SnapshotResult.BitmapTaken
                : SnapshotHandler.SnapshotResult.BitmapNotTaken;
    }
}
