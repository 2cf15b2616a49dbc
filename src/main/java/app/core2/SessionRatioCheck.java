/*
 * Decides whether this session is sampled for monitoring and fails startup with code 8 if it is
 * not. It hands the app and device session ratios to ConfigurationManager.determineMonitorSession,
 * together with a MonitorSessionListener over the same properties. It then reads the
 * "monitorSession" flag, which defaults to true when it was never set.
 */
package app.core2;

import android.content.Context;

public final class SessionRatioCheck implements StartupChecker.Check {
    public final Context context;
    public final com.soltefen.mobile.service.ServiceProperties settings;

    public SessionRatioCheck(com.soltefen.mobile.service.ServiceProperties settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void check() throws com.soltefen.mobile.exceptions.StartupException {
        Context appContext = this.context;
        com.soltefen.mobile.service.ServiceProperties properties = this.settings;
        Integer sessionRatio = (Integer) properties.getOrDefault(null, "monitorSessionRatio");
        Integer deviceSessionRatio = (Integer) properties.getOrDefault(null, "deviceMonitorSessionRation");
        try {
            com.soltefen.mobile.service.configuration.ConfigurationManager.determineMonitorSession(appContext, deviceSessionRatio, sessionRatio, new MonitorSessionListener(properties));
        } catch (Exception e) {
            StartupChecker.log.logException('e',"this exception shouldn't happen.. ",e);
        }
        Boolean monitorSession = (Boolean) properties.getOrDefault(Boolean.TRUE, "monitorSession");
        if (!monitorSession) {
            throw new com.soltefen.mobile.exceptions.StartupException("Session configured to not be monitored", 8);
        }
    }
}
