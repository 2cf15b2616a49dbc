/*
 * Turns a loaded configuration into a session outcome on the callback: started, with an optional
 * warning, or excluded with a reason. load checks monitorSession first, then the WiFi-only upload
 * policy against the current network, then isDeviceMonitored, and the first match decides.
 * Configuration errors are passed straight to the callback's onError.
 */
package app.core2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

// Reports the outcome of a loaded configuration to the session callback
public final class SessionConfigListener implements com.soltefen.mobile.lifecycle.ConfigurationErrorListener {

    public final com.soltefen.mobile.service.configuration.ConfigurationManager configManager;
    public final com.soltefen.mobile.service.configuration.UploadPolicySettings configSettings;

    public final ReportSink sessionCallback;

    public SessionConfigListener(com.soltefen.mobile.service.configuration.ConfigurationManager configManager,
                                 com.soltefen.mobile.service.configuration.UploadPolicySettings configSettings,
                                 ReportSink sessionCallback) {
        this.configManager = configManager;
        this.configSettings = configSettings;
        this.sessionCallback = sessionCallback;
        // The check comes after the fields are set, but the constructor still throws, so no
        // listener exists with a null callback and later calls need no null checks.
        if (sessionCallback == null) {
            throw new NullPointerException("expecting session callback");
        }
    }

    @Override
    public final HashSet getKeys() {
        // Returns the shared static key set itself rather than a copy.
        return com.soltefen.mobile.service.configuration.Configuration.sessionKeys;
    }

    @Override
    public final void onError(Throwable throwable) {
        sessionCallback.onError(throwable);
    }

    @Override
    public final void load(com.soltefen.mobile.service.configuration.Configuration conf) {
        Map<String, Object> attributes = Collections.unmodifiableMap(com.soltefen.mobile.service.configuration.ConfigurationManager.rawConfiguration);
        boolean isMonitored = (Boolean) conf.getValue(Boolean.FALSE, "monitorSession");
        if (isMonitored) // Config is loaded and session is ok - starting session
        {
            // Started case: the callback receives the read-only raw configuration, then the
            // warning only when warnMsg is neither null nor empty.
            sessionCallback.onUserProperties(attributes);
            String warningMessage = (String) conf.getProperty("warnMsg");
            if (!TextUtils.isEmpty(warningMessage)) {
                sessionCallback.onName(warningMessage);
            }
        } else if (1 == configSettings.policy.intValue()
                && com.soltefen.mobile.utils.NetworkUtils.NetworkType.Wifi != configSettings.model.networkType) {
            // Reached only when monitoring is off, policy equals 1 and the network type is not
            // Wifi; on Wifi with the same policy, control falls to the device check below.
            sessionCallback.onScreen("Session configured to be monitored on WiFi only", attributes);
        } else {
            boolean isDeviceMonitored = (Boolean) conf.getValue(Boolean.TRUE, "isDeviceMonitored");
            if (!isDeviceMonitored) {
                sessionCallback.onScreen("Device type is filtered out due to configuration", attributes);
            } else {
                sessionCallback.onScreen("Session configured to not be monitored", attributes);
            }
        }
    }
}
