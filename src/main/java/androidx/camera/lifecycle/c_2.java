/*
 * Bundles many small callbacks into one class: each instance captures two objects, T and U, plus a
 * kind tag, S. Each interface method casts T and U to the types it needs. Where one method serves
 * several uses, it switches on S to pick a branch. The work ranges from building a batch of
 * persisted events with their metadata from SQLite, to chaining camera session, capture and
 * initialization futures, to setting a renderer's format, to deleting or logging events and
 * removing intent registrations. All three fields are final, so an instance only reads what it
 * captured at construction.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import androidx.camera.core.impl.CaptureConfig$Builder;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.collection.ArrayMap;
import androidx.emoji2.text.m_2;

import app.dispatch.g_2;
import app.dispatch.l_2;
import app.dispatch.n_2;
import app.registration.callbacks.ActionFunction;
import app.registration.callbacks.FunctionCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import q.c2_2;
import q.j1_2;
import q.o0_2;
import q.p0_2;
import q.v0_2;

import q0.s_2;

import q8.q_2;

import app.build.g1_2;

import w4.j_2;
import w4.k_2;

import app.jvmutil.m4_2;
import app.jvmutil.o4_2;

import x.e1_2;
import x.f1_2;
import x.o_2;
import x.p_2;
import x.x0_2;

import x0.i_2;

import x8.v;

import z.g0_2;
import z.l0_2;
import z.t0_2;
import z.u0_2;

// Implements several callback interfaces; S picks the behaviour where one interface method serves several uses.
public final class c_2 implements i_2, com.google.android.gms.tasks.c_2, com.google.android.gms.tasks.a_2, x8.f,
        e1_2, c0.a_2, x4.b_2, w4.i_2, t0_2, w9.a_2 {
    /**
     * Picks the branch in the switching methods; each kind expects T and U of specific types, so a
     * mismatched kind fails with ClassCastException at the casts.
     */
    public final int S;
    public final Object T;
    public final Object U;

    /**
     * Stores first as T and second as U; the camera constructor below takes its arguments in the
     * opposite order relative to the fields.
     */
    public c_2(Object first, int kind, Object second) {
        S = kind;
        T = first;
        U = second;
    }

    /**
     * Reads up to the configured batch limit of events for the context, tops the batch up from
     * other priorities, then attaches each event's metadata. With a limit of 10 and 6 events found
     * at the context's own priority, the next priority is asked for at most 4.
     */
    @Override
    public Object apply_2(Object from) {
        k_2 eventStoreImpl = (k_2) T;
        SQLiteDatabase db = (SQLiteDatabase) from;

        w4.a_2 config = eventStoreImpl.V;

        final int batchLimit = config.b;

        TransportContext context = (TransportContext) U;
        final ArrayList<PersistedEvent> persistedEvents =
                eventStoreImpl.g(db, context, batchLimit);
        // fill the rest of the batch from the other priorities
        for (m4.c_2 priority : m4.c_2.values()) {
            // Skips the context's own priority, which the first query already read.
            if (priority != context.c()) {
                final int diff = config.b - persistedEvents.size();
                // Stops once the batch is full, so the remaining priorities are not queried.
                if (diff <= 0) {
                    break;
                }
                ArrayList<PersistedEvent> items =
                        eventStoreImpl.g(db, context.d(priority), diff);
                persistedEvents.addAll(items);
            }
        }

        Map<Long, Set<j_2>> metadata = new HashMap<>();
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append("event_id IN (");
        // Builds a clause such as event_id IN (3,7,9); a comma is appended only between ids, never
        // after the last one.
        for (int index = 0; index < persistedEvents.size(); index++) {
            idBuilder.append(persistedEvents.get(index).b());
            if (index < persistedEvents.size() - 1) {
                idBuilder.append(',');
            }
        }
        idBuilder.append(')');
        String idWhereClause = idBuilder.toString();

        Cursor cursor =
                db.query(
                        "event_metadata",
                        new String[]{"event_id", "name", "value"},
                        idWhereClause,
                        null,
                        null,
                        null,
                        null);
        try {
            // Groups metadata rows by event id, creating the set the first time an id appears.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set<j_2> values = metadata.get(eventId);
                if (values == null) {
                    values = new HashSet<>();
                    metadata.put(eventId, values);
                }
                String key = cursor.getString(1);
                String value = cursor.getString(2);
                values.add(new j_2(key, value));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }

        // Add the associated metadata to each event.
        ListIterator<PersistedEvent> iterator = persistedEvents.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent persistedEvent = iterator.next();
            // Avoid adding metadata if there is no metadata associated with the event.
            if (!metadata.containsKey(persistedEvent.b())) {
                continue;
            }
            com.google.android.datatransport.runtime.a_2 builder =
                    persistedEvent.a().i();
            for (j_2 pair : metadata.get(persistedEvent.b())) {
                builder.a(pair.a, pair.b);
            }
            // Replaces the element through the iterator, keeping list order, with a new event made
            // from the same b() and c() values and the event rebuilt with its metadata.
            iterator.set(
                    new w4.b_2(
                            persistedEvent.b(),
                            persistedEvent.c(),
                            builder.c()));
        }
        return persistedEvents;
    }

    /**
     * Kind 18 constructor, used by l to start initialization on the camera object's executor; U is
     * the camera object and T the context.
     */
    public c_2(p_2 cameraX, Context context) {
        this.S = 18;
        this.U = cameraX;
        T = context;
    }

    /**
     * Kind 7 starts a picture request, kind 8 calls a() on the session and the surface and returns
     * the session's k(), and kind 11 wraps the completer with a timeout. Any other kind checks the
     * surfaces gathered for a capture session.
     */
    @Override
    public q_2 apply(Object from) {
        switch (S) {
            case 7: {
                Void ignore = (Void) from;
                l0.i_2 request = (l0.i_2) T;
                request.getClass();
                List<g0_2> params = (List<g0_2>) U;
                // Quality and rotation are read from the first parameter only, with 100 and 0
                // passed as fallbacks.
                Integer jpegQuality = (Integer) params.get(0).b
                        .g(g0_2.j, 100);
                Objects.requireNonNull(jpegQuality);
                int jpegQuality2 = jpegQuality;
                Integer rotationDegrees = (Integer) params.get(0).b
                        .g(g0_2.i, 0);
                Objects.requireNonNull(rotationDegrees);
                int rotationDegrees2 = rotationDegrees;
                androidx.lifecycle.ViewModelProvider pipeline = ((l0.c_2) ((a9.b_2) request.d).T).s;
                // If the pipeline is not set up yet, returns n_2 wrapping an exception instead of
                // throwing.
                return pipeline != null
                        ? ((h0.q_2) pipeline.T).c(jpegQuality2, rotationDegrees2)
                        : new n_2(1,
                        new Exception("Failed to take picture: pipeline is not ready."));
            }
            case 8: {
                Void ignore = (Void) from;
                j1_2 session = (j1_2) T;
                session.a();
                ((DeferrableSurface) U).a();
                return session.k();
            }
            case 11: {
                v0_2 cameraControl = (v0_2) T;
                cameraControl.getClass();
                q_2 future = (q_2) U;
                // Three seconds becomes 3000 ms, scheduled on the control's executor.
                long timeoutMillis = TimeUnit.SECONDS.toMillis(3L);
                ScheduledExecutorService scheduledExecutorService = cameraControl.c;
                x0.k_2 completer = (x0.k_2) future;
                return o4_2.a(new g_2(completer, scheduledExecutorService, timeoutMillis));
            }
            default: {
                List<Surface> surfaces = (List<Surface>) from;
                c2_2 session2 = (c2_2) T;
                session2.getClass();
                m4_2.a("SyncCaptureSessionBase",
                        "[" + session2 + "] getSurface done with results: " + surfaces);
                List<DeferrableSurface> deferrableSurfaces = (List<DeferrableSurface>) U;
                // An empty result is rejected because a session can't be opened without surfaces.
                if (surfaces.isEmpty()) {
                    return new n_2(1,
                            new IllegalArgumentException(
                                    "Unable to open capture session without surfaces"));
                }
                // A null entry is mapped back by index to its DeferrableSurface, which the error
                // names; for results [s0, null] the error carries deferrableSurfaces.get(1).
                if (surfaces.contains(null)) {
                    int index = surfaces.indexOf(null);
                    DeferrableSurface surface = deferrableSurfaces.get(index);
                    return new n_2(
                            1,
                            new l0_2("Surface closed", surface));
                }
                return l_2.c(surfaces);
            }
        }
    }

    /**
     * Chooses YUV only when both the request's c flag and the info's d flag are set, and DEFAULT
     * otherwise.
     */
    @Override
    public void a(x.i_2 info) {
        h0.h_2 renderer = (h0.h_2) T;
        renderer.getClass();
        f1_2 surfaceRequest = (f1_2) U;
        j0.f format = j0.f.DEFAULT;
        if (surfaceRequest.c.a() && info.d) {
            format = j0.f.YUV;
        }

        OpenGlRenderer openGlRenderer = renderer.a;
        j0.i_2.d(openGlRenderer.a, true);
        j0.i_2.c(openGlRenderer.c);
        // Calls k only when the format actually changes, so repeated notifications with the same
        // format do no rebuild.
        if (openGlRenderer.l != format) {
            openGlRenderer.l = format;
            openGlRenderer.k(openGlRenderer.m);
        }
    }

    /**
     * Forwards the value to T first and then to U, composing two listeners in that order.
     */
    @Override
    public void b(w9.b_2 value) {
        ((w9.a_2) T).b(value);
        ((w9.a_2) U).b(value);
    }

    /**
     * Kind 14 deletes the given events with one statement; any other kind records each dropped
     * count as INVALID_PAYLOD under its class-name key.
     */
    @Override
    public Object c() {
        switch (S) {
            case 14: {
                k_2 impl = (k_2) ((v4.f) T).c;
                Iterable<PersistedEvent> events = (Iterable<PersistedEvent>) U;
                impl.getClass();
                boolean hasEvents = events.iterator().hasNext();
                // Returns early on an empty iterable, so no DELETE with an empty id list is
                // compiled.
                if (!hasEvents) {
                    return null;
                }
                String query = "DELETE FROM events WHERE _id in "
                        + k_2.p(events);
                SQLiteStatement statement = impl.a().compileStatement(query);
                statement.execute();
                return null;
            }
            default: {
                v4.f task = (v4.f) T;
                Map<String, Integer> droppedEvents = (Map<String, Integer>) U;
                task.getClass();
                for (Map.Entry<String, Integer> entry : droppedEvents.entrySet()) {
                    // Unboxing the Integer throws NullPointerException if a map value is null.
                    long droppedEventsCount = entry.getValue();
                    s4.c_2 reason = s4.c_2.INVALID_PAYLOD;
                    String className = entry.getKey();
                    ((k_2) task.i).i(droppedEventsCount, reason, className);
                }
                return null;
            }
        }
    }

    /**
     * Runs when the task completes and passes the captured intent to the service's a; the task's
     * result is not inspected.
     */
    @Override
    public void e(Task task) {
        int i = EnhancedIntentService.X;
        ((EnhancedIntentService) T).a((Intent) U);
    }

    /**
     * Both kinds pass T to the t0_2 held in U; kind 19 treats T as options and other kinds treat
     * it as an observer.
     */
    @Override
    public void f(u0_2 state) {
        switch (S) {
            case 19: {
                x0_2 options = (x0_2) T;
                options.getClass();
                ((t0_2) U).f(options);
                return;
            }
            default: {
                u.b_2 observer = (u.b_2) T;
                observer.getClass();
                ((t0_2) U).f(observer);
                return;
            }
        }
    }

    /**
     * Kind 4 builds ea.a_2 from the string in T and a value derived from the resolved context.
     * Other kinds run the wrapped component's factory inside a trace section named by T.
     */
    @Override
    public Object g(v from) {
        switch (S) {
            case 4: {
                Context context = (Context) from.a(Context.class);
                return new ea.a_2((String) T,
                        ((q.u0_2) U).e(context));
            }
            default: {
                String eventName = (String) T;
                x8.b_2 component = (x8.b_2) U;
                try {
                    Trace.beginSection(eventName);
                    return component.f.g(from);
                } finally {
                    // endSection is in finally so the trace section is closed even when the
                    // factory throws.
                    Trace.endSection();
                }
            }
        }
    }

    /**
     * Each branch hooks the completer into asynchronous work and returns a label naming that
     * operation.
     */
    @Override
    public Object l(x0.h_2 completer) {
        switch (S) {
            case 0: {
                f provider = (f) T;
                p_2 cameraX = (p_2) U;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraX, "$cameraX");
                // Under the provider's lock, chains the action holding cameraX after the future
                // from c0.d_2.b, then runs finishTask with the completer; both steps use the
                // executor from g1_2.a().
                synchronized (provider.a) {
                    c0.d_2 deferred = c0.d_2.b(n_2.U);
                    ActionFunction chained = new ActionFunction(1, cameraX);
                    FunctionCallback runChained = new FunctionCallback(chained);
                    b0.b_2 executor = g1_2.a();
                    deferred.getClass();
                    c0.d_2 after = l_2.f(deferred, runChained, executor);
                    v2_2 finishTask = new v2_2(3, completer, cameraX, false);
                    b0.b_2 callbackExecutor = g1_2.a();
                    after.a(new c0.k_2(after, 0, finishTask),
                            callbackExecutor);
                }
                return "ProcessCameraProvider-initializeCameraX";
            }
            case 9: {
                p0_2 imageCapture = (p0_2) T;
                imageCapture.getClass();
                CaptureConfig$Builder builder = (CaptureConfig$Builder) U;
                o0_2 callback =
                        new o0_2(completer, 0);
                // Attaches a callback holding the completer to the capture builder, so the
                // capture's outcome can reach it.
                builder.b(callback);
                return "submitStillCapture";
            }
            case 10: {
                v0_2 cameraControl = (v0_2) T;
                cameraControl.getClass();
                b0.e_2 ui = g1_2.d();
                final AtomicReference callbackRef =
                        (AtomicReference) U;
                // Hands the control, the shared callback reference and the completer to a task run
                // on the executor from g1_2.d().
                ui.execute(new m_2(8,
                        cameraControl, callbackRef, completer));
                return "OnScreenFlashStart";
            }
            case 13: {
                s_2 textureViewImpl = (s_2) T;
                textureViewImpl.getClass();
                m4_2.a("TextureViewImpl", "Surface set on Preview.");
                f1_2 request = textureViewImpl.h;
                b0.b_2 mainThreadExecutor = g1_2.a();
                androidx.activity.l_2 listener =
                        new androidx.activity.l_2(4, completer);
                Surface surface = (Surface) U;
                // Provides the surface on the main executor; the listener wraps the completer and
                // receives the result.
                request.a(surface, mainThreadExecutor,
                        listener);
                return "provideSurface[request=" + textureViewImpl.h + " surface=" + surface + "]";
            }
            case 18: {
                p_2 cameraX = (p_2) U;
                cameraX.getClass();
                Context context = (Context) T;
                // The start time is taken before queueing, so o_2 receives a time that includes
                // any wait on the camera executor.
                long initializeStartTimeMs =
                        SystemClock.elapsedRealtime();
                Executor cameraExecutor = cameraX.d;
                o_2 runnable = new o_2(cameraX,
                        context, cameraExecutor, 1, completer, initializeStartTimeMs);
                cameraExecutor.execute(runnable);
                return "CameraX initInternal";
            }
            default: {
                f1_2 surfaceRequest = (f1_2) T;
                surfaceRequest.getClass();
                ((AtomicReference) U).set(completer);
                return "SurfaceRequest-surface-recreation("
                        + surfaceRequest.hashCode() + ")";
            }
        }
    }

    /**
     * Kind 2 calls the registrar only when the task's result equals 402 and otherwise passes the
     * task through. Other kinds remove the action's entry from the registrar's map and return the
     * task unchanged.
     */
    @Override
    public Object n(Task token) {
        switch (S) {
            case 2: {
                if (((Integer) token.g())
                        .intValue() == 402) {
                    Context context = (Context) T;
                    Intent intent = (Intent) U;
                    return ca.i_2.a(context, intent).d(
                            new l.a_2(1),
                            new a5.a_2(1));
                }
                return token;
            }
            default: {
                ca.i_2 registrar =
                        (ca.i_2) T;
                String intentAction = (String) U;
                // Locks the registrar itself while removing, so removals on its map are serialized
                // with other code that locks it.
                synchronized (registrar) {
                    ((ArrayMap) registrar.b).remove(intentAction);
                }
                return token;
            }
        }
    }
}
