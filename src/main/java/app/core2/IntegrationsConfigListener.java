/*
 * Takes integration settings from remote configuration. It keeps the integrations list and tells
 * the IntegrationManager each time a load brings at least one entry.
 */
package app.core2;

import com.soltefen.mobile.service.SessionMetadata;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public final class IntegrationsConfigListener implements ConfigurableSettings {

    public final IntegrationManager host;
    public Collection<Map<String, String>> integrations;

    public IntegrationsConfigListener(IntegrationManager host, SessionMetadata metadata) {
        this.host = host;
    }

    @Override
    public HashSet getKeys() {
        return Configuration.INTEGRATIONS_KEYS;
    }

    @Override
    public void load(Configuration configuration) {
        String customerId = (String) configuration.getProperty("customerId");
        // Falls back to an empty list when the configuration has no integrations, and the host is
        // notified on every load with a non-empty list, not only the first.
        integrations = (Collection<Map<String, String>>) configuration.getCollection(Collections.EMPTY_LIST, "integrations");
        if (!integrations.isEmpty()) {
            host.onIntegrationsConfigured();
        }
    }
}
