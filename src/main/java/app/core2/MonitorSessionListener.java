/*
 * A Consumer that stores each Boolean it receives under the "monitorSession" key of the given
 * ServiceProperties.
 */
package app.core2;

import com.soltefen.mobile.service.ServiceProperties;

import java.util.function.Consumer;

public final class MonitorSessionListener implements Consumer {

    public final ServiceProperties service;

    public MonitorSessionListener(ServiceProperties serviceProperties) {
        this.service = serviceProperties;
    }

    public final void accept(Object obj) {
        // Any non-Boolean argument throws ClassCastException here, while null passes the cast and
        // is handed to put.
        Boolean bool = (Boolean) obj;
        service.put("monitorSession", bool);
    }
}
