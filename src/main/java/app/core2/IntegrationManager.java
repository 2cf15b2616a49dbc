package app.core2;

/** Told when the loaded configuration names integrations. */
public interface IntegrationManager {
    /**
     * Carries no data; the configured integrations are not passed in.
     */
    void onIntegrationsConfigured();
}
