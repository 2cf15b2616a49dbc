/*
 * Fails startup with code 0 when the device SDK level is below StartupChecker.minAge; a device
 * exactly at minAge passes.
 */
package app.core2;

import android.os.Build;

import com.soltefen.mobile.exceptions.StartupException;

public final class MinSdkCheck implements StartupChecker.Check {

    @Override
    public final void check() throws StartupException {
        if (StartupChecker.minAge.intValue() > Build.VERSION.SDK_INT) {
            throw new StartupException("Insufficient sdk level, Soltefen Agent requires SDK level 24 to run", 0);
        }
    }
}
