package core;

/**
 * Host side of the external plugin engines.
 */
public interface PluginHost {

    /**
     * Common type of the engines a plugin source supplies.
     */
    interface Marker {
    }
}
