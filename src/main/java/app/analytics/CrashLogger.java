/*
 * Handles uncaught thread exceptions by logging the throwable with a fixed message to the host
 * measurement service's error log. The method is synchronized, so concurrent crashes are logged
 * one at a time.
 */
package app.analytics;

public final class CrashLogger implements Thread.UncaughtExceptionHandler {
    public final TaskQueue2 taskQueue;
    public final String message;

    public CrashLogger(TaskQueue2 custom, String str) {
        this.taskQueue = custom;
        this.message = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        MeasurementLogger logger = ((MeasurementService) this.taskQueue.host).logger;
        MeasurementService.checkLogger(logger);
        logger.error.logWithValue(th, this.message);
    }
}
