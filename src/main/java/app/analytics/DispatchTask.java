/*
 * Runs one of several unrelated jobs, picked by kind. Constructors fix kind and spread their
 * arguments over four untyped slots, and run casts them back, so each slot's type depends on kind.
 * Kinds 0 to 3 route requests through the measurement service connector. Kind 1 checks
 * availability, then submits a kind 2 task that calls the remote bundleEvent. Kind 4 is a periodic
 * tick scheduled by its own constructor, kind 5 closes a nested menu and acts on a submenu item,
 * kind 6 exchanges an OAuth code and reports on the UI thread, and kinds 7 and 8 fill and send
 * barcode or vision log events.
 */
package app.analytics;

import android.content.res.Resources;
import android.os.LocaleList;
import android.os.RemoteException;
import android.view.MenuItem;

import com.ezviz.opensdk.auth.EZAuthHandleActivity;
import com.google.android.gms.internal.mlkit_vision_barcode.zzbz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzmc;
import com.google.android.gms.internal.mlkit_vision_common.zzha;
import com.google.android.gms.internal.mlkit_vision_common.zzil;
import com.google.android.gms.internal.mlkit_vision_common.zzm;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.EZAccessTokenInternal;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.schedulers.IoScheduler;

import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.auth.AuthCallbackTask;
import app.build.BarcodeDetectorInfo;
import app.build.BarcodeEventLogger;
import app.build.BarcodeEventType;
import app.build.BuildInfo;
import app.build.LocaleTagList;
import app.common.SharedConfig;
import app.databinding.BindingCallback;
import app.locale.LocaleConfig;
import app.locale.LocaleListHolder;
import app.locale.PlatformLocaleList;
import app.logging.LogRecord;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.MenuPopup;
import app.scheduler.PooledWorker;
import app.support.SupportDefaults;

import app.jvmutil.ArrayBackedList;
import app.jvmutil.BaseList;
import app.jvmutil.CommonBuildInfo;
import app.jvmutil.ListCursor;
import app.jvmutil.VisionDetectorInfo;
import app.jvmutil.VisionEventLogger;
import app.jvmutil.VisionEventType;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; the default branch serves 8 and also any value outside 0 to 7.
     */
    public final int kind;
    /**
     * The four Object slots carry different types per kind. A slot holding the wrong type fails
     * only when run casts it, with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object target;

    /**
     * Kind 1: target is the dynamite service, first the receiver of the bundled bytes, second the
     * package name and third the event.
     */
    public DispatchTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.d0_2 receiver, zzau event,
            String packageName) {
        kind = 1;
        target = service;
        first = receiver;
        third = event;
        second = packageName;
    }

    /**
     * General form for kinds without a typed constructor, such as 0, 2, 3 and 5. Callers must
     * place objects in the slots run reads for that kind; for example, kind 2 expects target as
     * the connector, first as the event, second as the package name and third as the receiver.
     */
    public DispatchTask(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 7: first is the barcode event logger, target the event to fill and send, third the
     * event type and second an info string.
     */
    public DispatchTask(BarcodeEventLogger logger, androidx.appcompat.widget.z_2 event, BarcodeEventType eventType, String info) {
        kind = 7;
        first = logger;
        target = event;
        third = eventType;
        second = info;
    }

    /**
     * Kind 8 always uses the INPUT_IMAGE_CONSTRUCTION event type; only the logger, record and info
     * string vary.
     */
    public DispatchTask(VisionEventLogger logger, LogRecord record, String info) {
        kind = 8;
        VisionEventType eventType = VisionEventType.INPUT_IMAGE_CONSTRUCTION;
        first = logger;
        target = record;
        third = eventType;
        second = info;
    }

    /**
     * Kind 4: first holds a queue of pooled workers, second a composite disposable, third the
     * scheduler and target its future.
     */
    public DispatchTask(long keepAlive, TimeUnit timeUnit) {
        kind = 4;
        // keepAlive is converted once to nanoseconds; for example, 60 with TimeUnit.SECONDS gives
        // 60,000,000,000. A null unit yields 0 and disables scheduling below.
        long keepAliveNanos = timeUnit != null ? timeUnit.toNanos(keepAlive) : 0L;
        first = new ConcurrentLinkedQueue<>();
        second = new CompositeDisposable();
        ScheduledExecutorService scheduledExecutorService;
        ScheduledFuture future;
        if (timeUnit != null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1, IoScheduler.b);
            // The task schedules itself. Its first run comes one keep-alive after construction,
            // and each later run one keep-alive after the previous one ends.
            // scheduleWithFixedDelay rejects a zero or negative delay with
            // IllegalArgumentException, so keepAlive must be positive whenever a unit is given.
            future = scheduledExecutorService.scheduleWithFixedDelay(this, keepAliveNanos, keepAliveNanos, TimeUnit.NANOSECONDS);
        } else {
            // Without a unit no thread is created, and third and target stay null.
            scheduledExecutorService = null;
            future = null;
        }
        third = scheduledExecutorService;
        target = future;
    }

    /**
     * Kind 6: target is the auth handler, second the app key, third the auth code and first the
     * redirect URI.
     */
    public DispatchTask(com.ezviz.opensdk.data.b_2 handler, String appKey, String authCode, String redirectUri) {
        kind = 6;
        target = handler;
        second = appKey;
        third = authCode;
        first = redirectUri;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 takes its host from a CallbackOwner in target. It forwards first, an
                // AtomicReference, plus the two strings to a ServiceRequestTask together with
                // freshly built app metadata.
                MeasurementService service = (MeasurementService) ((CallbackOwner) this.target).host;
                ServiceConnector connector = service.serviceConnector();
                connector.checkWorkerThread();
                connector.checkInitialized();
                zzq metadata = connector.createAppMetadata(false);
                connector.submit(new ServiceRequestTask(connector, (AtomicReference) this.first, (String) this.second, (String) this.third, metadata, 0));
                return;
            }
            case 1: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) this.target).a.serviceConnector();
                connector.checkWorkerThread();
                connector.checkInitialized();
                MeasurementService host = (MeasurementService) connector.host;
                ServiceComponent component = host.utils;
                MeasurementService.checkComponent(component);
                // Only a result of 0 lets the event go on to bundling; any other value takes the
                // unavailable or out-of-date path.
                int availability = com.google.android.gms.common.a_2.b.b(((MeasurementService) component.host).context, 12451000);
                com.google.android.gms.internal.measurement.d0_2 receiver = (com.google.android.gms.internal.measurement.d0_2) this.first;
                if (availability != 0) {
                    MeasurementLogger logger = host.logger;
                    MeasurementService.checkLogger(logger);
                    logger.warning.log("Not bundling data. Service unavailable or out of date");
                    MeasurementUtils utils = host.utils;
                    MeasurementService.checkComponent(utils);
                    // The receiver is answered even here, with an empty array rather than null,
                    // which sets this path apart from the failure paths in kind 2.
                    utils.deliverBytes(receiver, new byte[0]);
                    return;
                }
                zzau event = (zzau) this.third;
                String packageName = (String) this.second;
                // The follow-up task reorders the slots to match what kind 2 reads. The connector
                // goes to target and the event to first; the package name stays in second and the
                // receiver moves to third.
                connector.submit(new DispatchTask(connector, event, packageName, receiver, 2));
                return;
            }
            case 2: {
                com.google.android.gms.internal.measurement.d0_2 receiver = (com.google.android.gms.internal.measurement.d0_2) this.third;
                ServiceConnector connector = (ServiceConnector) this.target;
                // bytes stays null when the service is not bound or the remote call throws. The
                // finally block delivers it either way, so the receiver gets null on those paths,
                // and a RemoteException is logged, not rethrown.
                byte[] bytes = null;
                try {
                    IMeasurementService service = connector.service;
                    if (service == null) {
                        MeasurementLogger logger = ((MeasurementService) connector.host).logger;
                        MeasurementService.checkLogger(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        bytes = service.bundleEvent((zzau) this.first, (String) this.second);
                        // Marked only after bundleEvent returns without throwing.
                        connector.markServiceUsed();
                    }
                } catch (RemoteException e) {
                    MeasurementLogger logger = ((MeasurementService) connector.host).logger;
                    MeasurementService.checkLogger(logger);
                    logger.error.logWithValue(e, "Failed to send event to the service to bundle");
                } finally {
                    MeasurementUtils utils = ((MeasurementService) connector.host).utils;
                    MeasurementService.checkComponent(utils);
                    utils.deliverBytes(receiver, bytes);
                }
                return;
            }
            case 3: {
                // Kind 3 builds app metadata and submits a ServiceRequestTask with the origin, the
                // name and the receiver held in first.
                ServiceConnector connector = ((AppMeasurementDynamiteService) this.target).a.serviceConnector();
                connector.checkWorkerThread();
                connector.checkInitialized();
                zzq metadata = connector.createAppMetadata(false);
                String origin = (String) this.second;
                String name = (String) this.third;
                com.google.android.gms.internal.measurement.d0_2 receiver = (com.google.android.gms.internal.measurement.d0_2) this.first;
                connector.submit(new ServiceRequestTask(connector, origin, name, metadata, receiver));
                return;
            }
            case 4:
                // A pass does work only when the worker queue is non-empty, and one nanoTime
                // reading is shared by every worker visited.
                if (!((ConcurrentLinkedQueue) this.first).isEmpty()) {
                    long nanoTime = System.nanoTime();
                    for (PooledWorker worker : (ConcurrentLinkedQueue<PooledWorker>) this.first) {
                        if (0L <= nanoTime) {
                            // remove returns false when the worker is already gone from the queue,
                            // and that worker is then skipped.
                            if (((ConcurrentLinkedQueue) this.first).remove(worker)) {
                                CompositeDisposable disposable = (CompositeDisposable) this.second;
                                if (disposable.disposed) {
                                    continue;
                                }
                                synchronized (disposable) {
                                    if (disposable.disposed) {}
                                }
                            }
                            continue;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5: {
                // Kind 5: first is an optional menu entry, target a binding callback whose target
                // is the popup, second the chosen menu item and third the menu model.
                MenuEntry entry = (MenuEntry) this.first;
                if (entry != null) {
                    BindingCallback listener = (BindingCallback) this.target;
                    ((MenuPopup) listener.target).inNestedClose = true;
                    entry.menu.close(false);
                    ((MenuPopup) listener.target).inNestedClose = false;
                }
                MenuItem menuItem = (MenuItem) this.second;
                // The item's action runs only when the item is enabled and has a submenu;
                // otherwise nothing further happens.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuModel) this.third).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            }
            case 6:
                try {
                    // Slots are passed in the order app key, auth code, redirect URI, matching the
                    // kind 6 constructor.
                    EZAccessTokenInternal oAuthCode = EzvizAPI.getInstance().OAuthCode((String) this.second, (String) this.third, (String) this.first);
                    com.ezviz.opensdk.data.b_2 handler = (com.ezviz.opensdk.data.b_2) this.target;
                    // A non-null token posts AuthCallbackTask mode 0 to the activity's UI thread;
                    // a null token, like the exception below, posts mode 1. If handler.U is null,
                    // nothing is posted in either case.
                    if (oAuthCode != null) {
                        EZAuthHandleActivity authActivity = (EZAuthHandleActivity) handler.U;
                        if (authActivity != null) {
                            authActivity.runOnUiThread(new AuthCallbackTask(this, 0));
                            return;
                        }
                        return;
                    }
                    EZAuthHandleActivity failedAuthActivity = (EZAuthHandleActivity) handler.U;
                    if (failedAuthActivity != null) {
                        failedAuthActivity.runOnUiThread(new AuthCallbackTask(this, 1));
                    }
                } catch (BaseException e2) {
                    // A BaseException is printed and then reported like a null result.
                    e2.printStackTrace();
                    EZAuthHandleActivity errorAuthActivity = (EZAuthHandleActivity) ((com.ezviz.opensdk.data.b_2) this.target).U;
                    if (errorAuthActivity != null) {
                        errorAuthActivity.runOnUiThread(new AuthCallbackTask(this, 1));
                    }
                }
                return;
            case 7: {
                // Kind 7 fills a fresh log event from the logger, the header and the cached locale
                // tags, attaches it to the event and hands the event to the logger's transport.
                BarcodeEventLogger eventLogger = (BarcodeEventLogger) this.first;
                androidx.appcompat.widget.z_2 event = (androidx.appcompat.widget.z_2) this.target;
                BarcodeEventType eventType = (BarcodeEventType) this.third;
                String info = (String) this.second;
                // The detector label falls back to "NA" when the header has no detector info or
                // its label is null or empty.
                String detectorLabel = "NA";
                eventLogger.getClass();
                zzkl header = (zzkl) event.c;
                header.b = eventType;
                BarcodeDetectorInfo detectorInfo = header.a;
                if (detectorInfo != null) {
                    int buildVersion = BuildInfo.VERSION;
                    String label = detectorInfo.label;
                    if (label != null && !label.isEmpty()) {
                        detectorLabel = label;
                    }
                }
                zzmc logEvent = new zzmc();
                logEvent.a = eventLogger.appName;
                logEvent.b = eventLogger.appVersion;
                LocaleTagList languageTags;
                // Language tags of the system locales are built once and cached
                synchronized (BarcodeEventLogger.class) {
                    languageTags = BarcodeEventLogger.cachedLanguageTags;
                    if (languageTags == null) {
                        // Resources.getSystem gives the device-wide configuration, so the tags
                        // follow the system locales in list order, not any per-app override.
                        LocaleList localeList = LocaleConfig.getLocales(Resources.getSystem().getConfiguration());
                        LocaleListHolder holder = new LocaleListHolder(new PlatformLocaleList(localeList));
                        zzbz tagBuilder = new zzbz();
                        for (int i = 0; i < holder.size(); i++) {
                            Locale locale = holder.impl.locales.get(i);
                            SharedConfig sharedConfig = SupportDefaults.CONFIG;
                            tagBuilder.a(locale.toLanguageTag());
                        }
                        languageTags = tagBuilder.d();
                        // The cache is static and never cleared here, so locale changes after the
                        // first build are not picked up by later events.
                        BarcodeEventLogger.cachedLanguageTags = languageTags;
                    }
                }
                logEvent.e = languageTags;
                logEvent.h = Boolean.TRUE;
                logEvent.d = detectorLabel;
                logEvent.c = info;
                // The version comes from versionTask when it has completed successfully, otherwise
                // from versionSource, so an unfinished or failed task never holds up sending.
                logEvent.f = eventLogger.versionTask.isSuccessful() ? (String) eventLogger.versionTask.getResult() : eventLogger.versionSource.getVersion();
                logEvent.j = 10;
                logEvent.k = eventLogger.clientType;
                event.d = logEvent;
                eventLogger.transport.send(event);
                return;
            }
            default: {
                // Kind 8, and any kind not matched above, builds the same fields for the vision
                // logger and sends the record. A five-argument constructor with such a kind must
                // therefore supply vision types in its slots.
                VisionEventLogger eventLogger = (VisionEventLogger) this.first;
                LogRecord record = (LogRecord) this.target;
                VisionEventType eventType = (VisionEventType) this.third;
                String info = (String) this.second;
                String detectorLabel = "NA";
                eventLogger.getClass();
                zzha header = (zzha) record.header;
                header.b = eventType;
                VisionDetectorInfo detectorInfo = header.a;
                if (detectorInfo != null) {
                    int buildVersion = CommonBuildInfo.VERSION;
                    String label = detectorInfo.label;
                    if (label != null && !label.isEmpty()) {
                        detectorLabel = label;
                    }
                }
                zzil zzil = new zzil();
                zzil.a = eventLogger.appName;
                zzil.b = eventLogger.appVersion;
                ArrayBackedList languageTags;
                // Language tags of the system locales are built once and cached
                synchronized (VisionEventLogger.class) {
                    languageTags = VisionEventLogger.cachedLanguageTags;
                    if (languageTags == null) {
                        LocaleList localeList = LocaleConfig.getLocales(Resources.getSystem().getConfiguration());
                        LocaleListHolder holder = new LocaleListHolder(new PlatformLocaleList(localeList));
                        zzm tagBuilder = new zzm();
                        for (int i = 0; i < holder.size(); i++) {
                            Locale locale = holder.impl.locales.get(i);
                            SharedConfig sharedConfig = SupportDefaults.CONFIG;
                            tagBuilder.a(locale.toLanguageTag());
                        }
                        tagBuilder.c = true;
                        Object[] tags = tagBuilder.a;
                        int count = tagBuilder.b;
                        ListCursor emptyCursor = BaseList.EMPTY_CURSOR;
                        // With no locales, the shared ArrayBackedList.EMPTY is cached instead of a
                        // new list. Otherwise the list is built from the builder's array and
                        // count; two system locales, for example, give count 2.
                        if (count == 0) {
                            languageTags = ArrayBackedList.EMPTY;
                        } else {
                            languageTags = new ArrayBackedList(count, tags);
                        }
                        VisionEventLogger.cachedLanguageTags = languageTags;
                    }
                }
                zzil.e = languageTags;
                zzil.h = Boolean.TRUE;
                zzil.d = detectorLabel;
                zzil.c = info;
                // Same fallback as kind 7: the successful task result if available, otherwise
                // versionSource.
                zzil.f = eventLogger.versionTask.isSuccessful() ? (String) eventLogger.versionTask.getResult() : eventLogger.versionSource.getVersion();
                zzil.j = 10;
                zzil.k = eventLogger.clientType;
                record.event = zzil;
                eventLogger.transport.send(record);
                return;
            }
        }
    }
}
