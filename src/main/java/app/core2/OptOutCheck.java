/*
 * Fails startup with code 8 when the private preferences file "SoltefenConfiguration.xml" holds
 * optOut set to true. A missing file or key reads as false, so startup continues.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

public final class OptOutCheck implements StartupChecker.Check {
    public final Context context;

    public OptOutCheck(Context context) {
        this.context = context;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("SoltefenConfiguration.xml", 0);
        if (sharedPreferences.getBoolean("optOut", false)) {
            throw new com.soltefen.mobile.exceptions.StartupException("User has opted out from Session monitoring", 8);
        }
    }
}
