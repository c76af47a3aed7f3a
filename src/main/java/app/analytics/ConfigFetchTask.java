/*
 * Reads one configuration flag for the host measurement service's current app id, picked by kind,
 * and publishes the value through a shared AtomicReference. The reference is also the monitor.
 * Each branch sets the value while holding its lock and then calls notify, so a thread blocked in
 * wait on the same reference wakes with the value already set. Kind 0 reads a long flag, 1 a
 * string flag, 2 an int flag, 3 a double flag, and any other kind a boolean flag.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {
    public final int kind;
    public final CallbackOwner owner;
    /**
     * Shared with the waiting caller as both the result slot and the object whose monitor is
     * locked and notified.
     */
    public final AtomicReference result;

    public ConfigFetchTask(CallbackOwner customCallback, AtomicReference reference, int kind) {
        this.kind = kind;
        this.owner = customCallback;
        this.result = reference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // notify requires holding the monitor, which is why set and notify both sit inside
                // this synchronized block.
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        MeasurementService measurementService = (MeasurementService) this.owner.host;
                        atomicReference.set(measurementService.config.getLongFlag(measurementService.identity().getAppId(), FlagRegistry.LONG_FLAG));
                    } finally {
                        // notify is in finally so a waiter still wakes if the lookup throws; in
                        // that case the reference keeps whatever value it held before.
                        this.result.notify();
                    }
                }
                return;
            case 1:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference2 = this.result;
                        MeasurementService measurementService2 = (MeasurementService) this.owner.host;
                        MeasurementConfig config = measurementService2.config;
                        String appId = measurementService2.identity().getAppId();
                        Flag flag = FlagRegistry.STRING_FLAG;
                        String value;
                        // With no app id, the flag is resolved from null rather than from a
                        // per-app lookup. Otherwise config.source supplies the stored value for
                        // the app id and the flag's key, and flag.get turns that into the result.
                        if (appId == null) {
                            value = (String) flag.get(null);
                        } else {
                            value = (String) flag.get(config.source.getValue(appId, flag.key));
                        }
                        atomicReference2.set(value);
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 2:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference3 = this.result;
                        MeasurementService measurementService3 = (MeasurementService) this.owner.host;
                        atomicReference3.set(measurementService3.config.getIntFlag(measurementService3.identity().getAppId(), FlagRegistry.INT_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 3:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference4 = this.result;
                        MeasurementService measurementService4 = (MeasurementService) this.owner.host;
                        atomicReference4.set(measurementService4.config.getDoubleFlag(measurementService4.identity().getAppId(), FlagRegistry.DOUBLE_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            // Every kind other than 0 to 3, negative values included, lands here and reads the
            // boolean flag.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference5 = this.result;
                        MeasurementService measurementService5 = (MeasurementService) this.owner.host;
                        atomicReference5.set(measurementService5.config.getBooleanFlag(measurementService5.identity().getAppId(), FlagRegistry.BOOLEAN_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
