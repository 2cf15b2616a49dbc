/*
 * Holds a ConfigClient reference as a BaseRef subtype.
 */
package api.internal;

public final class ManagerRef extends BaseRef {
    public final ConfigClient manager;

    public ManagerRef(ConfigClient client, ListenerHolder.ListenerKey key) {
        this.manager = client;
    }
}
