/*
 * Fails startup with code 4 when the agent appears to be started from a secondary process. Only
 * when the settings report running in another process does it ask ActivityManager for the running
 * app processes and find the entry for the current pid. It throws if that entry's name equals the
 * configured process name, or if its importance is anything other than 100.
 */
package app.core2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class RecursionCheck implements StartupChecker.Check {
    public final Context context;
    public final com.soltefen.mobile.service.ServiceProperties settings;

    public RecursionCheck(com.soltefen.mobile.service.ServiceProperties settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        List<ActivityManager.RunningAppProcessInfo> appProcesses;
        if (this.settings.isRunningInOtherProcess()) {
            ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
            if (activityManager != null) {
                int currentPID = Process.myPid();
                appProcesses = activityManager.getRunningAppProcesses();
                // With fewer than two running processes, or a null list, the loop is skipped and
                // the check passes.
                if (appProcesses != null && appProcesses.size() >= 2) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
                        String processName = this.settings.getProcessName();
                        if (processInfo.pid == currentPID && (processInfo.processName.equals(processName) || 100 != processInfo.importance)) {
                            StartupChecker.log.log('e',"detected what most likely is an invocation from a remote service running on a separated process. process name %s",processName);
                            throw new com.soltefen.mobile.exceptions.StartupException("Detected Recursive invocation, Are you calling Glassbox sdk from An App onCreate method", 4);
                        }
                    }
                }
            }
        }
    }
}
