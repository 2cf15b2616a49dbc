/*
 * Takes a snapshot for a touch event only when the shared SnapshotHandler's mode allows it. In All
 * mode every touch captures. In Load mode only a touch that finds the window tracker's
 * pendingSnapshot flag set captures, and any other mode never captures. The capture itself goes
 * through captureSnapshot, just as in BitmapCaptureHandler.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.exceptions.SdkAbortException;

public final class TouchBitmapHandler implements SnapshotHandler.SnapshotTaker {

    public final SnapshotHandler captureHandler;

    public TouchBitmapHandler(SnapshotHandler handler) {
        captureHandler = handler;
    }

    @Override
    public SnapshotHandler.SnapshotResult take(EventInfo type,
                                                ActiveAnimationTracker tracker,
                                                ScreenshotMasker.ScreenshotCanvas screenshotCanvas) throws SdkAbortException {
        boolean shouldCapture;
        SnapshotHandler.SnapshotMode mode = captureHandler.snapshotMode;
        if (SnapshotHandler.SnapshotMode.All == mode) {
            shouldCapture = true;
        } else if (SnapshotHandler.SnapshotMode.Load == mode) {
            // In Load mode the tracker's pending flag is consumed by this touch.
            ViewStackTracker stackTracker = captureHandler.windowContext;
            shouldCapture = stackTracker.pendingSnapshot;
            // Clearing the flag means only the first touch after the flag is set gets a snapshot;
            // later touches are skipped until the flag is set again.
            stackTracker.pendingSnapshot = false;
        } else {
            // Any other mode turns off touch snapshots completely.
            shouldCapture = false;
        }
        if (!shouldCapture) {
            SnapshotHandler.logger.log('d', "Touch event should be ignored");
            return SnapshotHandler.SnapshotResult.BitmapNotTaken;
        }

        // A skipped touch and a failed capture both give BitmapNotTaken.
        return (captureHandler.captureSnapshot(type, tracker, screenshotCanvas))
                ? SnapshotHandler.SnapshotResult.BitmapTaken
                : SnapshotHandler.SnapshotResult.BitmapNotTaken;
    }
}
