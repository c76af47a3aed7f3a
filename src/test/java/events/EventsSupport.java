/*
 * Shared fixtures for the event and live-view tests. logInWithCamera seeds a member, a camera and
 * a session on the running StubServer and writes the same session into the app's prefs. start and
 * startNext launch screens through Robolectric and record their controllers, and closeAll tears
 * those down after each test. idle pumps the main looper between steps, and Gallery stands in for
 * MediaStore so saved pictures can be inspected. StubServer.start must run before logInWithCamera,
 * which works on StubServer.current().
 */
package events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.LoginPreferenceRepository;
import app.prefs.SaveUserIdSuspend;

import com.torlavio.remobell.MyApplication;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A logged-in member with a camera, and the screens the app opens from there. */
final class EventsSupport {
    /**
     * The member's log-in id, and also the owner under which addDevice registers the camera.
     */
    static final String ID = "viewer@home.example";

    private EventsSupport() {}

    /** Seeds a member with a DoorCam3 and keeps a session the way LogInEventHandler keeps it. */
    static StubServer.Device logInWithCamera() throws Exception {
        StubServer s = StubServer.current();
        StubServer.Member m = s.addMember(ID, "Door2bell!", "Home Owner");
        StubServer.Device cam = s.addDevice(ID, "DC3U-2201", "AA:BB:CC:DD:EE:FF");
        cam.name = "Front door";
        StubServer.Session ss = new StubServer.Session();
        // The session id is built from the member number; nick is the label the session carries.
        ss.id = "sess" + m.memNo; ss.member = m; ss.nick = "phone";
        s.sessions.put(ss.id, ss);
        MyApplication app = MyApplication.instance;
        LoginPreferenceRepository prefs = app.prefs;
        app.resolveServerType(); // the server type StartActivity keeps before the log-in
        // SaveUserIdSuspend is a suspend function, and runBlocking on the IO dispatcher waits for
        // its write to finish before the next prefs call.
        BuildersKt.runBlocking(Dispatchers.getIO(), new SaveUserIdSuspend(prefs, ID));
        // These three calls store the values under the pref names as they stand, and the tests
        // read them back the same way, e.g. getCountryCode for the saved picture's name.
        prefs.saveVersion(ss.id);
        prefs.savePushToken(m.memNo);
        prefs.saveCountryCode(app.getPushToken());
        return cam;
    }

    /**
     * Each of the 40 rounds runs main-looper work due in the next 50 ms of clock, then sleeps 50
     * ms of real time so background threads can post their results. That makes about 2 s on both
     * clocks, and a final idle runs whatever is left.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // frames (layout) run too
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name a screen.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) cls, intent);
        // The controller is recorded before setup, so closeAll still tears it down if setup
        // throws.
        started.add(c);
        Activity a = c.setup().get();
        idle();
        return a;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<Activity>> started = new java.util.ArrayList<>();

    /** Leaves every screen started here (the live view stops its stream on destroy). */
    static void closeAll() {
        // Screens close newest first, as a back stack would. A screen whose pause, stop or destroy
        // throws is skipped so the rest still close.
        for (int i = started.size() - 1; i >= 0; i--) {
            try { started.get(i).pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        started.clear();
    }

    /** Starts the screen the given one asked for, with its intent. */
    static Activity startNext(Activity from) throws Exception {
        Intent next;
        // Returns null when the screen started nothing that names a component.
        do next = shadowOf(from).getNextStartedActivity(); while (next != null && next.getComponent() == null); // skips permission requests
        return next == null ? null : start(next);
    }

    /** The phone's MediaStore ("media"): rows by collection (videos, images), the bytes written to each row's uri. */
    static final class Gallery extends ContentProvider {
        /**
         * uris and rows run in step: index i of each is the same gallery item.
         */
        final java.util.List<Uri> uris = new java.util.ArrayList<>();
        final java.util.List<ContentValues> rows = new java.util.ArrayList<>();
        final java.util.List<ParcelFileDescriptor> opened = new java.util.ArrayList<>(); // each openFile's file, as handed out

        static Gallery install() {
            return Robolectric.setupContentProvider(Gallery.class, "media");
        }

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            for (int i = 0; i < rows.size(); i++) {
                // The query uri is the collection, and a row belongs to it when its own uri is
                // that uri plus "/<id>".
                if (!uris.get(i).toString().startsWith(uri + "/")) continue; // that collection's rows only
                Object[] row = new Object[columns.length];
                // Columns the row lacks come back as null.
                for (int j = 0; j < columns.length; j++) row[j] = rows.get(i).get(columns[j]);
                c.addRow(row);
            }
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1 across the provider: the first insert gets id 1, and its bytes live
            // in file(0), named media1.
            uris.add(ContentUris.withAppendedId(uri, rows.size() + 1));
            rows.add(new ContentValues(values));
            return uris.get(rows.size() - 1);
        }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            // The row is found by its exact uri, and the new values are merged in, e.g. is_pending
            // 0 once the bytes are written.
            rows.get(uris.indexOf(uri)).putAll(values);
            return 1;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Each row's bytes go to its own cache file, so a test can read them back with
            // file(row).
            opened.add(ParcelFileDescriptor.open(file(uris.indexOf(uri)), ParcelFileDescriptor.parseMode(mode)));
            return opened.get(opened.size() - 1);
        }

        java.io.File file(int row) {
            return new java.io.File(getContext().getCacheDir(), "media" + (row + 1));
        }

        @Override public int delete(Uri uri, String where, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return null; }
    }
}
