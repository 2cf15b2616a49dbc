/*
 * Base for components that are counted on the host when built and that mark themselves initialized
 * at most once.
 */
package app.core;

public abstract class Initializable extends Component {
    public boolean initialized;

    public Initializable(ServiceHost host) {
        super(host);
        this.host.componentCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When a subclass skips init, the flag stays false, so checkInitialized still throws and
        // initialize may be called again.
        if (shouldSkipInit()) {
            return;
        }
        this.host.initializedCount.incrementAndGet();
        this.initialized = true;
    }

    public abstract boolean shouldSkipInit();
}
