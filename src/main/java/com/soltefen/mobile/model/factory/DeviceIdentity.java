package com.soltefen.mobile.model.factory;

import java.util.UUID;

/**
 * The ids a report carries: the session id (a new one on every newSession()), the user id and
 * the device id kept across sessions (tertiaryId, read from preferences by its first user).
 */
public final class DeviceIdentity {
    public String sessionId;
    public String userId;
    public String tertiaryId;

    /**
     * Synchronized like newSession(), so a reader on any thread sees the id last written there.
     */
    public synchronized String getInstanceId() {
        return sessionId;
    }

    public synchronized void newSession() {
        sessionId = UUID.randomUUID().toString();
    }
}
