/*
 * Binds a component to its service and hands the service's runtime to the superclass.
 */
package app.analytics;

public abstract class ManagedComponent extends ActivityCallbackSource {
    public final Checks service;

    public ManagedComponent(Checks service) {
	   super(service.runtime);
	   this.service = service;
    }
}
