/*
 * Supplies one shared InstanceFactory whose create method passes the dependency container to the
 * analytics registrar's component lambda.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;

/**
 * Single shared instance; creation is delegated to the registrar's component lambda.
 */
public final class AnalyticsComponentFactory implements InstanceFactory {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        // No checks or catching here, so whatever the lambda returns or throws reaches the caller
        // unchanged.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
