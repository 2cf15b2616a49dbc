/*
 * Builds the shared CPU profilers once, when the class loads: a no-op profiler, and a /proc-based
 * profiler for the current process on older API levels. An exception during construction is
 * logged, and any field not yet built stays null.
 */
package com.soltefen.mobile.utils.cpu;

import android.os.Build;
import android.os.Process;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.List;

public final class CpuProfilers {

    public static final Logger log = LoggerFactory.getLogger(CpuProfilers.class);
    public static final NoOpCpuProfiler noOpProfiler;
    // Stays null on API 26 and above
    public static final ProcStatCpuProfiler processProfiler;

    static {
        // Locals collect the instances so each static final field is assigned exactly once, after
        // the try, even when construction throws.
        NoOpCpuProfiler noOp = null;
        ProcStatCpuProfiler os = null;
        try {
            noOp = new NoOpCpuProfiler();
            if (Build.VERSION.SDK_INT < 26) {
                int myPid = Process.myPid();
                os = new ProcStatCpuProfiler(Integer.toString(myPid));
            }
        } catch (Exception e) {
            log.log('e', "Exception initializing profilers", e);
        }
        noOpProfiler = noOp;
        processProfiler = os;
    }

    /**
     * Reports itself unavailable, returns null history and ignores poll.
     */
    public static final class NoOpCpuProfiler implements CpuProfiler {

        @Override
        public final List<Integer> getUsageHistory() {
            return null;
        }

        @Override
        public final boolean isAvailable() {
            return false;
        }

        @Override
        public final void poll() {}
    }
}
