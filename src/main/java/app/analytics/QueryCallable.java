/*
 * Runs one store query when called, with the query type and three strings fixed at construction.
 * call makes the owner's service ready, checks its MeasurementStore, then returns queryRows or
 * queryRecords for the stored strings in appId, qualifier, eventName order. As a Callable, it can
 * run wherever a Callable is accepted.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String appId;
    public final String eventName;
    public final EventOwner owner;
    public final int queryType;
    public final String qualifier;

    /**
     * Argument order differs from field order: str is appId, str2 is qualifier and str3 is
     * eventName.
     */
    public QueryCallable(EventOwner eventOwner, String str, String str2, String str3, int i) {
        this.queryType = i;
        this.owner = eventOwner;
        this.appId = str;
        this.qualifier = str2;
        this.eventName = str3;
    }

    @Override
    public final Object call() {
        // Types 0 and 1 both return queryRows, while type 2 and any other value return
        // queryRecords; the same strings are passed either way.
        switch (this.queryType) {
            case 0:
                EventOwner eventOwner = this.owner;
                // ensureReady runs before the store field is read, and requireInitialized then
                // rejects a store that is not initialized.
                eventOwner.service.ensureReady();
                MeasurementStore measurementStore = eventOwner.service.store;
                Checks.requireInitialized(measurementStore);
                return measurementStore.queryRows(this.appId, this.qualifier, this.eventName);
            case 1:
                EventOwner eventOwner2 = this.owner;
                eventOwner2.service.ensureReady();
                MeasurementStore measurementStore2 = eventOwner2.service.store;
                Checks.requireInitialized(measurementStore2);
                return measurementStore2.queryRows(this.appId, this.qualifier, this.eventName);
            case 2:
                EventOwner eventOwner3 = this.owner;
                eventOwner3.service.ensureReady();
                MeasurementStore measurementStore3 = eventOwner3.service.store;
                Checks.requireInitialized(measurementStore3);
                return measurementStore3.queryRecords(this.appId, this.qualifier, this.eventName);
            default:
                EventOwner eventOwner4 = this.owner;
                eventOwner4.service.ensureReady();
                MeasurementStore measurementStore4 = eventOwner4.service.store;
                Checks.requireInitialized(measurementStore4);
                return measurementStore4.queryRecords(this.appId, this.qualifier, this.eventName);
        }
    }
}
