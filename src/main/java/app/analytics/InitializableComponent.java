/*
 * Adds a one-time initialization step to a managed component and keeps the service's component and
 * initialized counters in step. If onInitialize throws, neither the flag nor the count changes, so
 * initialize may be retried.
 */
package app.analytics;

public abstract class InitializableComponent extends ManagedComponent {
    public boolean initialized;
    public InitializableComponent(Checks service) {
        super(service);
        service.componentCount++;
    }
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.service.initializedCount++;
        this.initialized = true;
    }
    public abstract void onInitialize();
}
