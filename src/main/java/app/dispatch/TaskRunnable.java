/*
 * Runs one deferred action chosen by the integer kind, using target and argument as that action's
 * two inputs; their types differ per kind and are recovered by casts inside run(). The actions
 * cover future and task completion (kinds 0, 14, 15 to 21, 27), worker retry and delayed execution
 * (1, 2), measurement startup and service calls (3 to 12), list, text-field and motion updates
 * (13, 22 to 26), and messenger IPC binding and request timeouts (28 and every other value).
 * Pairing a kind with the wrong target or argument type fails with a ClassCastException only when
 * run() executes. The three fields are final, so one instance can be posted again and rerun, as
 * kind 2 does with itself.
 */
package app.dispatch;

import app.analytics.ActivityCallbackSource;
import analytics.AnalyticsComponent;
import analytics.AppIdentity;
import analytics.AsyncHandler;
import analytics.BundleTask;
import app.analytics.CallbackOwner;
import app.analytics.Checks;
import analytics.ConfigLoader;
import analytics.ConsentSettings;
import analytics.ConsentType;
import analytics.DebugLogger;
import analytics.DelayedTask;
import analytics.EventDispatcher;
import app.analytics.EventOwner;
import analytics.FirstOpenStore;
import app.analytics.FlagRegistry;
import app.analytics.FlagResolver;
import app.analytics.IMeasurementService;
import app.analytics.Logger2;
import analytics.MeasurementHolder;
import app.analytics.MeasurementService;
import analytics.PackageHelper;
import analytics.PreferencesStore;
import analytics.ReferrerRequest;
import app.analytics.ScreenInfo;
import analytics.ServiceConfig;
import analytics.ServiceRecord;
import analytics.StringPref;
import app.analytics.TaskQueue2;
import app.analytics.UserEventTracker;
import analytics.VersionCheck;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.k2_2;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.t_2;
import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import messaging.MessagingException;

import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.v;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.internal.Preconditions;

import completion.ResultCompleter;

import executors.TaskExecutor;

import ipc.IpcConnection;
import ipc.IpcConnectionTask;
import ipc.IpcRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import futures.PendingFuture;

import motion.MotionUpdater;

import results.ResultSink;

import kotlin.jvm.internal.Intrinsics;

import build.ResultFactory;
import build.FutureUtils;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(); 0 to 28 have their own cases, and every other value is handled
     * as an IPC request timeout.
     */
    public final int kind;
    /**
     * First input for the chosen action; its type depends on kind, e.g. a ResultFuture for kind 0
     * and an IBinder for kind 28.
     */
    public final Object target;
    /**
     * Second input for the chosen action, often the object acted on or the value handed to it,
     * e.g. the Future read by kind 0 or the IpcConnection for kind 28.
     */
    public final Object argument;

    // The flag only selects this constructor overload.
    public TaskRunnable(int kind, Object target, Object argument, boolean marker) {
        // Stores all three values as given, so callers of this overload can pick any kind.
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 3, so run() sends the package-name request of the given referrer request over the
     * given connection.
     */
    public TaskRunnable(ReferrerRequest request, x_2 connection, ServiceConnection serviceConnection) {
        this.kind = 3;
        this.target = request;
        this.argument = connection;
    }

    /**
     * Takes argument before kind and target; mixing up this order with the first constructor's
     * would hand run() objects that fail its casts.
     */
    public TaskRunnable(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Used by kind 19: passes the task's g() value to the listener held in the target's V field,
     * and does nothing when that field is null.
     */
    private final void completeTaskResult() {
        // Holding the target's U lock across reading V and calling the listener makes the two one
        // step against other code that synchronizes on the same object.
        synchronized (((com.google.android.gms.tasks.l_2) this.target).U) {
            com.google.android.gms.tasks.e_2 listener = (com.google.android.gms.tasks.e_2) ((com.google.android.gms.tasks.l_2) this.target).V;
            if (listener != null) {
                listener.k(((Task) this.argument).g());
            }
        }
    }

    /**
     * Used by kind 28: attaches the received binder to the connection, or fails the connection,
     * all under the connection's monitor so the state change doesn't interleave with other
     * synchronized work on it.
     */
    private final void attachService() {
        IpcConnection connection = (IpcConnection) this.argument;
        IBinder binder = (IBinder) this.target;
        synchronized (connection) {
            if (binder != null) {
                try {
                    // Building the messenger from the binder can throw RemoteException; the
                    // connection then fails with code 0 and the exception message and returns
                    // before state is touched.
                    connection.messenger = new v2_2(binder);
                } catch (RemoteException remoteException) {
                    connection.fail(0, remoteException.getMessage());
                    return;
                }
                // State 2 is set only after the messenger exists, and only then is an
                // IpcConnectionTask built with 1 posted to the client's executor.
                connection.state = 2;
                connection.client.executor.execute(new IpcConnectionTask(connection, 1));
                return;
            }
            // Reached only when binder is null, because both the success path and the
            // RemoteException path return early; a connection is therefore failed at most once
            // here.
            connection.fail(0, "Null service connection");
        }
    }

    @Override
    public final void run() {
        // Each case casts target and argument to the types it expects and ends in its own return
        // or throw; no case falls through to the next.
        switch (this.kind) {
            case 0: {
                ResultFuture resultFuture = (ResultFuture) this.target;
                Object result;
                try {
                    // Mirrors the future's outcome into resultFuture: its value through set, any
                    // failure through setException.
                    result = TaskUtils.getResult((Future) this.argument);
                } catch (ExecutionException executionException) {
                    // The cause of an ExecutionException is forwarded when present, so
                    // resultFuture holds the original failure; only an ExecutionException without
                    // a cause is forwarded as itself.
                    Throwable throwable = executionException.getCause();
                    if (throwable == null) {
                        resultFuture.setException(executionException);
                        return;
                    }
                    resultFuture.setException(throwable);
                    return;
                } catch (RuntimeException runtimeException) {
                    // Unchecked exceptions and Errors raised while reading the future are also
                    // delivered to resultFuture instead of escaping run() to the executing thread.
                    resultFuture.setException(runtimeException);
                    return;
                } catch (Error error) {
                    resultFuture.setException(error);
                    return;
                }
                resultFuture.set(result);
                return;
            }
            case 1:
                // Under the worker's Y lock: when Z is true a Retry result goes to a0.j, otherwise
                // the pending future is passed to a0.l; holding the lock keeps the Z check and the
                // chosen call together.
                synchronized (((ConstraintTrackingWorker) this.target).Y) {
                    if (((ConstraintTrackingWorker) this.target).Z) {
                        ListenableWorker.Result.Retry retry = new ListenableWorker.Result.Retry();
                        ((ConstraintTrackingWorker) this.target).a0.j(retry);
                    } else {
                        ((ConstraintTrackingWorker) this.target).a0.l((PendingFuture) this.argument);
                    }
                }
                return;
            case 2: {
                ((AsyncHandler) this.argument).ensureReady();
                // When deferral is required, this same runnable is posted back to the handler's
                // queue, so the case runs again later with unchanged target and argument.
                if (VersionCheck.shouldDefer()) {
                    ((AsyncHandler) this.argument).getQueue().post(this);
                } else {
                    // scheduledAt is read and reset to 0 before execute, so a task whose
                    // scheduledAt was already 0 is skipped, and a second run of this runnable
                    // after a successful one finds 0 and doesn't execute it again.
                    boolean scheduled = ((DelayedTask) this.target).scheduledAt != 0L;
                    ((DelayedTask) this.target).scheduledAt = 0L;
                    if (scheduled) {
                        ((DelayedTask) this.target).execute();
                    }
                }
                return;
            }
            case 3: {
                // Builds a Bundle holding the request's package name and sends it through the
                // referrer connection.
                ReferrerRequest referrerRequest = (ReferrerRequest) this.target;
                MeasurementHolder measurementHolder = referrerRequest.holder;
                x_2 referrerConnection = (x_2) this.argument;
                MeasurementService measurementService = measurementHolder.service;
                TaskQueue2 taskQueue2 = measurementService.queue;
                // The queue must be started and the call must pass checkOnWorkerThread before any
                // exchange with the connection begins.
                MeasurementService.ensureStarted(taskQueue2);
                taskQueue2.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", referrerRequest.packageName);
                try {
                    s_2 referrerService = (v) referrerConnection;
                    // The request bundle is written into the parcel obtained from j(), that parcel
                    // is passed to l with 1, and the parcel l returns is read back as a Bundle and
                    // recycled.
                    Parcel parcel = referrerService.j();
                    u_2.c(parcel, bundle);
                    Parcel parcel2 = referrerService.l(parcel, 1);
                    Bundle response = (Bundle) u_2.a(parcel2, Bundle.CREATOR);
                    parcel2.recycle();
                    // A null reply bundle is only logged as an error; it is not turned into an
                    // exception.
                    if (response == null) {
                        Logger2 logger2 = measurementService.logger;
                        MeasurementService.ensureStarted(logger2);
                        logger2.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e10) {
                    // Any exception from the exchange is logged with its message rather than
                    // propagated, and the case continues with the checks below.
                    Logger2 logger2 = measurementService.logger;
                    MeasurementService.ensureStarted(logger2);
                    String string2 = e10.getMessage();
                    logger2.error.logArg(string2, "Exception occurred while retrieving the Install Referrer");
                }
                TaskQueue2 finalQueue = measurementService.queue;
                MeasurementService.ensureStarted(finalQueue);
                finalQueue.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 4: {
                // Creates and initializes the measurement components, then applies stored consent and app ids.
                MeasurementService measurementService = (MeasurementService) this.target;
                // Startup must run on the worker thread; the queue is started and checked before
                // any component is built.
                TaskQueue2 taskQueue2 = measurementService.queue;
                MeasurementService.ensureStarted(taskQueue2);
                taskQueue2.checkOnWorkerThread();
                FlagResolver flagResolver = measurementService.config;
                // Components are created and registered in a fixed order (config loader, app
                // identity, analytics component, event dispatcher) and stored on
                // measurementService before the initialization steps below read them.
                ConfigLoader configLoader = new ConfigLoader(measurementService);
                configLoader.attach();
                measurementService.configLoader = configLoader;
                ServiceConfig serviceConfig = (ServiceConfig) this.argument;
                // AppIdentity takes its identity info from the ServiceConfig passed as argument;
                // the same config later supplies initParams for consent.
                AppIdentity appIdentity = new AppIdentity(measurementService, serviceConfig.identityInfo);
                appIdentity.register();
                measurementService.appIdentity = appIdentity;
                AnalyticsComponent analyticsComponent = new AnalyticsComponent(measurementService);
                analyticsComponent.register();
                measurementService.analyticsComponent = analyticsComponent;
                EventDispatcher eventDispatcher = new EventDispatcher(measurementService);
                eventDispatcher.register();
                measurementService.eventDispatcher = eventDispatcher;
                PackageHelper packageHelper = measurementService.packageHelper;
                // The three initializations below share one pattern: throw if already initialized,
                // run the component's own init, count it through markComponentInitialized on its
                // owner, then set its flag. Running kind 4 twice on one service therefore throws
                // at this first check.
                if (packageHelper.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                packageHelper.initializeHelper();
                // This helper's owner is kept as measurementService2 and reused below to read the
                // debug app property.
                MeasurementService measurementService2 = (MeasurementService) packageHelper.owner;
                measurementService2.markComponentInitialized();
                packageHelper.initialized = true;
                PreferencesStore preferencesStore = measurementService.preferences;
                if (preferencesStore.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferencesStore.initializeStore();
                ((MeasurementService) preferencesStore.owner).markComponentInitialized();
                preferencesStore.initialized = true;
                AppIdentity appIdentity2 = measurementService.appIdentity;
                if (appIdentity2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                appIdentity2.initializeIdentity();
                ((MeasurementService) appIdentity2.owner).markComponentInitialized();
                appIdentity2.initialized = true;
                Logger2 logger = measurementService.logger;
                MeasurementService.ensureStarted(logger);
                flagResolver.checkVersion();
                Long version = 79000L;
                DebugLogger debugLogger = logger.info;
                debugLogger.logArg(version, "App measurement initialized, version");
                MeasurementService.ensureStarted(logger);
                debugLogger.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String string2 = appIdentity.getPackageName();
                // Debug-mode hints are logged only when no configured app id is set. With package
                // a.b and the debug app property also a.b, the faster-debug message appears; with
                // an empty package name or another property value, the hint with the setprop
                // command for this package appears instead.
                if (TextUtils.isEmpty(measurementService.configuredAppId)) {
                    if (TextUtils.isEmpty(string2) ? false : measurementService2.config.readProperty("debug.firebase.analytics.app").equals(string2)) {
                        MeasurementService.ensureStarted(logger);
                        debugLogger.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementService.ensureStarted(logger);
                        debugLogger.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(String.valueOf(string2)));
                    }
                }
                MeasurementService.ensureStarted(logger);
                logger.debug.log("Debug-level message logging enabled");
                // Compares the count of markComponentInitialized calls with expectedComponents; a
                // mismatch such as expected 5 and actual 4 is logged with both numbers, but
                // startup continues.
                int expectedComponents = measurementService.expectedComponents;
                AtomicInteger initializedComponents = measurementService.initializedComponents;
                if (expectedComponents != initializedComponents.get()) {
                    MeasurementService.ensureStarted(logger);
                    Integer expectedCount = measurementService.expectedComponents;
                    Integer actualCount = initializedComponents.get();
                    logger.error.logArgs(expectedCount, actualCount, "Not all components initialized");
                }
                // started is set before the consent and id work below, so those steps run on a
                // service already marked started.
                measurementService.started = true;
                zzcl initParams = serviceConfig.initParams;
                TaskQueue2 taskQueue22 = measurementService.queue;
                MeasurementService.ensureStarted(taskQueue22);
                taskQueue22.checkOnWorkerThread();
                MeasurementService.ensureCreated(preferencesStore);
                // consentSettings starts as the stored value and is replaced only when
                // storedConsent is chosen below.
                ConsentSettings consentSettings = preferencesStore.getConsentSettings();
                // Each manifest flag is read as a Boolean, so the condition below tests both for
                // null.
                Boolean bl3 = flagResolver.getManifestFlag("google_analytics_default_allow_ad_storage");
                Boolean bl4 = flagResolver.getManifestFlag("google_analytics_default_allow_analytics_storage");
                long l3 = measurementService.startTime;
                CallbackOwner callbackOwner = measurementService.callbackOwner;
                ConsentSettings storedConsent = null;
                // Manifest defaults win when at least one flag is set and the store accepts source
                // -10: ad storage true with analytics unset yields ConsentSettings(true, null,
                // -10). Otherwise, with a GMP app id, some stored sources reset consent to an
                // all-null -10 setting, and without one, consent may come from the init params
                // bundle.
                if (bl3 == null && bl4 == null || !preferencesStore.acceptsConsentSource(-10)) {
                    boolean resetConsent = false;
                    if (!TextUtils.isEmpty(measurementService.getAppIdentity().getGmpAppId())) {
                        int source = consentSettings.source;
                        resetConsent = source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40;
                    }
                    if (resetConsent) {
                        MeasurementService.ensureInitialized(callbackOwner);
                        // The reset is written at startTime while consentSettings keeps the stored
                        // value for applyConsent below.
                        callbackOwner.updateConsent(new ConsentSettings(null, null, -10), l3);
                    } else if (TextUtils.isEmpty(measurementService.getAppIdentity().getGmpAppId()) && initParams != null) {
                        Bundle bundle = initParams.Y;
                        if (bundle != null && preferencesStore.acceptsConsentSource(30)) {
                            // Bundle consent uses source 30 and needs init params carrying a
                            // bundle and a store that accepts that source.
                            ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, bundle);
                            Iterator iterator = bundleConsent.grants.values().iterator();
                            // Bundle consent is only used when it sets at least one value.
                            while (iterator.hasNext()) {
                                if ((Boolean) iterator.next() != null) {
                                    storedConsent = bundleConsent;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    storedConsent = new ConsentSettings(bl3, bl4, -10);
                }
                // A chosen consent is written at startTime and also becomes the value handed to
                // applyConsent.
                if (storedConsent != null) {
                    MeasurementService.ensureInitialized(callbackOwner);
                    callbackOwner.updateConsent(storedConsent, l3);
                    consentSettings = storedConsent;
                }
                MeasurementService.ensureInitialized(callbackOwner);
                // applyConsent runs on every path through kind 4, with either the stored or the
                // chosen settings.
                callbackOwner.applyConsent(consentSettings);
                FirstOpenStore firstOpenStore = preferencesStore.firstOpen;
                // First open is persisted once: only while the store still holds 0, and then with
                // startTime.
                if (firstOpenStore.get() == 0L) {
                    MeasurementService.ensureStarted(logger);
                    Long firstOpen = l3;
                    logger.verbose.logArg(firstOpen, "Persisting first open");
                    firstOpenStore.set(l3);
                }
                MeasurementService.ensureInitialized(callbackOwner);
                MeasurementHolder measurementHolder = callbackOwner.holder;
                // When the holder is both active and expired, its pending preference is cleared.
                if (measurementHolder.isActive() && measurementHolder.isExpired()) {
                    PreferencesStore holderPreferences = measurementHolder.service.preferences;
                    MeasurementService.ensureCreated(holderPreferences);
                    holderPreferences.pendingPref.set(null);
                }
                // Not ready: if enabled, missing permissions and, unless skipped, a missing
                // receiver or service are logged, followed by an upload-impossible error, and
                // nothing else is set up. Ready: stored ids, consent and collection state are
                // reconciled and the dispatcher is started.
                if (!measurementService.isReady()) {
                    if (measurementService.isEnabled()) {
                        MeasurementService.ensureCreated(packageHelper);
                        if (!packageHelper.hasPermission("android.permission.INTERNET")) {
                            MeasurementService.ensureStarted(logger);
                            logger.error.log("App is missing INTERNET permission");
                        }
                        if (!packageHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementService.ensureStarted(logger);
                            logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context = measurementService.context;
                        // The receiver and service checks are skipped when Wrappers.a(context).c()
                        // is true or flagResolver.skipsServiceChecks() is true.
                        if (!Wrappers.a(context).c() && !flagResolver.skipsServiceChecks()) {
                            if (!PackageHelper.isReceiverEnabled(context)) {
                                MeasurementService.ensureStarted(logger);
                                logger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!PackageHelper.isServiceEnabled(context)) {
                                MeasurementService.ensureStarted(logger);
                                logger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        // This error is logged whenever the service is enabled but not ready, even
                        // if every check above passed.
                        MeasurementService.ensureStarted(logger);
                        logger.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noGmpAppId = TextUtils.isEmpty(measurementService.getAppIdentity().getGmpAppId());
                    StringPref instanceIdPref = preferencesStore.instanceIdPref;
                    // hasAppIds is true with a GMP app id, or otherwise when admobAppId is
                    // non-empty; with neither, the stored-id reconciliation below is skipped.
                    boolean hasAppIds = true;
                    if (noGmpAppId) {
                        AppIdentity appIdentity3 = measurementService.getAppIdentity();
                        appIdentity3.checkInitialized();
                        hasAppIds = !TextUtils.isEmpty(appIdentity3.admobAppId);
                    }
                    if (hasAppIds) {
                        MeasurementService.ensureCreated(packageHelper);
                        String gmpAppId = measurementService.getAppIdentity().getGmpAppId();
                        preferencesStore.checkOnWorkerThread();
                        String string4 = preferencesStore.getPreferences().getString("gmp_app_id", null);
                        AppIdentity appIdentity3 = measurementService.getAppIdentity();
                        appIdentity3.checkInitialized();
                        String admobAppId = appIdentity3.admobAppId;
                        preferencesStore.checkOnWorkerThread();
                        SharedPreferences sharedPreferences = preferencesStore.getPreferences();
                        // Current ids are compared with those saved under gmp_app_id and
                        // admob_app_id; when idsChanged reports a change, stored data is wiped
                        // before the new ids are saved.
                        if (PackageHelper.idsChanged(gmpAppId, string4, admobAppId, sharedPreferences.getString("admob_app_id", null))) {
                            MeasurementService.ensureStarted(logger);
                            logger.info.log("Rechecking which service to use due to a GMP App Id change");
                            preferencesStore.checkOnWorkerThread();
                            preferencesStore.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            // measurement_enabled is read before the clear and written back
                            // afterwards, so it is the only preference that survives; if it was
                            // absent, it stays absent.
                            if (preferencesStore.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = preferencesStore.getPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor editor = preferencesStore.getPreferences().edit();
                            // clear() removes every key in these preferences, including the saved
                            // ids, which are written again just below.
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                preferencesStore.checkOnWorkerThread();
                                SharedPreferences.Editor editor2 = preferencesStore.getPreferences().edit();
                                editor2.putBoolean("measurement_enabled", measurementEnabled);
                                editor2.apply();
                            }
                            // Besides the preferences, the data store is reset, the dispatcher's
                            // connection reset and reconnected, first open set back to startTime
                            // and the instance id cleared.
                            measurementService.getDataStore().resetData();
                            measurementService.eventDispatcher.resetConnection();
                            measurementService.eventDispatcher.reconnect();
                            firstOpenStore.set(l3);
                            instanceIdPref.set(null);
                        }
                        // The current ids are saved on each start that reaches this branch,
                        // changed or not, so the next start compares against them.
                        String currentGmpAppId = measurementService.getAppIdentity().getGmpAppId();
                        preferencesStore.checkOnWorkerThread();
                        SharedPreferences.Editor editor = preferencesStore.getPreferences().edit();
                        editor.putString("gmp_app_id", currentGmpAppId);
                        editor.apply();
                        AppIdentity currentIdentity = measurementService.getAppIdentity();
                        currentIdentity.checkInitialized();
                        String currentAdmobAppId = currentIdentity.admobAppId;
                        preferencesStore.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = preferencesStore.getPreferences().edit();
                        editor2.putString("admob_app_id", currentAdmobAppId);
                        editor2.apply();
                    }
                    // Without analytics-storage consent the stored instance id is cleared before
                    // being copied into callbackOwner, so callbackOwner then holds null.
                    if (!preferencesStore.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        instanceIdPref.set(null);
                    }
                    MeasurementService.ensureInitialized(callbackOwner);
                    String instanceId = instanceIdPref.get();
                    callbackOwner.instanceId.set(instanceId);
                    zzos.T.S.a();
                    // When the rollouts flag is on but the remote config class can't be loaded, a
                    // non-empty rollouts preference is cleared with a warning; if the class loads,
                    // nothing changes.
                    if (flagResolver.isEnabled(null, FlagRegistry.remoteConfigRollouts)) {
                        MeasurementService.ensureCreated(packageHelper);
                        try {
                            ((MeasurementService) packageHelper.owner).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException classNotFoundException) {
                            StringPref stringPref = preferencesStore.rolloutsPref;
                            if (!TextUtils.isEmpty(stringPref.get())) {
                                MeasurementService.ensureStarted(logger);
                                logger.warning.log("Remote config removed with active feature rollouts");
                                stringPref.set(null);
                            }
                        }
                    }
                    // With neither id, startup ends here: initializedPref is set and the
                    // deferred-collection, session and dispatcher steps are skipped.
                    if (TextUtils.isEmpty(measurementService.getAppIdentity().getGmpAppId())) {
                        AppIdentity appIdentity3 = measurementService.getAppIdentity();
                        appIdentity3.checkInitialized();
                        if (TextUtils.isEmpty(appIdentity3.admobAppId)) {
                            preferencesStore.initializedPref.setValue(true);
                            return;
                        }
                    }
                    boolean enabled = measurementService.isEnabled();
                    SharedPreferences deferredPreferences = preferencesStore.sharedPreferences;
                    // Deferred collection is stored as !enabled only when neither the preferences
                    // nor the flag resolver already hold a setting; a null sharedPreferences
                    // counts as missing the key.
                    if ((deferredPreferences == null ? true : !deferredPreferences.contains("deferred_analytics_collection")) && !flagResolver.hasDeferredCollectionSetting()) {
                        preferencesStore.setDeferredCollection(!enabled);
                    }
                    // onEnabled is called only when measurement is enabled, but the session
                    // tracker and dispatcher steps below run either way.
                    if (enabled) {
                        MeasurementService.ensureInitialized(callbackOwner);
                        callbackOwner.onEnabled();
                    }
                    UserEventTracker userEventTracker = measurementService.userEventTracker;
                    MeasurementService.ensureInitialized(userEventTracker);
                    userEventTracker.sessionTracker.start();
                    // An empty AtomicReference is handed to fetchValue; nothing in this case reads
                    // it afterwards.
                    measurementService.getEventDispatcher().fetchValue(new AtomicReference<>());
                    EventDispatcher currentDispatcher = measurementService.getEventDispatcher();
                    // Stored event params are sent with app info from buildAppInfo(false) in a
                    // BundleTask scheduled on the dispatcher, after its worker-thread and
                    // initialized checks.
                    Bundle params = preferencesStore.eventParams.getBundle();
                    currentDispatcher.checkOnWorkerThread();
                    currentDispatcher.checkInitialized();
                    zzq appInfo = currentDispatcher.buildAppInfo(false);
                    currentDispatcher.schedule(new BundleTask(currentDispatcher, appInfo, params));
                }
                // Both the not-ready and the ready path end by setting initializedPref.
                preferencesStore.initializedPref.setValue(true);
                return;
            }
            case 5: {
                EventOwner eventOwner = (EventOwner) this.target;
                // Applies one property change: a null value removes the property and any other
                // value sets it, each only when app info exists for the property's app id.
                eventOwner.processor.verifyReady();
                zzac zzac2 = (zzac) this.argument;
                Object value = zzac2.U.Z();
                Checks checks = eventOwner.processor;
                if (value == null) {
                    String appId = zzac2.S;
                    // A null app id throws from checkNotNull rather than being looked up; missing
                    // app info silently skips the change.
                    Preconditions.checkNotNull(appId);
                    zzq appInfo = checks.lookupAppInfo(appId);
                    if (appInfo != null) {
                        checks.removeProperty(zzac2, appInfo);
                    }
                } else {
                    String appId = zzac2.S;
                    Preconditions.checkNotNull(appId);
                    zzq appInfo = checks.lookupAppInfo(appId);
                    if (appInfo != null) {
                        checks.setProperty(zzac2, appInfo);
                    }
                }
                return;
            }
            case 6: {
                // Stores the target string as the identity's current id and may reset the
                // identity.
                ActivityCallbackSource callbackSource = (CallbackOwner) this.argument;
                AppIdentity appIdentity = ((MeasurementService) callbackSource.owner).getAppIdentity();
                String currentId = appIdentity.currentId;
                String string6 = (String) this.target;
                // The old id is read before being overwritten, and a reset happens only when it
                // existed and differs: null to "a" no reset, "a" to "a" no reset, "a" to "b"
                // reset.
                boolean bl10 = currentId != null && !currentId.equals(string6);
                appIdentity.currentId = string6;
                if (bl10) {
                    ((MeasurementService) callbackSource.owner).getAppIdentity().resetIdentity();
                }
                return;
            }
            case 7: {
                ActivityCallbackSource callbackSource = (CallbackOwner) this.target;
                UserEventTracker userEventTracker = ((MeasurementService) callbackSource.owner).userEventTracker;
                MeasurementService.ensureInitialized(userEventTracker);
                zzqr.T.S.a();
                MeasurementService trackerOwner = (MeasurementService) userEventTracker.owner;
                // Finds the session id for the callback. It is null when the session id flag is
                // off, analytics-storage consent is denied, the session is expired at the current
                // time, or the stored id is 0; otherwise it is the stored id.
                boolean sessionIdEnabled = trackerOwner.config.isEnabled(null, FlagRegistry.sessionIdFlag);
                Logger2 logger = trackerOwner.logger;
                Long sessionId;
                if (sessionIdEnabled) {
                    PreferencesStore preferencesStore = trackerOwner.preferences;
                    MeasurementService.ensureCreated(preferencesStore);
                    if (!preferencesStore.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementService.ensureStarted(logger);
                        logger.notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        MeasurementService.ensureCreated(preferencesStore);
                        if (!preferencesStore.isSessionExpired(System.currentTimeMillis())) {
                            MeasurementService.ensureCreated(preferencesStore);
                            if (preferencesStore.sessionIdPref.get() != 0L) {
                                MeasurementService.ensureCreated(preferencesStore);
                                sessionId = preferencesStore.sessionIdPref.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    MeasurementService.ensureStarted(logger);
                    logger.notice.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                MeasurementService measurementService = (MeasurementService) callbackSource.owner;
                d0_2 sessionIdCallback = (d0_2) this.argument;
                // A found id is delivered through packageHelper.deliverLong; a null id is passed
                // to the callback's u as null, and a RemoteException on that path is logged.
                if (sessionId != null) {
                    PackageHelper packageHelper = measurementService.packageHelper;
                    MeasurementService.ensureCreated(packageHelper);
                    packageHelper.deliverLong(sessionIdCallback, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        sessionIdCallback.u(null);
                    } catch (RemoteException remoteException) {
                        Logger2 serviceLogger = measurementService.logger;
                        MeasurementService.ensureStarted(serviceLogger);
                        serviceLogger.error.logArg(remoteException, "getSessionId failed with exception");
                    }
                }
                return;
            }
            // Passes the Boolean argument to setMeasurementEnabled together with true.
            case 8:
                ((CallbackOwner) this.target).setMeasurementEnabled((Boolean) this.argument, true);
                return;
            case 9: {
                // Sends the current screen to the bound service; when no service is bound, it only
                // logs an error.
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                IMeasurementService iMeasurementService = eventDispatcher.service;
                MeasurementService measurementService = (MeasurementService) eventDispatcher.owner;
                if (iMeasurementService == null) {
                    Logger2 logger2 = measurementService.logger;
                    MeasurementService.ensureStarted(logger2);
                    logger2.error.log("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screenInfo = (ScreenInfo) this.argument;
                        // A null ScreenInfo sends id 0 with null name and class name, still with
                        // this context's package name.
                        if (screenInfo == null) {
                            iMeasurementService.setCurrentScreen(0L, null, null, measurementService.context.getPackageName());
                        } else {
                            iMeasurementService.setCurrentScreen(screenInfo.screenId, screenInfo.name, screenInfo.className, measurementService.context.getPackageName());
                        }
                        // onServiceCallSent runs only after setCurrentScreen returns normally; on
                        // RemoteException the error is logged instead.
                        eventDispatcher.onServiceCallSent();
                    } catch (RemoteException remoteException) {
                        Logger2 logger2 = ((MeasurementService) eventDispatcher.owner).logger;
                        MeasurementService.ensureStarted(logger2);
                        logger2.error.logArg(remoteException, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 10:
                // Forwards the disconnected component to the dispatcher held by the service
                // record.
                EventDispatcher.handleServiceDisconnected(((ServiceRecord) this.target).dispatcher, (ComponentName) this.argument);
                return;
            case 11: {
                // Queues the target runnable on Checks and drains the queue on the worker thread;
                // pendingTasks is created on first use.
                Checks checks = (Checks) this.argument;
                checks.verifyReady();
                checks.getQueue().checkOnWorkerThread();
                if (checks.pendingTasks == null) {
                    checks.pendingTasks = new ArrayList<>();
                }
                checks.pendingTasks.add((Runnable) this.target);
                // runPendingTasks is called after add, so the newly queued task is already in the
                // list when it runs.
                checks.runPendingTasks();
                return;
            }
            case 12: {
                // Replaces the event interceptor on the callbackOwner reached from the target, on
                // the worker thread and after its initialized check.
                CallbackOwner callbackOwner = ((AppMeasurementDynamiteService) this.target).a.callbackOwner;
                MeasurementService.ensureInitialized(callbackOwner);
                callbackOwner.checkOnWorkerThread();
                callbackOwner.checkInitialized();
                v2_2 currentInterceptor = callbackOwner.eventInterceptor;
                v2_2 interceptor = (v2_2) this.argument;
                // The interceptor may be set when none is present, set again to the same
                // instance, or cleared with null. Replacing a different one fails the state check.
                if (interceptor != null && interceptor != currentInterceptor) {
                    Preconditions.checkState(currentInterceptor == null, "EventInterceptor already set.");
                }
                // The assignment happens only after the state check passes; a failed check throws
                // and leaves the old interceptor in place.
                callbackOwner.eventInterceptor = interceptor;
                return;
            }
            case 13: {
                // Publishes a pending list to the differ only while the differ's g still equals
                // the update's U; otherwise the update is dropped untouched.
                androidx.recyclerview.widget.f pendingUpdate = (androidx.recyclerview.widget.f) this.target;
                androidx.recyclerview.widget.h_2 differ = pendingUpdate.W;
                if (differ.g == pendingUpdate.U) {
                    // Both e and the unmodifiable view f are set before the argument's b and the
                    // differ's a are called.
                    differ.f = Collections.unmodifiableList(differ.e = pendingUpdate.T);
                    k0_2 updateCallback = differ.a;
                    ((t_2) this.argument).b(updateCallback);
                    differ.a(pendingUpdate.V);
                }
                return;
            }
            case 14:
                try {
                    CallbackFuture callbackFuture = (InformationDetailCallback) this.target;
                    // Forwards the done future's outcome to the callback's completer: a value
                    // completes it, cancellation cancels the callback without interrupting, and an
                    // execution failure fails it with the cause. With a null completer the outcome
                    // is dropped, and pendingFuture is cleared in the finally block on every path.
                    Object result = TaskUtils.getDoneResult((PendingFuture) this.argument);
                    ResultCompleter completer = callbackFuture.completer;
                    if (completer != null) {
                        completer.complete(result);
                    }
                } catch (CancellationException cancellationException) {
                    ((InformationDetailCallback) this.target).cancel(false);
                } catch (ExecutionException executionException) {
                    CallbackFuture callbackFuture = (InformationDetailCallback) this.target;
                    Throwable cause = executionException.getCause();
                    ResultCompleter completer = callbackFuture.completer;
                    if (completer != null) {
                        completer.fail(cause);
                    }
                } finally {
                    ((InformationDetailCallback) this.target).pendingFuture = null;
                }
                return;
            case 15: {
                Task task = (Task) this.argument;
                // A canceled task skips the continuation and calls V.r(); otherwise the value from
                // U.n(task) goes to V.q and any failure to V.p.
                boolean canceled = task.i();
                com.google.android.gms.tasks.k_2 continuationTask = (com.google.android.gms.tasks.k_2) this.target;
                if (canceled) {
                    continuationTask.V.r();
                } else {
                    Object result;
                    try {
                        result = continuationTask.U.n(task);
                    } catch (com.google.android.gms.tasks.f runtimeExecutionException) {
                        // For the caught f exception, an Exception cause is passed on unwrapped;
                        // any other cause leaves the wrapper itself to be passed.
                        if (runtimeExecutionException.getCause() instanceof Exception) {
                            continuationTask.V.p((Exception) runtimeExecutionException.getCause());
                            return;
                        }
                        continuationTask.V.p(runtimeExecutionException);
                        return;
                    } catch (Exception exception) {
                        // Other exceptions thrown by the continuation go to V.p as they are; each
                        // failure path returns, so V.q is never also called.
                        continuationTask.V.p(exception);
                        return;
                    }
                    continuationTask.V.q(result);
                }
                return;
            }
            case 16: {
                com.google.android.gms.tasks.k_2 continuationTask = (com.google.android.gms.tasks.k_2) this.target;
                Task task;
                try {
                    // Here the continuation returns a Task rather than a value; its failures are
                    // handled as in kind 15.
                    task = (Task) continuationTask.U.n((Task) this.argument);
                } catch (com.google.android.gms.tasks.f runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        continuationTask.V.p((Exception) runtimeExecutionException.getCause());
                        return;
                    }
                    continuationTask.V.p(runtimeExecutionException);
                    return;
                } catch (Exception exception) {
                    continuationTask.V.p(exception);
                    return;
                }
                // A null task fails continuationTask with a NullPointerException; otherwise
                // continuationTask is passed to the returned task's c, b and a with the same
                // executor.
                if (task == null) {
                    continuationTask.j(new NullPointerException("Continuation returned null"));
                } else {
                    TaskExecutor executor = com.google.android.gms.tasks.h_2.b;
                    task.c(executor, continuationTask);
                    task.b(executor, continuationTask);
                    task.a(executor, continuationTask);
                }
                return;
            }
            case 17:
                // Reads the listener from V under the U lock and calls it only when non-null,
                // passing the task itself.
                synchronized (((com.google.android.gms.tasks.l_2) this.target).U) {
                    com.google.android.gms.tasks.c_2 listener = (com.google.android.gms.tasks.c_2) ((com.google.android.gms.tasks.l_2) this.target).V;
                    if (listener != null) {
                        listener.e((Task) this.argument);
                    }
                }
                return;
            case 18:
                synchronized (((com.google.android.gms.tasks.l_2) this.target).U) {
                    com.google.android.gms.tasks.d_2 listener = (com.google.android.gms.tasks.d_2) ((com.google.android.gms.tasks.l_2) this.target).V;
                    if (listener != null) {
                        Exception exception = ((Task) this.argument).f();
                        // The task's exception must be non-null here; checkNotNull throws
                        // otherwise.
                        Preconditions.checkNotNull(exception);
                        listener.j(exception);
                    }
                }
                return;
            case 19:
                // Delegates to completeTaskResult, which has the same locking pattern as kinds 17
                // and 18.
                this.completeTaskResult();
                return;
            case 20: {
                com.google.android.gms.tasks.l_2 completionHolder = (com.google.android.gms.tasks.l_2) this.target;
                Task task;
                try {
                    // Passes the task's g() value to U's p to get the next task; failures go to j,
                    // with an Exception cause of f unwrapped as in kind 15, and a
                    // CancellationException calls h().
                    task = ((com.google.android.gms.tasks.g_2) completionHolder.U).p(((Task) this.argument).g());
                } catch (com.google.android.gms.tasks.f runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        completionHolder.j((Exception) runtimeExecutionException.getCause());
                        return;
                    }
                    completionHolder.j(runtimeExecutionException);
                    return;
                } catch (CancellationException cancellationException) {
                    completionHolder.h();
                    return;
                } catch (Exception exception) {
                    completionHolder.j(exception);
                    return;
                }
                // A null returned task fails the holder, as in the continuation case above.
                if (task == null) {
                    completionHolder.j(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The returned task gets completionHolder through c, b and a with the executor
                // from h_2.b, as in kind 16.
                TaskExecutor executor = com.google.android.gms.tasks.h_2.b;
                task.c(executor, completionHolder);
                task.b(executor, completionHolder);
                task.a(executor, completionHolder);
                return;
            }
            case 21: {
                com.google.android.gms.tasks.n_2 completionSource = (com.google.android.gms.tasks.n_2) this.argument;
                try {
                    // Runs the callable and stores its value with q; an Exception is passed to p
                    // as is, and any other Throwable is first wrapped in a RuntimeException, so p
                    // always receives an Exception.
                    completionSource.q(((Callable) this.target).call());
                } catch (Exception exception) {
                    completionSource.p(exception);
                } catch (Throwable throwable) {
                    completionSource.p(new RuntimeException(throwable));
                }
                return;
            }
            case 22: {
                com.google.android.material.textfield.b_2 textInputHolder = (com.google.android.material.textfield.b_2) this.target;
                // Removes the text watcher e of the holder's b object from the EditText, then
                // calls e(true) on that same object.
                k2_2 textWatcher = ((com.google.android.material.textfield.e_2) textInputHolder.b).e;
                ((EditText) this.argument).removeTextChangedListener(textWatcher);
                ((com.google.android.material.textfield.e_2) textInputHolder.b).e(true);
                return;
            }
            case 23: {
                // Reads whether the dropdown popup is showing, passes that to h and also stores it
                // in l on the T object.
                boolean popupShowing = ((AutoCompleteTextView) this.argument).isPopupShowing();
                com.google.android.material.textfield.i_2 popupWatcher = (com.google.android.material.textfield.i_2) this.target;
                ((com.google.android.material.textfield.l_2) popupWatcher.T).h(popupShowing);
                ((com.google.android.material.textfield.l_2) popupWatcher.T).l = popupShowing;
                return;
            }
            case 24: {
                // Removes a text watcher from the field; kinds 24 and 25 differ only in the cast
                // applied to the holder's b.
                com.google.android.material.textfield.i_2 textWatcher = ((com.google.android.material.textfield.l_2) ((com.google.android.material.textfield.b_2) this.target).b).e;
                ((AutoCompleteTextView) this.argument).removeTextChangedListener(textWatcher);
                return;
            }
            case 25: {
                com.google.android.material.textfield.i_2 textWatcher = ((com.google.android.material.textfield.q_2) ((com.google.android.material.textfield.b_2) this.target).b).e;
                ((EditText) this.argument).removeTextChangedListener(textWatcher);
                return;
            }
            case 26:
                // Delegates to MotionUpdater.apply with the target and argument.
                MotionUpdater.apply((MotionUpdater) this.target, (androidx.constraintlayout.core.motion.utils.f) this.argument);
                return;
            case 27: {
                Future future = (PendingFuture) this.argument;
                // Mirrors a done future into resultSink: cancel(null) when cancelled, otherwise
                // complete with its value, or with a failure result built from the cause when
                // reading it throws ExecutionException.
                boolean cancelled = future.isCancelled();
                ResultSink resultSink = (ResultSink) this.target;
                if (cancelled) {
                    resultSink.cancel(null);
                } else {
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        resultSink.complete(FutureUtils.getDone(future));
                    } catch (ExecutionException executionException) {
                        Throwable cause = executionException.getCause();
                        // The cause must be non-null; checkNotNull throws otherwise.
                        Intrinsics.checkNotNull(cause);
                        resultSink.complete(ResultFactory.failure(cause));
                    }
                }
                return;
            }
            case 28:
                // Attaches the IPC connection to the binder; see attachService.
                this.attachService();
                return;
            default: {
                // Every kind not listed above, e.g. 29, lands here as a timeout for the target's
                // requestId on the connection given as argument.
                IpcConnection connection = (IpcConnection) this.argument;
                int requestId = ((IpcRequest) this.target).requestId;
                // Lookup and removal run under the connection lock, so a request already removed
                // under that same lock is found absent and nothing happens.
                synchronized (connection) {
                    IpcRequest request = (IpcRequest) connection.pendingRequests.get(requestId);
                    if (request != null) {
                        // 31 is only the StringBuilder's initial capacity; a longer id grows it as
                        // needed.
                        Log.w("MessengerIpcClient",
                                new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                        connection.pendingRequests.remove(requestId);
                        // The request is failed with a MessagingException after its removal, and
                        // checkIdle then runs with the request already gone from pendingRequests.
                        request.fail(new MessagingException("Timed out waiting for response", null));
                        connection.checkIdle();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 has a custom form, the class simple name, a comma and the target
        // ResultFuture's string; every other kind uses Object.toString.
        switch (this.kind) {
            case 0: {
                String string2 = TaskRunnable.class.getSimpleName();
                return string2 + "," + ((ResultFuture) this.target);
            }
        }
        return super.toString();
    }
}
