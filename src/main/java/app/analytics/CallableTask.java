/*
 * Packs one of several background jobs into a single Callable: the type code picks which body
 * call() runs, and target and input carry that body's receiver and argument. The bodies load a
 * stored measurement value, read an app instance id behind a storage consent check, delete or send
 * cached crash reports, hand a session or request to crash handlers, or run a barcode detector on
 * an image inside a trace section. Callers must pair each type with objects of the classes its
 * branch casts to, or call() fails with ClassCastException.
 */
package app.analytics;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.build.TaskFactory;

import app.collection.CollectionGate;

import app.crash.CrashReportController;
import app.crash.CrashTaskRunner;
import app.crash.ReportFileFilter;

import app.crashfiles.CrashFileStore;
import app.crashfiles.FileCleaner;

import app.jvmutil.NoOpTraceSection;
import app.jvmutil.TraceConfig;
import app.jvmutil.TraceSection;
import app.jvmutil.TraceSettings;

import com.google.android.gms.common.internal.Preconditions;

import app.vision.ScanInput;

import errors.CodedException;

public final class CallableTask implements Callable {
    /**
     * Selects the branch in call(): 0 to 4 have their own cases, and any other value, such as the
     * 5 set for scans, runs the detector branch.
     */
    public final int type;
    public final Object input;
    public final Object target;
    /**
     * Scan constructor: type 5 falls to the default branch, which reads input as the detector and
     * target as the image.
     */
    public CallableTask(BarcodeScannerImpl input, ScanInput target) {
        this.type = 5;
        this.input = input;
        this.target = target;
    }
    /**
     * The argument order is target, type, input, not the field order; swapping target and input
     * makes the cast in the chosen branch fail.
     */
    public CallableTask(Object target, int type, Object input) {
        this.type = type;
        this.target = target;
        this.input = input;
    }
    
    // Runs the body selected by type against target and input.
    @Override
    public final Object call() throws CodedException {
        String result = null;
        Object value = this.input;
        Object target = this.target;
        switch (this.type) {
            case 0:
                EventOwner eventOwner = (EventOwner) target;
                // The service must be ready and its store initialized before the load, or these
                // checks throw instead of reading.
                eventOwner.service.checkReady();
                MeasurementStore store = eventOwner.service.store;
                Checks.requireInitialized(store);
                return store.load((String) value);
            case 1:
                zzq request = (zzq) value;
                String appId = request.S;
                Preconditions.checkNotEmpty(appId);
                Checks checks = (Checks) target;
                ConsentSettings consent = checks.getConsentSettings(appId);
                ConsentType storageType = ConsentType.ANALYTICS_STORAGE;
                // Both the app's stored consent and the consent parsed from the request must grant
                // analytics storage; if either denies it, the id stays null and only a debug line
                // is logged.
                if (consent.isGranted(storageType) && ConsentSettings.parse(100, request.n0).isGranted(storageType)) {

                    result = checks.getAppInfo(request).getAppInstanceId();
                } else {
                    checks.logger().debug.log("Analytics storage consent denied. Returning null app instance id");
                }

                return result;
            case 2:
                Boolean flag = (Boolean) value;
                com.google.android.gms.internal.measurement.v2_2 holder = (com.google.android.gms.internal.measurement.v2_2) target;
                // False means discard: cached report files matching the filter, then every file in
                // the reports, priority and native directories, are deleted before d(null) is
                // called on the unsent-reports action and an already completed task is returned.
                if (!flag) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashReportController controller = (CrashReportController) holder.U;
                    ReportFileFilter filter = CrashReportController.reportFileFilter;
                    for (File file : (List<File>) CrashFileStore.toList(((File) controller.cacheDir.value).listFiles(filter))) {
                        file.delete();
                    }
                    CrashReportController controller1 = (CrashReportController) holder.U;
                    CrashFileStore paths = controller1.reportingCoordinator.reportStore.fileStore;
                    FileCleaner.deleteAll(CrashFileStore.toList(((File) paths.reportsDir).listFiles()));
                    FileCleaner.deleteAll(CrashFileStore.toList(((File) paths.priorityReportsDir).listFiles()));
                    FileCleaner.deleteAll(CrashFileStore.toList(((File) paths.nativeReportsDir).listFiles()));
                    controller1.unsentReportsAction.d(null);
                    return TaskFactory.completedTask(null);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    // True means send: d(null) is called on the collection gate's result source,
                    // then l is called on the task in T with the background executor and a
                    // listener built from this call, and its result is returned.
                    boolean tokenValid = flag;
                    CollectionGate tokenResult = ((CrashReportController) holder.U).collectionGate;
                    if (!tokenValid) {
                        tokenResult.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskCompletionSource) tokenResult.resultSource).d(null);
                    Executor executor = (Executor) ((CrashReportController) holder.U).backgroundWorker.executor;
                    com.ezviz.opensdk.data.b_2 listener = new com.ezviz.opensdk.data.b_2(this, 9, executor);
                    return ((Task) holder.T).l(executor, listener);
                }
            case 3:
                // Returns null after processing, so success carries no value to the caller.
                CrashReportController.processSession((CrashReportController) target, (String) value);
                return null;
            case 4:
                return CrashTaskRunner.handle((CrashTaskRunner) target, (androidx.constraintlayout.core.motion.utils.f) value);
            default:
                ScanInput image = (ScanInput) target;
                MobileVisionBase detector = (MobileVisionBase) value;
                detector.getClass();
                TraceSection trace;
                HashMap traceMap = TraceSection.SECTIONS;
                TraceSettings.ensureLoaded();
                int count = TraceConfig.level;
                TraceSettings.ensureLoaded();
                if (!Boolean.parseBoolean("")) {
                    TraceSection base = NoOpTraceSection.INSTANCE;
                    trace = base;
                } else {
                    HashMap cache = TraceSection.SECTIONS;
                    if (cache.get("detectorTaskWithResource#run") == null) {
                        cache.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                    }
                    trace = (TraceSection) cache.get("detectorTaskWithResource#run");
                }
                // The trace section is started before detection and closed on both the normal and
                // the failing path.
                trace.start();
                List results;
                try {
                    results = detector.T.d(image);
                } catch (Throwable e) {
                    // A failure while closing is swallowed so that the detector's own error is the
                    // one rethrown.
                    try {
                        trace.close();
                    } catch (Throwable closeError) {
                    }
                    throw e;
                }
                trace.close();
                return results;
        }
    }
}
