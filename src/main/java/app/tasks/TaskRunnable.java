/*
 * Bundles many small deferred actions into one Runnable: the kind fixed at construction picks
 * which branch of run executes, and target holds the object that branch casts and acts on. Because
 * kind and target never change after construction, one instance can run many times, and kind 8
 * reposts itself on each animation frame. Branches include a serial executor's drain loop, a
 * wrapper that checks constraints before starting a delegate worker, background and startup steps
 * of a measurement and upload pipeline, and assorted view, fragment, animation, wake lock and
 * timeout callbacks. Any kind outside 0 to 28 falls to the default branch.
 */
package app.tasks;

import app.analytics.BackgroundEvent;
import app.analytics.CallbackOwner;
import app.analytics.Checks;
import app.analytics.ChimeTimezoneRequest;
import app.analytics.EngagementTracker;
import app.analytics.FlagRegistry;
import app.analytics.Logger2;
import app.analytics.LongPreference;
import app.analytics.MeasurementPreferences;
import app.analytics.MeasurementService;
import app.analytics.MeasurementStore;
import app.analytics.PreferenceHolder;
import app.analytics.PreferenceRepo;
import app.analytics.ServiceParams;
import app.analytics.UploadBatcher;
import app.analytics.UploadChecker;
import app.analytics.UploadPolicy;
import app.analytics.UploadSettings;
import app.analytics.UploadTrigger;
import app.analytics.UserEventTracker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.widget.i_2;
import androidx.databinding.m_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.ListenableWorker$Result$Failure;
import androidx.work.ListenableWorker$Result$Retry;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import executor.SerialExecutor;

import app.dispatch.ListenerHolder;

import com.ezviz.opensdk.data.FileCacheDeviceInfoManager;
import com.ezviz.opensdk.data.FileUtils;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.l_2;
import com.google.gson.Gson;
import com.videogo.openapi.EzvizAPI;
import com.videogo.util.AESCipher;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import app.worker.WorkLogger;

import text.LogMessageBuilder;

import async.CancellableFuture;

import viewcompat.ViewAnimationPoster;
import viewcompat.ViewTagRegistry;

import workspec.WorkSpecEntry;

import app.util.LogUtil;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run; the UploadTrigger constructor fixes it to 2 and the Checks
     * constructor to 4.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so a kind paired with a target of another
     * class fails with ClassCastException only when run executes.
     */
    public final Object target;

    /**
     * Nothing checks here that type and object match; the caller must pair each kind with the
     * class its branch casts to.
     */
    public TaskRunnable(int type, Object object) {
        this.kind = type;
        this.target = object;
    }

    /**
     * Used by kind 24: reads V and calls h on it only when V is non-null, with the target's U lock
     * held for both the read and the call.
     */
    private final void notifyListener() {
        synchronized (((l_2) this.target).U) {
            com.google.android.gms.tasks.b_2 future = (com.google.android.gms.tasks.b_2) ((l_2) this.target).V;
            if (future != null) {
                future.h();
            }
        }
    }

    /**
     * Runs queued tasks one by one on the calling thread until the queue is empty. Under the queue
     * lock the first pass returns at once if workerState is already 4, so a second drain cannot
     * start alongside a running one; otherwise it bumps runCount and sets the state to 4. An empty
     * poll resets the state to 1 while the lock is still held and ends the drain.
     */
    public void drainQueue() {
        int started = 0;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((SerialExecutor) this.target).queue) {
                    // started makes the state check and the runCount increment happen once per
                    // drain, not once per task.
                    if (started == 0) {
                        SerialExecutor executor = (SerialExecutor) this.target;
                        if (executor.workerState == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.workerState = 4;
                        started = 1;
                    }
                    runnable = (Runnable) ((SerialExecutor) this.target).queue.poll();
                    if (runnable == null) {
                        ((SerialExecutor) this.target).workerState = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so an interrupt raised during one task does
                // not carry into the next; the flags seen are OR-ed together and restored in
                // finally.
                interrupted |= Thread.interrupted();
                // A RuntimeException from one task is logged and the loop moves to the next task;
                // an Error is not caught here and reaches the handler in kind 19.
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    LogUtil.error("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            // Restores the interrupt status once for the caller if any task cleared it during the
            // drain.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Builds a kind 2 action on the upload trigger; flag is not stored.
     */
    public TaskRunnable(UploadTrigger holder, boolean flag) {
        this.kind = 2;
        this.target = holder;
    }

    /**
     * Builds a kind 4 action that sets up the upload components of checks; other is not stored.
     */
    public TaskRunnable(Checks checks, ServiceParams other) {
        this.kind = 4;
        this.target = checks;
    }

    @Override
    public final void run() {
        // s stays null unless kind 1 finds a String under the class-name key.
        String s = null;
        switch (this.kind) {
            // Kind 0 calls applyUpdate with argument 0 on the DeferredUpdater.
            case 0:
                ((DeferredUpdater) this.target).applyUpdate(0);
                return;
            // Kind 1 reads the delegate class name from worker.T.b.a, obtains b0 from
            // worker.T.e.b, loads the work spec by id, and starts the delegate only when every
            // tracked constraint for that id is met. A missing name, a null b0 or a missing spec
            // each pass a Failure to a0.j; unmet constraints pass a Retry.
            case 1: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                String noWorkerMessage = "No worker to delegate to.";
                Object value = worker.T.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (value instanceof String) {
                    s = (String) value;
                }
                // isEmpty covers a missing key, a non-String value (s still null) and an empty
                // string alike.
                if (TextUtils.isEmpty(s)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.c0, noWorkerMessage);
                    ListenableWorker$Result$Failure failure = new ListenableWorker$Result$Failure();
                    worker.a0.j(failure);
                } else {
                    // b0 is kept on the worker for the later call to f; a null result is logged at
                    // debug level, while a missing name is logged as an error.
                    worker.b0 = worker.T.e.b(worker.S, s, worker.X);
                    if (worker.b0 == null) {
                        WorkLogger.get().debug(ConstraintTrackingWorker.c0, noWorkerMessage);
                        ListenableWorker$Result$Failure failure = new ListenableWorker$Result$Failure();
                        worker.a0.j(failure);
                    } else {
                        // The spec is looked up by the id text of worker.T.a; without it no
                        // constraints can be tracked, so the worker fails.
                        WorkSpecEntry spec = work.WorkRuntime.getInstance(worker.S).database.workSpecDao().getWorkSpec(worker.T.a.toString());
                        if (spec == null) {
                            ListenableWorker$Result$Failure failure = new ListenableWorker$Result$Failure();
                            worker.a0.j(failure);
                        } else {
                            Context context;
                            // The tracker is given the worker itself and the runtime's task
                            // executor, and replace seeds it with this one spec before the check.
                            constraints.ConstraintsTracker tracker = new constraints.ConstraintsTracker(context = worker.S, work.WorkRuntime.getInstance(context).taskExecutor, worker);
                            tracker.replace(Collections.singletonList(spec));
                            if (tracker.areAllConstraintsMet(worker.T.a.toString())) {
                                WorkLogger.get().debug(ConstraintTrackingWorker.c0, LogMessageBuilder.concat("Constraints met for delegate ", s));
                                try {
                                    // Starting the delegate and attaching the listener share one
                                    // try block; the listener is a dispatch runnable of kind 1
                                    // holding the worker and the returned future, passed together
                                    // with worker.T.c.
                                    workfuture.WorkResultFuture result = worker.b0.f();
                                    result.addListener(new app.dispatch.TaskRunnable(1, worker, result, false), worker.T.c);
                                } catch (Throwable e) {
                                    Throwable[] errors = {e};
                                    WorkLogger logger = WorkLogger.get();
                                    String tag = ConstraintTrackingWorker.c0;
                                    logger.debugWithErrors(tag, app.handlers.AppUtils.concatStrings("Delegated worker ", s, " threw exception in startWork."), errors);
                                    // When startWork throws, the outcome depends on Z read under
                                    // the Y lock: a true Z passes a Retry to a0.j, a false one a
                                    // Failure.
                                    synchronized (worker.Y) {
                                        if (worker.Z) {
                                            WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                                            ListenableWorker$Result$Retry retry = new ListenableWorker$Result$Retry();
                                            worker.a0.j(retry);
                                        } else {
                                            ListenableWorker$Result$Failure failure = new ListenableWorker$Result$Failure();
                                            worker.a0.j(failure);
                                        }
                                    }
                                }
                            } else {
                                WorkLogger.get().debug(ConstraintTrackingWorker.c0, app.handlers.AppUtils.concatStrings("Constraints not met for delegate ", s, ". Requesting retry."));
                                ListenableWorker$Result$Retry retry = new ListenableWorker$Result$Retry();
                                worker.a0.j(retry);
                            }
                        }
                    }
                }
                return;
            }
            // Kind 2 asks the trigger's service to recompute the upload schedule.
            case 2:
                ((UploadTrigger) this.target).service.updateUploadSchedule();
                return;
            // Kind 3 records the app moving to the background: after the worker-thread check it
            // logs, sets the stored background flag, marks the tracker as in background and,
            // unless engagement is disabled, cancels the pending engagement task and records
            // engagement for the event's elapsed time. It then either logs the timestamp or emits
            // an "_ab" event with origin "auto".
            case 3: {
                BackgroundEvent payload = (BackgroundEvent) this.target;
                v2_2 holder = payload.source;
                ((UserEventTracker) holder.U).checkOnWorkerThread();
                UserEventTracker tracker = (UserEventTracker) holder.U;
                Logger2 logger = ((MeasurementService) tracker.service).logger;
                // ensureLogger runs before each logger taken from the service is used, and
                // ensurePreferences before the preferences are written.
                MeasurementService.ensureLogger(logger);
                logger.debugChannel.log("Application going to the background");
                MeasurementService measurement = (MeasurementService) tracker.service;
                MeasurementPreferences config = measurement.preferences;
                MeasurementService.ensurePreferences(config);
                config.backgroundFlag.set(true);
                tracker.checkOnWorkerThread();
                tracker.inBackground = true;
                if (!measurement.config.isEngagementDisabled()) {
                    EngagementTracker sender = tracker.engagementTracker;
                    sender.pendingTask.cancel();
                    sender.recordEngagement(payload.elapsedTime, false, false);
                }
                ((c7_2) zzqo.T.S.a()).getClass();
                // The flag lookup passes null as the first argument; its result selects exactly
                // one of two paths: a verbose log line with the timestamp, or an event carrying
                // the timestamp and an empty Bundle.
                boolean flagEnabled = measurement.config.isEnabled(null, FlagRegistry.backgroundTimestampFlag);
                long timestamp = payload.timestamp;
                if (flagEnabled) {
                    Logger2 logger2 = measurement.logger;
                    MeasurementService.ensureLogger(logger2);
                    Long timestampBox = timestamp;
                    logger2.verboseChannel.logWithArg(timestampBox, "Application backgrounded at: timestamp_millis");
                } else {
                    CallbackOwner callbacks = measurement.eventLogger;
                    MeasurementService.ensureEventLogger(callbacks);
                    callbacks.logEvent(timestamp, new Bundle(), "auto", "_ab");
                }
                return;
            }
            // Kind 4 builds the upload components on the checks worker thread in a fixed order:
            // timezone request, store, preference repo link, settings, policy, checker and
            // batcher, each initialised before it is stored on checks, and finally the trigger. A
            // mismatch between initializedComponents and expectedComponents is only logged;
            // initialized is still set to true.
            case 4: {
                Checks checks = (Checks) this.target;
                checks.worker().assertOnThread();
                checks.timezoneRequest = new ChimeTimezoneRequest(checks);
                MeasurementStore store = new MeasurementStore(checks);
                store.initialize();
                checks.store = store;
                PreferenceHolder preferenceHolder = checks.preferenceHolder();
                PreferenceRepo params = checks.preferenceRepo;
                // checkNotNull throws if checks has no preference repo, before the holder is given
                // it.
                Preconditions.checkNotNull(params);
                preferenceHolder.repo = params;
                UploadSettings holder = new UploadSettings(checks);
                holder.initialize();
                checks.uploadSettings = holder;
                UploadPolicy component = new UploadPolicy(checks);
                component.initialize();
                checks.uploadPolicy = component;
                // The checker is the only component here built with an extra argument, 1.
                UploadChecker scheduler = new UploadChecker(checks, 1);
                scheduler.initialize();
                checks.uploadChecker = scheduler;
                UploadBatcher uploader = new UploadBatcher(checks);
                uploader.initialize();
                checks.uploadBatcher = uploader;
                checks.uploadTrigger = new UploadTrigger(checks);
                if (checks.initializedComponents != checks.expectedComponents) {
                    Logger2 logger = checks.logger();
                    Integer integer = checks.initializedComponents;
                    Integer integer1 = checks.expectedComponents;
                    logger.errorChannel.logWithArgs(integer, integer1, "Not all upload components initialized");
                }
                // initialized is set before the store is prepared, and ensureInitialized on the
                // store is checked only after that.
                checks.initialized = true;
                checks.worker().assertOnThread();
                MeasurementStore storeRef = checks.store;
                Checks.ensureInitialized(storeRef);
                storeRef.prepare();
                // firstRunTime is written only when it reads 0, so the first run's wall-clock time
                // is kept across later runs: a stored 0 becomes the current millis, and any
                // nonzero value is left alone.
                if (checks.uploadSettings.firstRunTime.get() == 0) {
                    LongPreference startStore = checks.uploadSettings.firstRunTime;
                    checks.clock().getClass();
                    startStore.set(System.currentTimeMillis());
                }
                // The upload schedule is computed once, after every component is in place.
                checks.updateUploadSchedule();
                return;
            }
            // Kind 5 calls the static g on the activity and swallows only an IllegalStateException
            // whose message exactly matches the after-onSaveInstanceState text; any other
            // IllegalStateException is rethrown.
            case 5:
                try {
                    ComponentActivity.g((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                }
            // Kind 6 sets g0 on the popup to null before refreshing its drawable state.
            case 6: {
                p1 popup = (p1) this.target;
                popup.g0 = null;
                popup.drawableStateChanged();
                return;
            }
            // Kind 7 does nothing unless the toolbar has a menu view whose o0 is set; only then is
            // o called on it.
            case 7: {
                ActionMenuView view = ((Toolbar) this.target).S;
                if (view != null) {
                    androidx.appcompat.widget.l_2 menu = view.o0;
                    if (menu != null) {
                        menu.o();
                        return;
                    }
                    return;
                }
                return;
            }
            // Kind 8 is one frame of a repeating loop: while g0 is set it computes a step dx,
            // passes it to i_2.b with i0, and posts itself for the next animation frame; it stops
            // by clearing g0.
            case 8: {
                androidx.core.widget.h_2 scroller = (androidx.core.widget.h_2) this.target;
                if (scroller.g0) {
                    boolean needsStart = scroller.e0;
                    androidx.core.widget.a_2 animator = scroller.S;
                    // On the first frame after e0 is set, timing restarts: e and f get the current
                    // animation time, g is reset to -1 and h to 0.5.
                    if (needsStart) {
                        scroller.e0 = false;
                        animator.getClass();
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        animator.e = startTime;
                        animator.g = -1L;
                        animator.f = startTime;
                        animator.h = 0.5f;
                    }
                    // The loop ends once g is positive and the time has passed g plus i; the -1
                    // set at start never meets this test.
                    if (animator.g > 0 && AnimationUtils.currentAnimationTimeMillis() > animator.g + animator.i) {
                        scroller.g0 = false;
                        return;
                    } else if (scroller.e()) {
                        boolean needsCancel = scroller.f0;
                        View view = scroller.U;
                        // When f0 is set, one synthetic MotionEvent with action 3, ACTION_CANCEL,
                        // is sent to the view and then recycled.
                        if (needsCancel) {
                            scroller.f0 = false;
                            long uptime;
                            long eventTime = uptime = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptime, eventTime, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(event);
                            event.recycle();
                        }
                        // f is zero only before the start step has stamped it, so the delta below
                        // needs that step to have run.
                        if (animator.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float progress = animator.a(currentAnimationTimeMillis);
                        long delta = currentAnimationTimeMillis - animator.f;
                        animator.f = currentAnimationTimeMillis;
                        // Progress p from a(now) is weighted by 4p minus 4p squared, which is 0 at
                        // p of 0 and 1 and peaks at 1 when p is 0.5. For example, a 16 ms frame at
                        // p 0.5 with d of 2.0 gives dx 16 times 1 times 2, which is 32; the cast
                        // truncates toward zero.
                        int dx = (int) (delta * (progress * 4.0f + -4.0f * progress * progress) * animator.d);
                        i_2.b(scroller.i0, dx);
                        WeakHashMap tags = ViewTagRegistry.registry;
                        // Reposting this same instance drives the loop one frame at a time until a
                        // stop branch clears g0.
                        ViewAnimationPoster.postOnAnimation(view, this);
                        return;
                    } else {
                        scroller.g0 = false;
                        return;
                    }
                }
                return;
            }
            // Kind 9 clears T on the binding, then drains the shared reference queue g0, calling a
            // on each polled m_2 reference. If the root view V is detached, listener h0 is removed
            // and re-added so it is registered exactly once, and e is not called; otherwise e runs
            // now.
            case 9:
                synchronized (this) {
                    ((androidx.databinding.ViewDataBinding) this.target).T = false;
                }
                while (true) {
                    Reference reference = androidx.databinding.ViewDataBinding.g0.poll();
                    if (reference == null) {
                        break;
                    } else if (reference instanceof m_2) {
                        ((m_2) reference).a();
                    }
                }
                if (!((androidx.databinding.ViewDataBinding) this.target).V.isAttachedToWindow()) {
                    View view = ((androidx.databinding.ViewDataBinding) this.target).V;
                    androidx.databinding.i_2 listener = androidx.databinding.ViewDataBinding.h0;
                    view.removeOnAttachStateChangeListener(listener);
                    ((androidx.databinding.ViewDataBinding) this.target).V.addOnAttachStateChangeListener(listener);
                    return;
                }
                ((androidx.databinding.ViewDataBinding) this.target).e();
                return;
            // Kind 10 calls endViewTransition on b for view c, then calls d on field d.
            case 10: {
                androidx.fragment.app.e_2 transition = (androidx.fragment.app.e_2) this.target;
                transition.b.endViewTransition(transition.c);
                transition.d.d();
                return;
            }
            // Kind 11 calls onDismiss on Q0, passing Y0.
            case 11: {
                DialogFragment fragment = (DialogFragment) this.target;
                fragment.Q0.onDismiss(fragment.Y0);
                return;
            }
            case 12:
                ((FragmentManager) this.target).z(true);
                return;
            // Kind 13 reports the list fragment's root group to itself as an available focusable
            // view.
            case 13: {
                ViewGroup group = ((ListFragment) this.target).R0;
                group.focusableViewAvailable(group);
                return;
            }
            // Kind 14 takes the pending value f under lock a and resets f to the sentinel
            // LiveData.k in the same block, so the value read is handed to k exactly once; a value
            // stored after the swap is not picked up by this run.
            case 14: {
                Object value;
                synchronized (((LiveData) this.target).a) {
                    value = ((LiveData) this.target).f;
                    ((LiveData) this.target).f = LiveData.k;
                }
                ((LiveData) this.target).k(value);
                return;
            }
            // Kind 15 fades the animator to 0 over 500 ms: state 1 cancels the running animation
            // first, state 2 starts from the current value directly, and any other state returns
            // untouched. A is set to 3 before the restart.
            case 15: {
                androidx.recyclerview.widget.y_2 itemAnimator = (androidx.recyclerview.widget.y_2) this.target;
                int state = itemAnimator.A;
                ValueAnimator valueAnimator = itemAnimator.z;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                itemAnimator.A = 3;
                // The animated value is read after cancel, so the fade starts where the animation
                // stopped; a value of 0.7 fades from 0.7 to 0.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            // Kind 16 acts only when o0 is set and no layout is pending: without m0 it requests
            // layout, with r0 it sets q0, otherwise it calls m.
            case 16: {
                RecyclerView view = (RecyclerView) this.target;
                if (view.o0 && !view.isLayoutRequested()) {
                    if (!view.m0) {
                        view.requestLayout();
                        return;
                    } else if (view.r0) {
                        view.q0 = true;
                        return;
                    } else {
                        view.m();
                        return;
                    }
                }
                return;
            }
            case 17:
                ((StaggeredGridLayoutManager) this.target).A0();
                return;
            // Kind 18 clears the task's callback reference atomically; only a run that sees a
            // non-null old value removes the task from the handler, so a repeat run does nothing.
            case 18: {
                timing.TimeoutCanceller provider = (timing.TimeoutCanceller) this.target;
                if (((executor.ScheduledHandlerTask) provider.task).callbackRef.getAndSet(null) != null) {
                    ((Handler) provider.handler).removeCallbacks((executor.ScheduledHandlerTask) provider.task);
                    return;
                }
                return;
            }
            // Kind 19 drains the serial executor. An Error thrown by a task escapes drainQueue, so
            // workerState is reset to 1 under the queue lock before rethrowing, letting a later
            // drain start instead of returning at state 4.
            case 19:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) this.target).queue) {
                        ((SerialExecutor) this.target).workerState = 1;
                        throw e;
                    }
                }
            case 20: {
                Carousel carousel = (Carousel) this.target;
                carousel.j0.setProgress(0.0f);
                carousel.getClass();
                carousel.getClass();
                int index = carousel.i0;
                throw null;
            }
            // Kind 21 cancels the future, allowing interruption of a running task.
            case 21:
                ((CancellableFuture) this.target).cancel(true);
                return;
            // Kind 22 drops both references the holder keeps, so neither the listener nor its
            // owner stays reachable through it.
            case 22: {
                ListenerHolder holder = (ListenerHolder) this.target;
                holder.listener = null;
                holder.owner = null;
                return;
            }
            // Kind 23 turns the target list into JSON with Gson, encrypts it with AESCipher using
            // the SDK app key, and passes the result to FileUtils.b along with
            // FileCacheDeviceInfoManager.c(); any exception is printed and swallowed.
            case 23:
                try {
                    FileUtils.b(FileCacheDeviceInfoManager.c(), AESCipher.encrypt(EzvizAPI.getInstance().getAppKey(), new Gson().toJson((List) this.target)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                notifyListener();
                return;
            // Kind 25 asks the input method manager to show the soft keyboard for the view; flag 1
            // is SHOW_IMPLICIT.
            case 25: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            }
            // Kind 26 force-releases a wake lock on timeout: under its lock, if still held, it
            // logs the tag, releases the holders and, if the lock is still held after that, sets
            // holdCount to 1 before calling release once more.
            case 26: {
                wakelock.TimedWakeLock wakeLock = (wakelock.TimedWakeLock) this.target;
                Object monitor;
                monitor = wakeLock.lock;
                synchronized (monitor) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseHolders();
                        if (wakeLock.isHeld()) {
                            wakeLock.holdCount = 1;
                            wakeLock.release();
                        }
                    }
                    return;
                }
            }
            // Kind 27 sets the binding's thread-local flag to TRUE for whichever thread runs this
            // action; other threads keep their own values.
            case 27:
                ((ThreadLocal) ((binding.ChimeSoundItemBinding) this.target).threadFlag).set(Boolean.TRUE);
                return;
            // Kind 28 passes a TIMEOUT IOException to c on the completion source and logs the
            // warning only when c returns true.
            case 28: {
                IOException e = new IOException("TIMEOUT");
                if (((TaskCompletionSource) this.target).c(e)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            }
            // Any kind not matched above, including negative ones, lands here: a(true) is called
            // on the drawable container, then invalidateSelf requests a redraw.
            default: {
                DrawableContainerCompat compat = (DrawableContainerCompat) this.target;
                compat.a(true);
                compat.invalidateSelf();
                return;
            }
        }
    }
}
