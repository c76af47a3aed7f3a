/*
 * Exercises the older home screen and the account, password and viewer screens it opens, against
 * the stub server. setUp seeds one camera with three BELL events. Each test logs in through
 * loginThroughHome, taps home's buttons and builds the next screen from the intent that was
 * started. Results are read from the server's member and event maps, from files under the app's
 * external data folder, and from the views. tearDown stops the server.
 */
package com.torlavio.remobell;

import static com.torlavio.remobell.OldScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/** The older home (devices, cloud events, thumbnails, delete), account, password, viewers. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private StubServer server;
    private StubServer.Device camera;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The three events differ only by i in their third argument; home's event list and the
        // thumbnail count both expect three.
        camera = server.addDevice(EMAIL, "DC2U-1901", "00:11:22:33:44:55");
        for (int i = 0; i < 3; i++) {
            server.addEvent(camera.id, "BELL", "2024010112000" + i + "000", null, null);
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static File dataDir() {
        // Event thumbnails and the viewer's photo file are looked up in this folder.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.torlavio.remobell");
    }

    @Test
    public void devicesCloudEventsWithThumbnailsAndDelete() {
        Activity home = loginThroughHome().get();
        ListView events = home.findViewById(R.id.list_view);
        waitFor("the event list", () -> events.getAdapter() != null && events.getAdapter().getCount() == 3);
        RecyclerView live = home.findViewById(R.id.recyclerViewLiveViewDevice);
        // One camera gives one item in the live-view list.
        assertEquals(1, live.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutCloudList).getVisibility());

        // the visible rows' thumbnails are downloaded into the cloud cache
        waitFor("three thumbnails", () -> {
            // listFiles gives null while the folder does not exist yet, which counts as not done.
            // The wait ends at exactly one event_img_ file per event.
            File[] f = dataDir().listFiles((d, n) -> n.startsWith("event_img_"));
            return f != null && f.length == 3;
        });

        // select mode: pick the newest event and delete it
        click(home, R.id.buttonMore);
        events.performItemClick(null, 0, 0);
        click(home, R.id.btnDel);
        click(waitForDialog(s(R.string.cloud_image_confirm_delete)), R.id.dialog_ok);
        waitFor("the event to go", () -> server.events.size() == 2 && events.getAdapter().getCount() == 2);
        // After the delete, home leaves select mode and hides layoutMore.
        assertEquals(View.GONE, home.findViewById(R.id.layoutMore).getVisibility());
    }

    @Test
    public void accountPasswordViewersAndLogOut() throws Exception {
        Activity home = loginThroughHome().get();
        waitFor("home to load", () -> home.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);

        // viewers: this phone, its new nickname and its photo
        click(home, R.id.btn_viewer);
        Activity viewers = Robolectric.buildActivity(screen("ViewerActivity"), waitForStarted(home, "ViewerActivity")).setup().get();
        ListView list = viewers.findViewById(R.id.list_view);
        // One row, for this phone's viewer.
        waitFor("the viewer list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity profile = Robolectric.buildActivity(screen("ViewerProfileActivity"), waitForStarted(viewers, "ViewerProfileActivity")).setup().get();
        // ll_me is shown only on the phone's own profile, where its nickname and photo can be
        // changed.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_me).getVisibility());
        type(profile, R.id.et_nickname, "Kitchen");
        click(profile, R.id.btnNickName);
        // Viewers are keyed by nickname on the server, so the new name shows as a key.
        waitFor("the new nickname", () -> server.members.get(EMAIL).viewers.containsKey("Kitchen"));

        click(profile, R.id.btnCamera);
        click(profile, R.id.layoutSelectPhotoCamera);
        // Takes the next intent the profile started, here the camera capture.
        Intent capture = waitForStarted(profile, "");
        // The file is named after the member and the nickname; a thumbnail's bytes are written
        // there before RESULT_OK is reported, so there is an image to crop and upload.
        File photo = new File(dataDir(), "viewer_" + EMAIL + "_Kitchen.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(server.events.values().iterator().next().thumbnail);
        }
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        // A crop request follows the capture, and its result is also reported as RESULT_OK.
        Intent crop = waitForStarted(profile, "");
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        // The viewer's photoId leaves the value empty once the upload lands.
        waitFor("the photo upload", () -> !server.members.get(EMAIL).viewers.get("Kitchen").photoId.equals("empty"));

        // account: change the password (the app then forgets the session), then log out
        click(home, R.id.btn_account);
        Activity account = Robolectric.buildActivity(screen("AccountActivity"), waitForStarted(home, "AccountActivity")).setup().get();
        assertEquals(EMAIL, text(account, R.id.TextView01));
        click(account, R.id.btnChangePw);
        Activity change = Robolectric.buildActivity(screen("ChangePwActivity"), waitForStarted(account, "ChangePwActivity")).setup().get();
        type(change, R.id.editTextCurPw, PASSWORD);
        type(change, R.id.editTextNewPw, "N3wPassword!");
        type(change, R.id.editTextNewPw2, "N3wPassword!");
        click(change, R.id.btnChangePw);
        // The server's member must now hold the new password.
        waitFor("the new password", () -> server.members.get(EMAIL).pw.equals("N3wPassword!"));
        waitForDialog(s(R.string.change_pw_msg_pw_change_done)); // shown before the log-out's, never after it

        click(account, R.id.btnLogout);
        click(waitForDialog(s(R.string.account_msg_logout_confirm)), R.id.dialog_ok);
        waitFor("the log-out", account::isFinishing);
        // Result code 1 tells home that the member logged out; the stored password must be gone
        // from pref_login.
        assertEquals(1, shadowOf(account).getResultCode());
        assertFalse(home.getSharedPreferences("pref_login", 0).contains("key_pw"));
    }

    @Test
    public void installedFirmwareLongerThanTheOfferedOneIsNoUpdate() {
        // 1.2.1 installed, 1.2 offered: the same leading parts, so the offer is the older one
        camera.fw = "1.2.1";
        // The version comparison is made when home opens, which is why it is set before logging
        // in.
        server.latestFirmware.put("DC2U", "1.2");
        Activity home = loginThroughHome().get();
        waitFor("home to load", () -> home.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        click(home, R.id.btn_about);
        Activity info = Robolectric.buildActivity(screen("SysInfoActivity"), waitForStarted(home, "SysInfoActivity")).setup().get();
        LinearLayout cards = info.findViewById(R.id.linearLayout1);
        // With a single device, the card list has two children.
        waitFor("the camera's card", () -> cards.getChildCount() == 2);
        View cam = cards.getChildAt(0);
        assertEquals("1.2.1", ((TextView) cam.findViewById(R.id.textFwMsg)).getText().toString());
        // Neither update button is shown when the installed firmware is not older.
        assertEquals(View.GONE, cam.findViewById(R.id.btnAvailable).getVisibility());
        assertEquals(View.GONE, cam.findViewById(R.id.btnIncomplete).getVisibility());
        // Home must not have shown an update dialog either.
        assertNull("home offered a firmware update", dialogShowing());
    }
}
