/*
 * Fails startup with code 1 when the device SDK level is above StartupChecker.maxAge. The
 * exception is skipped, with only a log line, when the host's loaded config sets
 * recordUnsupportedOSMajorVer to true.
 */
package app.core2;

import android.os.Build;

import com.soltefen.mobile.exceptions.StartupException;
import com.soltefen.mobile.service.configuration.MapConfiguration;

public final class MaxSdkCheck implements StartupChecker.Check {
    public final StartupChecker host;

    public MaxSdkCheck(StartupChecker startupChecker) {
        this.host = startupChecker;
    }

    public final void check() throws StartupException {
        int i = Build.VERSION.SDK_INT;
        Integer maxAge = StartupChecker.maxAge;
        // Equal levels pass. For example, with maxAge 34, a device on 34 passes and a device on 35
        // fails.
        if (i > maxAge.intValue()) {
            StartupChecker.log.log('d', "Current SDK Version: %s is not supported by Glassbox", Integer.valueOf(i));
            StartupChecker startupChecker = this.host;
            MapConfiguration mapConfiguration = startupChecker.config;
            // With no config loaded, the override cannot apply and the check always throws. The
            // flag defaults to false when it is absent.
            if (mapConfiguration == null || !mapConfiguration.resolveValue("recordUnsupportedOSMajorVer", Boolean.FALSE, false).booleanValue()) {
                throw new StartupException("SDK level unsupported. latest supported SDK is " + maxAge, 1);
            }
            StartupChecker.log.log('d', "Android SDK Version check ignored due to Configuration.");
        }
    }
}
