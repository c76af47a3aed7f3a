/*
 * Adapts one object to many unrelated callback, writer and listener interfaces: each instance
 * keeps a role number in kind and a role-specific object in target, and each method casts target
 * to the type its role needs, so calling a method outside the instance's role fails with
 * ClassCastException. The session methods share state through the owning MeasurementService:
 * checkForegroundSession and updateSession decide whether a session has lapsed and both hand off
 * to startSession, which records the session id and logs the start events. Two field-writer
 * families wrap different output objects; their constructors set a back-link on that output so
 * nested messages are written through this same adapter. Other roles count down a latch, balance
 * pieces on a deque, forward menu and pager events, read a cursor into a map, or copy window
 * insets onto views.
 */
package app.support;

import app.analytics.AnalyticsConfig;
import app.analytics.CallbackOwner;
import app.analytics.Checks;
import app.analytics.ErrorListener;
import app.analytics.FlagRegistry;
import app.analytics.Logger2;
import app.analytics.MeasurementService;
import app.analytics.NetworkResponseListener;
import app.analytics.SessionState;
import app.analytics.UserEventTracker;

import app.arch.Transform;


import app.crash.AnalyticsReceiver;

import app.dispatch.FutureChain;
import app.dispatch.ListFuture;

import app.futures.ResultCallback;
import app.futures.ResultSetter;

import com.google.android.gms.common.internal.Preconditions;

import app.layout.InsetTarget;

import app.measure.EventConnector;
import app.measure.EventConnectorImpl;

import app.media.ExtractorHook;

import app.menu.MenuCallback;
import app.menu.MenuData;

import app.os.CancelListener;

import app.profile.ProfileRepository;

import app.storage.ContextDirs;

import androidx.core.util.ObjectsCompat;

import app.view.InsetsListener;
import app.view.ViewFlags;
import app.view.ViewRegistry;
import app.view.WindowInsetsValue;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.f;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;
import androidx.collection.ArrayMap;
import androidx.datastore.preferences.protobuf.d0_2;
import androidx.datastore.preferences.protobuf.e1_2;
import androidx.datastore.preferences.protobuf.n_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.y0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.p5;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.gms.internal.measurement.z3;
import com.google.android.gms.internal.measurement.zzjk;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.tasks.d_2;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * A single class serving many roles; the constructors fix kind for most of them, and the int
 * constructors leave it to the caller, so the kind and the target type must match the methods
 * later called.
 */
public final class TaggedAdapter implements ErrorListener, NetworkResponseListener, InsetsListener, MenuCallback, o_2, Transform, CancelListener, ProfileRepository, AnalyticsReceiver, ResultSetter, ExtractorHook,
        com.google.android.gms.tasks.e_2, d_2, com.google.android.gms.tasks.b_2, com.google.android.material.button.a_2 {
    // Selects the role this instance plays; callbacks shared by several roles branch on it.
    public final int kind;

    /**
     * Public and mutable; the (int) constructor leaves it null for kinds other than 25 and 26, so
     * such instances need it assigned before any callback runs.
     */
    public Object target;

    /**
     * Generic constructor: the caller is responsible for pairing kind with a target of the type
     * the intended callbacks cast to.
     */
    public TaggedAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only an empty or null tag is accepted; a non-empty one throws IllegalStateException after
     * the cast, and the empty case logs the bundle as an "_err" event with origin "auto".
     */
    @Override
    public final void onErrorEvent(Bundle bundle, String str) {
        if (!TextUtils.isEmpty(str)) {
            CallbackOwner analyticsListener = (CallbackOwner) target;
            analyticsListener.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            CallbackOwner analyticsListener = (CallbackOwner) this.target;
            ((MeasurementService) analyticsListener.host).clock.getClass();
            analyticsListener.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
        }
    }
    /**
     * Fixes kind to 1 and rejects a null config up front rather than at the first
     * onNetworkResponse-style cast.
     */
    public TaggedAdapter(AnalyticsConfig watcher) {
        this.kind = 1;
        Preconditions.checkNotNull(watcher);
        this.target = watcher;
    }

    @Override
    public final void onNetworkResponse(String url, int status, IOException error, byte[] body, Map headers) {
        ((Checks) this.target).onResponse(url, status, error, body, headers);
    }

    /**
     * Marks a new session as needed whenever the stored session has timed out, but only starts one
     * at once when the process reports IMPORTANCE_FOREGROUND (100); otherwise the flag stays set
     * and a later updateSession picks it up.
     */
    public final void checkForegroundSession() {
        UserEventTracker userEventTracker = (UserEventTracker) this.target;
        userEventTracker.verifyThread();
        MeasurementService measurementService = (MeasurementService) userEventTracker.owner;
        SessionState session = measurementService.sessionState;
        MeasurementService.ensureSessionState(session);
        measurementService.clock.getClass();
        // The getClass call on the clock above only forces a null check; the wall-clock time read
        // here is what the timeout test uses.
        if (session.isSessionTimedOut(System.currentTimeMillis())) {
            SessionState session2 = measurementService.sessionState;
            MeasurementService.ensureSessionState(session2);
            session2.startNewSession.setValue(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                Logger2 logger2 = measurementService.logger;
                MeasurementService.ensureLogger(logger2);
                logger2.verbose.log("Detected application was in foreground");
                measurementService.clock.getClass();
                // fromBackground is false because this path has just confirmed the app is in the
                // foreground.
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Records timestamp as the last session start every time, and starts a session whenever the
     * new-session flag is set, whether it was set just now by a timeout or left set earlier, for
     * example by checkForegroundSession while the app was in the background.
     */
    public void updateSession(long timestamp, boolean fromBackground) {
        UserEventTracker userEventTracker = (UserEventTracker) this.target;
        userEventTracker.verifyThread();
        userEventTracker.verifyInitialized();
        MeasurementService measurementService = (MeasurementService) userEventTracker.owner;
        SessionState session = measurementService.sessionState;
        MeasurementService.ensureSessionState(session);
        if (session.isSessionTimedOut(timestamp)) {
            SessionState session2 = measurementService.sessionState;
            MeasurementService.ensureSessionState(session2);
            session2.startNewSession.setValue(true);
            zzqu.c();
            // With this flag on, a timeout also resets the session helper before the new session
            // starts.
            if (measurementService.config.isFlagEnabled(null, FlagRegistry.RESET_ON_NEW_SESSION)) {
                measurementService.getSessionHelper().onSessionReset();
            }
        }
        SessionState session3 = measurementService.sessionState;
        MeasurementService.ensureSessionState(session3);
        session3.lastSessionStart.setLong(timestamp);
        SessionState session4 = measurementService.sessionState;
        MeasurementService.ensureSessionState(session4);
        if (session4.startNewSession.getValue()) {
            startSession(timestamp, fromBackground);
        }
    }

    // Pushes leaf pieces onto the stack, merging shallower neighbours so the resulting tree stays balanced.
    public void balance(com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2 piece) {
        // Leaf pieces are pushed onto the deque (the kind 25 target); any other piece is split and
        // its two halves are balanced left before right, so leaves arrive in order.
        if (piece.l()) {
            int size = piece.h();
            int depth = Arrays.binarySearch(r1_2.Z, size);
            // Arrays.binarySearch returns -(insertion point)-1 for a missing size; the two steps
            // turn that into insertion point minus one, the last table slot below size. If size
            // falls between entries 3 and 4, the search returns -5, then -4, then 3.
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            int nextLimit = r1_2.A(depth + 1);
            ArrayDeque deque = (ArrayDeque) this.target;
            // Merging only happens when the top of the stack is smaller than the limit one depth
            // above this piece; otherwise the piece is simply pushed.
            if (!deque.isEmpty()
                    && ((com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2) deque.peek()).h() < nextLimit) {
                int limit = r1_2.A(depth);
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2 merged = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2) deque.pop();
                // Folds every stacked piece smaller than this piece's own depth limit into one
                // left-leaning node, popping in stack order so earlier pieces stay on the left.
                while (!deque.isEmpty()
                        && ((com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2) deque.peek()).h() < limit) {
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2 left = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2) deque.pop();
                    merged = new r1_2(left, merged);
                }
                r1_2 rope = new r1_2(merged, piece);
                // Keeps absorbing stacked pieces while each is smaller than the limit one depth
                // above the combined node, stopping at the first piece that is at least that
                // large.
                while (!deque.isEmpty()) {
                    int ropeDepth = Arrays.binarySearch(r1_2.Z, rope.U);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }
                    ropeDepth++;
                    int ropeLimit = r1_2.A(ropeDepth);
                    if (((com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2) deque.peek()).h() >= ropeLimit) {
                        break;
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2 left = (com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2) deque.pop();
                    rope = new r1_2(left, rope);
                }
                deque.push(rope);
                return;
            }
            deque.push(piece);
            return;
        }
        // Only the concatenation type can be split; any other non-leaf type is rejected with
        // IllegalArgumentException.
        if (!(piece instanceof r1_2)) {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found "
                    .concat(String.valueOf(piece.getClass())));
        }
        r1_2 rope = (r1_2) piece;
        balance(rope.V);
        balance(rope.W);
    }

    /**
     * Does nothing while the service is disabled, so no session id is assigned and the new-session
     * flag stays as it was.
     */
    public void startSession(long timestamp, boolean fromBackground) {
        UserEventTracker userEventTracker = (UserEventTracker) this.target;
        userEventTracker.verifyThread();
        MeasurementService measurementService = (MeasurementService) userEventTracker.owner;
        if (!measurementService.isEnabled()) {
            return;
        }
        SessionState session = measurementService.sessionState;
        MeasurementService.ensureSessionState(session);
        session.lastSessionStart.setLong(timestamp);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger2 logger2 = measurementService.logger;
        MeasurementService.ensureLogger(logger2);
        logger2.verbose.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
        // Session ids are whole seconds of the millisecond timestamp; 12,345 ms gives 12.
        long sessionId = timestamp / 1000L;
        CallbackOwner callbackOwner = measurementService.callbackOwner;
        MeasurementService.ensureCallbackOwner(callbackOwner);
        callbackOwner.setUserProperty(timestamp, Long.valueOf(sessionId), "auto", "_sid");
        SessionState session2 = measurementService.sessionState;
        MeasurementService.ensureSessionState(session2);
        session2.sessionId.setLong(sessionId);
        SessionState session3 = measurementService.sessionState;
        MeasurementService.ensureSessionState(session3);
        // Clearing the flag after storing the id stops updateSession from starting the same
        // session again.
        session3.startNewSession.setValue(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // The "_aib" marker is added only when both the flag is on and the start came from the
        // background.
        if (measurementService.config.isFlagEnabled(null, FlagRegistry.BACKGROUND_SESSION_FLAG) && fromBackground) {
            bundle.putLong("_aib", 1L);
        }
        CallbackOwner callbackOwner2 = measurementService.callbackOwner;
        MeasurementService.ensureCallbackOwner(callbackOwner2);
        callbackOwner2.logEvent(timestamp, bundle, "auto", "_s");
        ((m6_2) zzos.T.S.a()).getClass();
        // The "_ssr" event is logged only when the flag is on and a first referrer was stored; an
        // empty referrer skips it.
        if (measurementService.config.isFlagEnabled(null, FlagRegistry.SESSION_REFERRER_EVENT)) {
            SessionState session4 = measurementService.sessionState;
            MeasurementService.ensureSessionState(session4);
            String referrer = session4.firstReferrer.readString();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                CallbackOwner callbackOwner3 = measurementService.callbackOwner;
                MeasurementService.ensureCallbackOwner(callbackOwner3);
                callbackOwner3.logEvent(timestamp, referrerBundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public final boolean perform(View view) {
        // The index is taken from the view passed in, but the page change is applied to the pager
        // held by the target, and only when its m0 is true; the action is reported as handled
        // either way.
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = ((androidx.viewpager2.widget.m_2) this.target).d;
        if (viewPager2.m0) {
            viewPager2.c(nextItem);
        }
        return true;
    }

    /**
     * h, j and k all release the kind 26 latch of count one, so any first completion, success or
     * failure, wakes the waiting thread; the latch does not record which one it was.
     */
    @Override
    public final void h() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onCancel() {
        ((y0_2) this.target).a();
    }

    /**
     * Needs the menu view's v0 listener to be a TaggedAdapter whose target is a Toolbar, and
     * reports the item handled as soon as any registered entry's a.p() returns true; with no
     * listener, or no entry returning true, it returns false.
     */
    @Override
    public final boolean onMenuItemSelected(MenuData menuBuilder, MenuItem item) {
        o_2 clickListener = ((ActionMenuView) this.target).v0;
        if (clickListener != null) {
            // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and entries added
            // during the loop are not visited.
            Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((TaggedAdapter) clickListener).target).B0.U).iterator();
            while (it.hasNext()) {
                if (((b0_2) it.next()).a.p()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Failure path: counts down the same latch as k, so a waiter cannot tell failure from success
     * by the latch alone.
     */
    @Override
    public final void j(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void k(Object result) {
        ((CountDownLatch) this.target).countDown();
    }
    /**
     * Forwards the bundle as an "_ae" event with origin "clx".
     */
    @Override
    public final void onEvent(Bundle bundle) {
        ((EventConnectorImpl) ((EventConnector) this.target)).logEvent("clx", "_ae", bundle);
    }
    /**
     * Forwards only when the menu view has a callback set; a null callback drops the change.
     */
    @Override
    public final void onMenuChanged(MenuData menu) {
        MenuCallback callback = ((ActionMenuView) this.target).q0;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }

    /**
     * Kind 18 binds the callback to a FutureChain and every other kind to a ListFuture; a second
     * call on the same target fails the checkState with IllegalStateException, so the completer
     * can be set only once.
     */
    @Override
    public final Object setResult(ResultCallback resultCallback) {
        switch (this.kind) {
            case 18:
                FutureChain futureChain = (FutureChain) this.target;
                Preconditions.checkState(futureChain.completer == null, "The result can only set once!");
                futureChain.completer = resultCallback;
                return "FutureChain[" + futureChain + "]";
            default:
                ListFuture listFuture = (ListFuture) this.target;
                Preconditions.checkState(listFuture.resultCompleter == null, "The result can only set once!");
                listFuture.resultCompleter = resultCallback;
                return "ListFuture[" + this + "]";
        }
    }
    /**
     * Kind 24 wraps a b4_2 writer and stores itself in writer.a, which writeGroupField and
     * writeMessageField pass to the schema so nested fields come back through this adapter.
     */
    public TaggedAdapter(com.google.android.gms.internal.measurement.b4_2 writer) {
        this.kind = 24;
        Charset charset = s4_2.a;
        this.target = writer;
        writer.a = this;
    }
    /**
     * The write* methods below form the kind 11 family and cast target to n_2; calling them on a
     * kind 24 instance throws ClassCastException. Methods taking a long put the value before the
     * field number.
     */
    public final void writeBool(int fieldNumber, boolean value) {
        ((n_2) this.target).A(fieldNumber, value);
    }
    public final void writeBytes(int fieldNumber, androidx.datastore.preferences.protobuf.f value) {
        ((n_2) this.target).C(fieldNumber, value);
    }
    /**
     * Raw bits keep the exact value, including NaN payloads, as a 64-bit fixed field.
     */
    public final void writeDouble(int fieldNumber, double value) {
        n_2 output = (n_2) this.target;
        output.getClass();
        output.G(Double.doubleToRawLongBits(value), fieldNumber);
    }
    public final void writeEnum(int fieldNumber, int value) {
        ((n_2) this.target).I(fieldNumber, value);
    }
    public final void writeFixed32(int fieldNumber, int value) {
        ((n_2) this.target).E(fieldNumber, value);
    }
    public final void writeFixed64(long value, int fieldNumber) {
        ((n_2) this.target).G(value, fieldNumber);
    }
    /**
     * Same as writeDouble but as 32-bit raw bits through the fixed 32-bit call.
     */
    public final void writeFloat(int fieldNumber, float value) {
        n_2 output = (n_2) this.target;
        output.getClass();
        output.E(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A group is framed by a tag with wire type 3 before the body and wire type 4 after it; the
     * body is written by the schema through output.a, which is this adapter.
     */
    public final void writeGroup(int fieldNumber, Object obj, e1_2 schema) {
        androidx.datastore.preferences.protobuf.s0_2 message = (androidx.datastore.preferences.protobuf.s0_2) obj;
        n_2 output = (n_2) this.target;
        output.Q(fieldNumber, 3);
        schema.d(message, output.a);
        output.Q(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) {
        ((n_2) this.target).I(fieldNumber, value);
    }
    public final void writeInt64(long value, int fieldNumber) {
        ((n_2) this.target).T(value, fieldNumber);
    }

    public final void writeMessage(int fieldNumber, Object value, e1_2 schema) {
        ((n_2) this.target).K(fieldNumber, (androidx.datastore.preferences.protobuf.s0_2) value, schema);
    }

    /**
     * Zigzag encoding maps small negative numbers to small unsigned ones: -1 becomes (-1)^(-2) =
     * 1, 1 becomes 0^2 = 2, -2 becomes 3.
     */
    public final void writeSInt32(int fieldNumber, int value) {
        ((n_2) this.target).R(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * 64-bit zigzag: the arithmetic shift by 63 yields all ones for negatives, so -1 becomes 1 and
     * 1 becomes 2.
     */
    public final void writeSInt64(long value, int fieldNumber) {
        ((n_2) this.target).T((value >> 63) ^ (value << 1), fieldNumber);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        ((n_2) this.target).E(fieldNumber, value);
    }

    public final void writeUInt64(long value, int fieldNumber) {
        ((n_2) this.target).G(value, fieldNumber);
    }

    public final void writeRawUInt32(int fieldNumber, int value) {
        ((n_2) this.target).R(fieldNumber, value);
    }

    public final void writeRawUInt64(long value, int fieldNumber) {
        ((n_2) this.target).T(value, fieldNumber);
    }

    /**
     * Kind 22 flattens the cues into a long array of 2n entries, start and end per cue: cue i
     * fills slots 2i and 2i+1, so two cues give four slots.
     */
    public TaggedAdapter(ArrayList arrayList) {

        this.kind = 22;
        Collections.unmodifiableList(new ArrayList(arrayList));
        this.target = new long[arrayList.size() * 2];
        for (int i = 0; i < arrayList.size(); i++) {
            com.google.android.exoplayer2.text.webvtt.a_2 cue = (com.google.android.exoplayer2.text.webvtt.a_2) arrayList.get(i);
            long[] times = (long[]) this.target;
            int index = i * 2;
            times[index] = cue.a;
            times[index + 1] = cue.b;
        }
        long[] sortedTimes = (long[]) this.target;
        Arrays.sort(Arrays.copyOf(sortedTimes, sortedTimes.length));
    }
    /**
     * Kind 25 gets the deque that balance uses and kind 26 the single-count latch that h, j and k
     * release; any other kind leaves target null.
     */
    public TaggedAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                this.target = new ArrayDeque();
                return;
            case 26:
                this.target = new CountDownLatch(1);
                return;
            default:
                return;
        }
    }
    /**
     * Kind 11 wraps an n_2 output after a non-null check and sets output.a to this adapter so
     * writeGroup and nested messages route back here.
     */
    public TaggedAdapter(androidx.datastore.preferences.protobuf.n_2 output) {
        this.kind = 11;
        d0_2.a(output, "output");
        this.target = output;
        output.a = this;
    }

    /**
     * The write*Field and write*Value methods below form the kind 24 family and cast target to
     * b4_2; a kind 11 instance fails here with ClassCastException.
     */
    public final void writeDoubleField(int fieldNumber, double d) {
        Object writer = this.target;
        ((com.google.android.gms.internal.measurement.b4_2) writer).f(Double.doubleToRawLongBits(d), fieldNumber);
    }

    /**
     * The tag is fieldNumber shifted left by three with wire type 0; for field 5 that is 40.
     * Non-negative values go through j and negative ones through l.
     */
    public final void writeEnumField(int fieldNumber, int i) {
        Object target = this.target;
        com.google.android.gms.internal.measurement.b4_2 writer = (com.google.android.gms.internal.measurement.b4_2) target;
        writer.j(fieldNumber << 3);
        if (i >= 0) {
            writer.j(i);
        } else {
            writer.l(i);
        }
    }

    public final void writeFixed32Field(int fieldNumber, int i) {
        Object target = this.target;
        com.google.android.gms.internal.measurement.b4_2 writer = (com.google.android.gms.internal.measurement.b4_2) target;
        writer.d(fieldNumber, i);
    }

    public final void writeFixed64Field(long l, int fieldNumber) {
        Object target = this.target;
        com.google.android.gms.internal.measurement.b4_2 writer = (com.google.android.gms.internal.measurement.b4_2) target;
        writer.f(l, fieldNumber);
    }

    public final void writeFloatField(int fieldNumber, float f) {
        Object target = this.target;
        com.google.android.gms.internal.measurement.b4_2 writer = (com.google.android.gms.internal.measurement.b4_2) target;
        writer.d(fieldNumber, Float.floatToRawIntBits(f));
    }

    /**
     * Same start/end group framing as writeGroup (wire types 3 and 4), with the body written via
     * writer.a, this adapter.
     */
    public final void writeGroupField(int fieldNumber, Object obj, p5 objSchema) {
        zzjk realObj = (zzjk) obj;
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.i(fieldNumber, 3);
        objSchema.g(realObj, writer.a);
        writer.i(fieldNumber, 4);
    }

    /**
     * Tag with wire type 0 followed by a single byte, 1 for true and 0 for false.
     */
    public void writeBoolField(int fieldNumber, boolean value) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.j(fieldNumber << 3);
        writer.a(value ? (byte) 1 : (byte) 0);
    }

    public void writeBytesField(int fieldNumber, z3 value) {
        ((b4_2) this.target).c(fieldNumber, value);
    }

    public void writeEnumValue(int fieldNumber, int i) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.j(fieldNumber << 3);
        if (i >= 0) {
            writer.j(i);
        } else {
            writer.l(i);
        }
    }

    public void writeFixed64Value(long l, int fieldNumber) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.k(l, fieldNumber);
    }

    /**
     * Length-delimited: the tag carries wire type 2 (field 5 gives 42), then the size from
     * realObj.c is written before the body, so the size must be computed first because the prefix
     * precedes the bytes it counts.
     */
    public void writeMessageField(int fieldNumber, Object obj, p5 objSchema) {
        zzjk realObj = (zzjk) obj;
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.j(fieldNumber << 3 | 2);
        writer.j(realObj.c(objSchema));
        objSchema.g(realObj, writer.a);
    }

    /**
     * Kind 0 builds a HashMap target from the set; each element must be a ConfigWrapper or the
     * cast throws ClassCastException.
     */
    public TaggedAdapter(Set set) {
        this.kind = 0;
        HashMap hashMap = new HashMap();
        this.target = hashMap;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ConfigWrapper configurationElement = (ConfigWrapper) it.next();
            ((HashMap) this.target).put(GlMatrixHelper.class, configurationElement.delegate);
        }
    }
    public void writeSInt32Field(int fieldNumber, int i) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.j(fieldNumber << 3);
        // i + i equals i << 1 in int arithmetic, so this is the same zigzag mapping as
        // writeSInt32: -1 becomes 1, 1 becomes 2.
        writer.j((i >> 31) ^ (i + i));
    }

    public void writeSInt64Field(long l, int fieldNumber) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.k(((l << 1) ^ (l >> 63)), fieldNumber);
    }

    public void writeUInt32Field(int fieldNumber, int i) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.j(fieldNumber << 3);
        writer.j(i);
    }

    public void writeUInt64Field(long l, int fieldNumber) {
        Object target = this.target;
        b4_2 writer = (b4_2) target;
        writer.k(l, fieldNumber);
    }
    /**
     * Kind 21 keeps the shared preferences as target. A marker file in the no-backup directory
     * detects a restore: if the marker is missing and is created now while the preferences already
     * hold entries, those entries came from a restore and are cleared synchronously with commit.
     */
    public TaggedAdapter(Context context) {
        this.kind = 21;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupDir = ContextDirs.noBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG, so a failure to create the marker is only logged when
                // debug logging is enabled and otherwise ignored, leaving the preferences
                // untouched.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    String message = e.getMessage();
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: ".concat(String.valueOf(message)));
                }
            }
        }
    }

    public void writeSFixed32Field(int fieldNumber, int value) {
        ((b4_2) this.target).d(fieldNumber, value);
    }

    public void writeUInt64Value(long value, int fieldNumber) {
        b4_2 writer = (b4_2) this.target;
        writer.f(value, fieldNumber);
    }

    /**
     * Column 0 is read as the key and column 1 as the value; if two rows share a key, the later
     * row wins. A null cursor or zero rows yields an empty map.
     */
    public Object readCursorMap() {
        t2_2 source = (t2_2) this.target;
        ContentResolver resolver = source.a;
        Cursor cursor = resolver.query(source.b, t2_2.i, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map map;
            // Up to 256 rows use an ArrayMap; larger results use a HashMap with load factor 1.0,
            // so its resize threshold is at least count and filling it never triggers a rehash.
            if (count <= 256) {
                map = new ArrayMap(count);
            } else {
                map = new HashMap(count, 1.0f);
            }
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Object apply(Object p1) {
        // Reads b0 from the host's W when the host is an f, and otherwise from fragment.O().
        final Fragment fragment = (Fragment) this.target;
        androidx.fragment.app.u_2 host = fragment.l0;
        return host instanceof f ? host.W.b0 : fragment.O().b0;
    }

    @Override
    public WindowInsetsValue onApplyInsets(View view, WindowInsetsValue insets) {

        // Kind 6 copies the left, top and right insets, but not the bottom, onto the target and
        // reapplies them; every other kind treats the target as an AppBarLayout. The insets are
        // returned unchanged in both cases.
        switch (kind){
            case 6:
            int leftInset = insets.getLeftInset();
            InsetTarget flexboxHelper = (InsetTarget) this.target;
            flexboxHelper.leftInset = leftInset;
            flexboxHelper.topInset = insets.getTopInset();
            flexboxHelper.rightInset = insets.getRightInset();


            flexboxHelper.applyInsets();

            return insets;
            default:
                AppBarLayout appBar = (AppBarLayout) this.target;
                appBar.getClass();
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                WindowInsetsValue newInsets = null;
                // The bar keeps the insets only when it fits system windows; otherwise it stores
                // null.
                if (ViewFlags.fitsSystemWindows(appBar)) {
                    newInsets = insets;
                }
                // Redraw and layout are requested only when the stored insets actually change;
                // drawing stays enabled only when m0 is set and the top inset is positive.
                if (!ObjectsCompat.equals(appBar.b0, newInsets)) {
                    appBar.b0 = newInsets;
                    appBar.setWillNotDraw(!(appBar.m0 != null && appBar.getTopInset() > 0));
                    appBar.requestLayout();
                }
        }
        return insets;
    }

}
