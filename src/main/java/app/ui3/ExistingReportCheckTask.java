package app.ui3;

import android.util.Log;

import app.files.FileStore;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Decides whether a crash needs reporting. A marker file in the file store's directory counts, and
 * it is deleted once seen; without it, the current session's crash record in the session store
 * decides.
 */
public final class ExistingReportCheckTask implements Callable<Boolean> {

    private static final String TAG = "FirebaseCrashlytics";

    public final EventHandler controller;

    public ExistingReportCheckTask(EventHandler controller) {
        this.controller = controller;
    }

    @Override
    public Boolean call() throws Exception {
        final EventHandler controller = this.controller;
        TargetPredicate crashController = controller.targetPredicate;

        final CrashMarker exclusiveNativeCrashFilesObj = crashController.crashMarker;
        final FileStore fileStore = exclusiveNativeCrashFilesObj.fileStore;

        final String baseFileName = exclusiveNativeCrashFilesObj.markerName;

        boolean exists = new File(fileStore.filesDir, baseFileName).exists();
        // Without the marker, a null session id gives false without consulting the store.
        if (!exists) {
            final String lastSessionId = crashController.getCurrentSessionId();
            if (lastSessionId != null && crashController.sessionStore.hasCrash(lastSessionId)) {
                return true;
            }

            return false;
        }

        Log.isLoggable(TAG, Log.VERBOSE);

        final FileStore fileWorklist = exclusiveNativeCrashFilesObj.fileStore;
        // Deleting consumes the marker, so a repeated call falls back to the session store check.
        // The result of delete is ignored, and true is returned either way.
        new File(fileWorklist.filesDir, baseFileName).delete();

        return true;
    }
}
