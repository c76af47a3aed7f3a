/*
 * Packs many unrelated small jobs into one Runnable: the kind fixed at construction selects a
 * branch of run(), and first and second carry that branch's two inputs. Branches include a
 * dispatcher task loop, Google API connection and sign-in callbacks, activity recreation through
 * reflection, work scheduling, a connection-timeout watchdog, reference-queue cleanup, ML Kit task
 * completion and two forwarding calls. Kind 16 is a sequential-executor worker: drainQueue takes
 * runnables from the executor's queue one by one and keeps first set to the task being run, so
 * toString can report it. Inputs of the wrong type for the chosen kind fail with
 * ClassCastException.
 */
package app.concurrent;

import android.app.Application;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.core.provider.FontsContractCompat$FontRequestCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor$Stub;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.common.sdkinternal.TaskQueue;

import connection.ConnectionTimes;

import delegate.TypedDelegate;

import i6.j0_2;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import kotlinx.coroutines.CoroutineDispatcher;

import text.StringFormatUtils;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Fixed branch selector: kinds 0 to 17 have their own case in run(), and every other value
     * takes the default case.
     */
    public final int kind;
    /**
     * Not final because kind 16 overwrites it with each task it runs and nulls it afterwards;
     * other kinds treat it as a plain input.
     */
    public Object first;
    public final Object second;

    /**
     * Worker form: kind is always 16, and first stays null until drainQueue polls a task.
     */
    public MultiTaskRunnable(y8.i_2 sequentialExecutor) {
        this.kind = 16;
        this.second = sequentialExecutor;
    }

    /**
     * The first argument is stored in second and the third in first, and the branches read them
     * back from those slots.
     */
    public MultiTaskRunnable(Object result, int k, Object taskCompletionSource) {
        this.kind = k;
        this.second = result;
        this.first = taskCompletionSource;
    }

    public MultiTaskRunnable(int kind, Object f, Object result2, boolean local) {
        this.kind = kind;
        this.first = f;
        this.second = result2;
    }

    /**
     * Runs queued tasks on the calling thread; the lock on T is held only to update state and
     * poll, never while a task runs.
     */
    public void drainQueue() {
        boolean iInterrupted = false;
        try {
            boolean sStartedTask = false;
            while (true) {
                synchronized (((y8.i_2) this.second).T) {
                    // Claiming happens only on the first pass: if the state is already 4 (RUNNING)
                    // the worker exits at once, otherwise it increments V and sets 4, all under
                    // the lock so two workers cannot both claim the executor.
                    if (!sStartedTask) {
                        if (((y8.i_2) this.second).U == 4) {
                            break;
                        }
                        y8.i_2 sequentialExecutor = (y8.i_2) this.second;
                        sequentialExecutor.V++;
                        sequentialExecutor.U = 4;
                        sStartedTask = true;
                    }
                    // An empty poll sets the state back to 1 (IDLE) while the lock is still held,
                    // so the empty queue and the idle state change together.
                    Runnable task = (Runnable) ((y8.i_2) this.second).T.poll();
                    this.first = task;
                    if (task == null) {
                        ((y8.i_2) this.second).U = 1;
                        break;
                    }
                }
                // Thread.interrupted both reads and clears the flag, so an interrupt left by one
                // task does not reach the next; the outer finally restores it once.
                iInterrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.first).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged at SEVERE and the loop goes on; an Error
                    // escapes to run(), which resets the state.
                    y8.i_2.X.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.first), e);
                } finally {
                    this.first = null;
                }
            }
        } finally {
            if (iInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int i = 0;
                LimitedTaskDispatcher dependencyTask;
                // After 16 tasks the thread is handed back if the dispatcher asks for it
                do {
                    try {
                        ((Runnable) first).run();
                    } catch (Throwable t) {
                        // A throwing task does not stop the loop; the Throwable goes to yd.z_2.m
                        // together with od.j_2.S.
                        yd.z_2.m(t, od.j_2.S);
                    }
                    dependencyTask = (LimitedTaskDispatcher) second;
                    Runnable next = dependencyTask.nextTask();
                    if (next == null) {
                        return;
                    }
                    first = next;
                } while (++i < 16 || !dependencyTask.dispatcher.A(dependencyTask));
                // Reached only when A returned true: this same runnable, already holding the next
                // task in first, is passed to dispatcher.p.
                dependencyTask.dispatcher.p(dependencyTask, this);
                return;
            }
            case 1: {
                h6.p_2 googleApiClient = (h6.p_2) second;
                // The b0 map of X is looked up with key U; a null result drops the callback.
                h6.n_2 connectionResult = (h6.n_2) ((h6.d_2) googleApiClient.X).b0.get((h6.a_2) googleApiClient.U);
                if (connectionResult != null) {
                    ConnectionResult connectionResult2 = (ConnectionResult) first;
                    if (connectionResult2.T != 0) {
                        connectionResult.o(connectionResult2, null);
                        return;
                    }
                    googleApiClient.S = true;
                    g6.b_2 googleApiClientBroker = (g6.b_2) googleApiClient.T;
                    // When l() is true, g receives the stored account V and scope set W, but only
                    // if V is non-null; otherwise g is called with null and the broker's i().
                    if (googleApiClientBroker.l()) {
                        if (googleApiClient.S) {
                            i6.h_2 account = (i6.h_2) googleApiClient.V;
                            if (account != null) {
                                googleApiClientBroker.g(account, (Set) googleApiClient.W);
                            }
                        }
                        return;
                    }
                    try {
                        googleApiClientBroker.g(null, googleApiClientBroker.i());
                        return;
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        googleApiClientBroker.k("Failed to get service from broker.");
                        connectionResult.o(new ConnectionResult(10), null);
                        return;
                    }
                }
                return;
            }
            case 2: {
                zak connectionResponse = (zak) first;
                ConnectionResult connectionCompleteResult = connectionResponse.T;
                h6.u_2 googleApiClient = (h6.u_2) second;
                // Status 0 moves on to the resolve-account check; any other status is passed
                // straight to h.c.
                if (connectionCompleteResult.T == 0) {
                    zav resolveAccount = connectionResponse.U;
                    i6.z_2.h(resolveAccount);
                    ConnectionResult result = resolveAccount.U;
                    // A nonzero status on the inner result is logged with Log.wtf, passed to h.c
                    // and followed by g.j() before returning.
                    if (result.T != 0) {
                        String strValueOf = String.valueOf(result);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(strValueOf), exception);
                        googleApiClient.h.c(result);
                        (googleApiClient.g).j();
                        return;
                    }
                    i6.h_2 account = null;
                    h6.p_2 googleApiClientHandle = googleApiClient.h;
                    IBinder accountAccessorBinder = resolveAccount.T;
                    if (accountAccessorBinder != null) {
                        int i = IAccountAccessor$Stub.b;
                        // queryLocalInterface returns an object only when the binder lives in this
                        // process; that object is used if it is an i6.h_2, otherwise a j0_2 is
                        // built around the binder with the same descriptor.
                        IInterface accountAccessor = accountAccessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        account = accountAccessor instanceof i6.h_2 ? (i6.h_2) accountAccessor : new j0_2(accountAccessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                    }
                    googleApiClientHandle.getClass();
                    Set resolveScopes;
                    // Account and scopes are stored only when both are non-null, and g then runs
                    // only if S is already true; otherwise the failure is reported as
                    // ConnectionResult code 4.
                    if (account != null && (resolveScopes = googleApiClient.e) != null) {
                        googleApiClientHandle.V = account;
                        googleApiClientHandle.W = resolveScopes;
                        if (googleApiClientHandle.S) {
                            g6.b_2 googleApiClientBroker = (g6.b_2) googleApiClientHandle.T;
                            googleApiClientBroker.g(account, resolveScopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        googleApiClientHandle.c(new ConnectionResult(4));
                    }
                } else {
                    googleApiClient.h.c(connectionCompleteResult);
                }
                (googleApiClient.g).j();
                return;
            }
            case 3: {
                i1.e_2 activityTransitionListener = (i1.e_2) first;
                activityTransitionListener.S = second;
                return;
            }
            case 4: {
                Application application = (Application) first;
                application.unregisterActivityLifecycleCallbacks((i1.e_2) second);
                return;
            }
            case 5: {
                Object activity = second;
                Object activityThread = first;
                try {
                    // Uses the method in i1.f.d when it is set, passing a reason string as third
                    // argument; otherwise calls i1.f.e without it.
                    Method method = i1.f.d;
                    if (method != null) {
                        method.invoke(activityThread, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        i1.f.e.invoke(activityThread, activity, Boolean.FALSE);
                    }
                } catch (RuntimeException e2) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other runtime exceptions are dropped and any other Throwable is
                    // logged.
                    if (e2.getClass() == RuntimeException.class && e2.getMessage() != null && e2.getMessage().startsWith("Unable to stop")) {
                        throw e2;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
            case 6: {
                w3.h_2 workSpec = (w3.h_2) first;
                n3.k_2 task = n3.k_2.d();
                String tag = p3.a_2.d;
                w3.h_2[] workSpecArr = new w3.h_2[1];
                String workSpecId = workSpec.a;
                workSpecArr[0] = workSpec;
                task.b(tag, StringFormatUtils.concat("Scheduling work ", workSpecId));
                p3.a_2 scheduler = (p3.a_2) second;
                scheduler.a.f(workSpecArr);
                return;
            }
            case 7: {
                TypedDelegate connectivityServiceDelegate = (TypedDelegate) second;
                AtomicBoolean interruptedFlag = (AtomicBoolean) first;
                // Checks every 500 ms until the flag is set, either by this loop or by another
                // thread.
                while (!interruptedFlag.get()) {
                    try {
                        Thread.sleep(500L);
                        long now = System.currentTimeMillis();
                        // Example: 11000 ms since startTime scales to 990000; minus a 50000 ms
                        // interval that gives 940000, above 900000, so failure 1537 fires. With no
                        // interval the limit is just over 10 s.
                        long timeUptime = (now - ConnectionTimes.startTime) * 90L;
                        long connectTime = ConnectionTimes.intervalEnd - ConnectionTimes.intervalStart;
                        long connectDelay = timeUptime - connectTime;
                        // Gives up once the scaled elapsed time passes the limit
                        if (connectDelay > 900000L) {
                            // Setting the flag first ends the loop after this pass, so the failure
                            // is reported once; intervalStart is zeroed before the delegate is
                            // told.
                            interruptedFlag.set(true);
                            ConnectionTimes.intervalStart = 0L;
                            connectivityServiceDelegate.onRtspFailed(1537);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt during sleep also ends the watch, but reports 1534 instead.
                        interruptedFlag.set(true);
                        ConnectionTimes.intervalStart = 0L;
                        connectivityServiceDelegate.onRtspFailed(1534);
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 8: {
                ReferenceQueue referenceQueue = (ReferenceQueue) first;
                Set entrySet = (Set) second;
                // The loop runs while the set still has entries; remove() blocks until a reference
                // is enqueued, and an interrupt just leads to another wait.
                while (!entrySet.isEmpty()) {
                    try {
                        ra.i_2 referenceWrapper = (ra.i_2) referenceQueue.remove();
                        // b runs only when a.remove returns true, and only after clear() has
                        // dropped the referent.
                        if (referenceWrapper.a.remove(referenceWrapper)) {
                            referenceWrapper.clear();
                            referenceWrapper.b.run();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            }
            case 9: {
                Callable callable = (Callable) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                Object callResult;
                try {
                    callResult = callable.call();
                } catch (na.a_2 e) {
                    taskCompletionSource.a(e);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.a(new na.a_2("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                // Reached only on success; b completes the source with the call's result.
                taskCompletionSource.b(callResult);
                return;
            }
            case 10: {
                ModelResource modelResource = (ModelResource) first;
                TaskCompletionSource ctl = (TaskCompletionSource) second;
                boolean numberOfOpenPermits = true;
                // decrementAndGet gives the new count: a negative count passes false to i6.z_2.k,
                // and exactly zero calls c() and c.set(false); for example 1 becomes 0 and
                // triggers both, while 3 becomes 2 and does not.
                int referenceCount = modelResource.b.decrementAndGet();
                if (referenceCount < 0) {
                    numberOfOpenPermits = false;
                }
                i6.z_2.k(numberOfOpenPermits);
                if (referenceCount == 0) {
                    modelResource.c();
                    modelResource.c.set(false);
                }
                // Both static collections are cleared and the source is completed with null on
                // every call, whether or not the count reached zero.
                u6.m_2.S.clear();
                u6.u_2.a.clear();
                ctl.b(null);
                return;
            }
            case 11: {
                Runnable task = (Runnable) first;
                TaskQueue taskQueue = (TaskQueue) second;
                // getAndSet records the current thread in d; whether the previous value was null
                // is what goes to i6.z_2.k.
                i6.z_2.k((Thread) taskQueue.d.getAndSet(Thread.currentThread()) == null);
                try {
                    task.run();
                } catch (Throwable e) {
                    // On failure d is reset and b() is called before rethrowing; a throw from this
                    // cleanup is swallowed so that the task's own exception is the one thrown.
                    try {
                        taskQueue.d.set(null);
                        taskQueue.b();
                    } catch (Throwable ignored) {
                    }
                    throw e;
                }
                taskQueue.d.set(null);
                taskQueue.b();
                return;
            }
            case 12: {
                FontsContractCompat$FontRequestCallback callback = (FontsContractCompat$FontRequestCallback) this.first;
                Object obj = this.second;
                callback.b((Typeface) obj);
                return;
            }
            case 13: {
                u1.a_2 cancellationSignal = (u1.a_2) first;
                cancellationSignal.accept(second);
                return;
            }
            case 14: {
                Object resultList = first;
                u3.d_2 workManagerImpl = (u3.d_2) second;
                Iterator listOfResults = ((List) resultList).iterator();
                while (listOfResults.hasNext()) {
                    t3.c_2 listen = (t3.c_2) listOfResults.next();
                    Object resultOfTask = workManagerImpl.e;
                    listen.b = resultOfTask;
                    listen.d(listen.d, resultOfTask);
                }
                return;
            }
            case 15: {
                x3.h_2 permit = (x3.h_2) second;
                try {
                    ((Runnable) first).run();
                } finally {
                    permit.a();
                }
                return;
            }
            case 16: {
                try {
                    drainQueue();
                } catch (Error e) {
                    // An Error leaves the state at 4; without this reset to 1 under the lock, a
                    // later drainQueue would see 4 and exit without running anything.
                    synchronized (((y8.i_2) second).T) {
                        ((y8.i_2) second).U = 1;
                    }
                    throw e;
                }
                return;
            }
            case 17: {
                yd.f continuation = (yd.f) second;
                continuation.o((CoroutineDispatcher) first);
                return;
            }
            // Every kind above 17 or below 0 lands here, with the roles reversed from kind 17:
            // first receives the o call and second is its argument.
            default: {
                yd.f launchStart = (yd.f) first;
                zd.a_2 cancellable = (zd.a_2) second;
                launchStart.o(cancellable);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 16 has its own form: the running task while first is set, otherwise the name
        // of state U.
        switch (this.kind) {
            case 16: {
                Runnable runnable = (Runnable) this.first;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                int state = ((y8.i_2) this.second).U;
                // U maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING; any other value
                // prints null.
                return "SequentialExecutorWorker{state=" + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE") + "}";
            }
            default:
                return super.toString();
        }
    }
}
