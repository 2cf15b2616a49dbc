/*
 * Per-app record of a named property with its creation time, a trigger flag and a time to live.
 * active is the only mutable field and always starts false.
 */
package app.core;

public final class UserPropertyRecord {
    public final String appId;
    public final long creationTime;
    public final String name;
    public final boolean triggered;
    public final long timeToLive;
    public boolean active;

    public UserPropertyRecord(String appId, String name, long creationTime) {
        // Defaults to not triggered and a time to live of 0.
        this(appId, name, creationTime, false, 0L);
    }

    public UserPropertyRecord(String appId, String name, long creationTime, boolean triggered, long timeToLive) {
        this.appId = appId;
        this.name = name;
        this.creationTime = creationTime;
        this.active = false;
        this.triggered = triggered;
        this.timeToLive = timeToLive;
    }
}
