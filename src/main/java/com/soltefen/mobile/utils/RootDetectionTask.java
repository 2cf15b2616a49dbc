/*
 * Runs a chain of root indicators as a Callable and returns true at the first one that fires. A
 * result already cached on the RootDetector is returned without running any check; this task only
 * reads that cache. The time taken is logged whenever the checks run.
 */
package com.soltefen.mobile.utils;

import android.os.Build;

import com.soltefen.mobile.logging.Logger;

import java.io.File;
import java.util.concurrent.Callable;

public final class RootDetectionTask implements Callable<Boolean> {

    public final RootDetector detector;

    public RootDetectionTask(RootDetector detector) {
        this.detector = detector;
    }

    @Override
    public Boolean call() {
        boolean isRooted = false;
        long start = System.currentTimeMillis();
        Logger log = RootDetector.LOG;
        // This early return comes before the try block, so the timing log in finally is skipped.
        if (detector.cachedRooted != null) {
            return detector.cachedRooted;
        }
        try {
            // The checks below form an else-if chain: the first hit ends it, and later checks,
            // including those that start processes, are not run.
            log.log('d',  "isDeviceRooted start");
            // CHECK 1: Test keys
            if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
                isRooted = true;
            }
            // CHECK 2: SU binary
            else if (RootDetector.hasSuBinary()) {
                isRooted = true;
            } else if (RootDetector.hasWhichSu()) {
                isRooted = true;
            }
            // CHECK 3: In Apps
            else if (new File("/system/app/Superuser.apk").exists()) {
                isRooted = true;
            }
            // CHECK 4: SU Apps
            else if (RootDetector.hasSuperuserPackage(detector.context)) {
                isRooted = true;
            }
            else if (RootDetector.isDebuggable()) {
                isRooted = true;
            }
            else if (RootDetector.hasWritableSystemPath()) {
                isRooted = true;
            }
            else if (RootDetector.hasBusybox()) {
                isRooted = true;
            }
            // CHECK  XPosed Framework
            else {
                try {
                    // Loading the hooking framework's bridge class succeeds only when that class
                    // is present in the process, which counts as rooted.
                    Class.forName("de.robv.android.xposed.XposedBridge");
                    isRooted = true;
                } catch (Exception e) {
                    isRooted = false;
                }
            }
        } catch (Exception e) {
            // An exception in any check is logged, and the result stays false.
            log.log('d',  "isDeviceRooted failed", e);
        } finally {
            log.log('d',  "isDeviceRooted end took %d ms", System.currentTimeMillis() - start);
        }
        return isRooted;
    }
}
