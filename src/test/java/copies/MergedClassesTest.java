/*
 * Exercises the classes of the copies part through the calls their app callers make, under a plain
 * Application. One test writes and reads back a stored value by running the Kotlin suspend
 * functions with runBlocking. Another checks that FunctionCallback forwards a success value to its
 * Kotlin function. A third covers the branches of MultiHandler chosen by its int kind.
 */
package copies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.prefs.LoginPreferenceRepository;
import app.prefs.PreferencesFlowReader;
import app.prefs.ReadDataStoreCoroutineKt;
import app.registration.callbacks.FunctionCallback;
import app.support.MultiHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The merged classes of the copies part that are in the build, as their app callers use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergedClassesTest {

    /** The notice dialog's no-show write lands where MainActivityObserver reads it (PreferencesFlowReader). */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void noShowForAWeekIsStoredAndReadBack() throws Exception {
        // A new repository over the Robolectric application, so the test starts with nothing
        // stored.
        LoginPreferenceRepository prefs = new LoginPreferenceRepository(RuntimeEnvironment.getApplication());
        // Kotlin suspend functions and lambdas take their continuation as an extra argument, which
        // is why the reader is passed as a raw Function2. Before any write it must return "".
        assertEquals("", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new PreferencesFlowReader(prefs)));
        // Runs the suspend writer with the continuation that runBlocking supplies, and waits until
        // the write completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) (scope, cont) -> ReadDataStoreCoroutineKt.readDataStoreCoroutine(prefs, (kotlin.coroutines.Continuation) cont));
        String stored = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new PreferencesFlowReader(prefs));
        assertFalse(stored.isEmpty());
        // The deprecated Date(String) constructor throws IllegalArgumentException on text it
        // cannot parse, so the test fails if the stored value is not in that form.
        new java.util.Date(stored);   // the form MainActivityObserver parses
    }

    /** The barcode success listener hands the task's result to its function. */
    @Test
    public void successListenerCallsItsFunction() {
        List<Object> seen = new ArrayList<>();
        // Collect records every value the listener passes on, so the assertion can check exactly
        // what arrived and in what order.
        FunctionCallback listener = new FunctionCallback(new Collect(seen));
        listener.onSuccess("code");
        assertEquals(Arrays.asList("code"), seen);
    }

    /**
     * Extends Kotlin's Lambda with arity 1 and implements Function1, so Kotlin code accepts it as
     * a one-argument function. It returns Unit.INSTANCE because a Unit-returning Kotlin function
     * must return that object.
     */
    static final class Collect extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
        final List<Object> seen;
        Collect(List<Object> seen) { super(1); this.seen = seen; }
        @Override public Unit invoke(Object o) { seen.add(o); return Unit.INSTANCE; }
    }

    /** StartActivity's sign-up result callback (kind 17) reads the real ActivityResult; the list check answers Boolean.TRUE. */
    @Test
    public void activityResultAndListCheck() {
        // Kind 17 must accept both an OK result carrying the boolean extra and a canceled result
        // with null data without throwing; no other outcome is asserted.
        new MultiHandler(17).onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("sign_up_result", true)));
        new MultiHandler(17).onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        // Kind 0's apply must answer true for a list containing Boolean.TRUE.
        assertTrue((Boolean) new MultiHandler(0).apply(Arrays.asList(Boolean.FALSE, Boolean.TRUE)));
        // For null input, then must return 403.
        assertEquals(403, new MultiHandler(0).then(null));
    }
}
