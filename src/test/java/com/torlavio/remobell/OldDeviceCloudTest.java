/*
 * Exercises the older devices, system information, cloud plan, cloud viewer, update-plan and
 * support screens against the stub server. setUp seeds one camera with a paid cloud plan, one
 * chime and one BELL event for the camera. Each test logs in through the older home and reaches
 * screens either by tapping home's buttons and building the intent home started, or by starting
 * them directly. The outcome is checked in the server's maps and in the views. tearDown stops the
 * server.
 */
package com.torlavio.remobell;

import static com.torlavio.remobell.OldScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.Serializable;

import server.StubServer;

/** The older devices, system information, cloud plan, cloud picture/video and support screens. */
@RunWith(RobolectricTestRunner.class)
public class OldDeviceCloudTest {
    private StubServer server;
    private StubServer.Device camera;
    private StubServer.Device chime;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        camera = server.addDevice(EMAIL, "DC2U-1901", "00:11:22:33:44:55");
        // A paid plan makes the device screen ask the server before it offers to delete the
        // camera; the plan screen also shows this name.
        camera.cloudPlan = "Cloud 30";
        camera.cloudDays = "12";
        chime = server.addDevice(EMAIL, "CHMU-1901", "00:11:22:33:44:66");
        // The single event feeds the home event list, the picture viewer and the video viewer
        // below.
        server.addEvent(camera.id, "BELL", null, null, new byte[] {0, 0, 0, 24});
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void devicesDeleteAChimeAndPaidCloud() {
        Activity home = loginThroughHome().get();
        click(home, R.id.btn_device);
        // Built from the intent home started, so the screen gets home's extras.
        Activity devices = Robolectric.buildActivity(screen("DeviceActivity"), waitForStarted(home, "DeviceActivity")).setup().get();
        ListView list = devices.findViewById(R.id.list_view);
        waitFor("the device list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // the camera has a paid cloud plan: the server is asked before the delete question
        click(devices, R.id.btnDel);
        // With the delete button pressed, a row tap asks to delete that device. The test relies on
        // row 0 being the camera and row 1 the chime, in the order they were added.
        list.performItemClick(null, 0, 0);
        Dialog ask = waitForDialog(s(R.string.app_name));
        // Cancelling must leave the camera on the server.
        click(ask, R.id.dialog_cancel);
        assertTrue(server.devices.containsKey(camera.id));

        list.performItemClick(null, 1, 1);
        // Confirming deletes the chime; the device_deleted dialog and the list shrinking to one
        // row both have to follow.
        click(waitForDialog(s(R.string.app_name)), R.id.dialog_ok);
        waitForDialog(s(R.string.device_deleted));
        assertTrue(!server.devices.containsKey(chime.id));
        waitFor("the list without the chime", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void deleteButtonWithoutADeviceList() {
        loginThroughHome();
        // loginThroughHome has already stored the session, so only the device list request fails.
        StubServer.stop(); // no network: the device list never arrives
        Activity devices = start("DeviceActivity", new Intent()).get();
        waitFor("the failed list", () -> devices.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        click(devices, R.id.btnDel);
        // Tapping delete with no list loaded must not raise, and the list stays without an
        // adapter.
        assertEquals(null, ((ListView) devices.findViewById(R.id.list_view)).getAdapter());
    }

    @Test
    public void systemInformationFirmwareTimezoneAndSignal() {
        // A version above the camera's firmware, so the camera's card offers an update.
        server.latestFirmware.put("DC2U", "9.9.9");
        Activity home = loginThroughHome().get();
        click(home, R.id.btn_about);
        Activity info = Robolectric.buildActivity(screen("SysInfoActivity"), waitForStarted(home, "SysInfoActivity")).setup().get();
        LinearLayout cards = info.findViewById(R.id.linearLayout1);
        // Waits for three children and for the progress to hide before the first card is read.
        waitFor("a card per device", () -> cards.getChildCount() == 3
                && info.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        View cam = cards.getChildAt(0);
        assertEquals(camera.fw, ((TextView) cam.findViewById(R.id.textFwMsg)).getText().toString());
        assertTrue(((TextView) cam.findViewById(R.id.textNetworkSignalStrengthMsg)).getText().toString().contains("RSSI -55"));
        assertEquals("US/Eastern", ((TextView) cam.findViewById(R.id.textTimezoneMsg)).getText().toString());

        // the newer firmware: reserved with "Available" (or already reserved: "Incomplete")
        if (cam.findViewById(R.id.btnAvailable).getVisibility() == View.VISIBLE) {
            cam.findViewById(R.id.btnAvailable).performClick();
            waitFor("the reservation", () -> camera.fwReserved);
            click(waitForDialog(s(R.string.model_doorcam_2)), R.id.dialog_ok);
        }
        // Child 0 is read again, so the checks see the card as it is after the reservation.
        View reserved = cards.getChildAt(0);
        assertEquals(View.VISIBLE, reserved.findViewById(R.id.btnIncomplete).getVisibility());
        reserved.findViewById(R.id.btnIncomplete).performClick();
        click(waitForDialog(s(R.string.model_doorcam_2)), R.id.dialog_ok);
        cam = reserved;

        // a new time zone for the camera, picked from the server's list
        cam.findViewById(R.id.btnSelectTimezone).performClick();
        // The time zone list comes from the server, so the wait covers both the dialog and its
        // adapter.
        waitFor("the time zone list", () -> dialogShowing() != null
                && ((ListView) dialogShowing().findViewById(R.id.dialog_list)).getAdapter() != null);
        Dialog zones = dialogShowing();
        ListView zoneList = zones.findViewById(R.id.dialog_list);
        // The test relies on the dialog listing the zones in the server's order; the index of
        // US/Pacific there is the row checked. If US/Pacific were missing, indexOf would give -1.
        int pacific = server.timezones.indexOf("US/Pacific");
        zoneList.setItemChecked(pacific, true);
        click(zones, R.id.dialog_ok);
        // The choice must reach the server as the camera's region.
        waitFor("the new time zone", () -> camera.region.equals("US/Pacific"));
    }

    @Test
    public void cloudPlanPictureVideoUpdatePlanAndSupport() {
        Activity home = loginThroughHome().get();
        ListView events = home.findViewById(R.id.list_view);
        waitFor("the event list", () -> events.getAdapter() != null && events.getAdapter().getCount() == 1
                && home.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);

        Activity plans = start("CloudPlanActivity", new Intent()).get();
        ListView planList = plans.findViewById(R.id.list_view);
        waitFor("the plans", () -> planList.getAdapter() != null && planList.getAdapter().getCount() == 1);
        // getView with no view to reuse builds the row directly, so its text can be read without
        // laying out the list.
        View row = planList.getAdapter().getView(0, null, (ViewGroup) planList);
        assertEquals("Cloud 30", ((TextView) row.findViewById(R.id.plan_row_plan)).getText().toString());

        // the event's picture, as HomeActivity opens a picture event
        Intent picture = new Intent().setClassName(home, "com.torlavio.remobell.CloudImageViewActivity")
                .putExtra("key_eventinfo", (Serializable) events.getAdapter().getItem(0));
        Activity image = Robolectric.buildActivity(screen("CloudImageViewActivity"), picture).setup().get();
        ImageView shown = image.findViewById(R.id.layoutImage);
        waitFor("the picture", () -> shown.getDrawable() != null);

        // the event has a movie, so a tap on the row opens the video viewer; delete it there
        waitFor("the thumbnail", () -> shown.getDrawable() != null);
        events.performItemClick(null, 0, 0);
        Activity video = Robolectric.buildActivity(screen("CloudVideoViewActivity"), waitForStarted(home, "CloudVideoViewActivity")).setup().get();
        click(video, R.id.btn_delete);
        click(waitForDialog(s(R.string.cloud_image_confirm_delete)), R.id.dialog_ok);
        // The viewer sets result code 3 on deleting, and the server must then hold no events.
        waitFor("the viewer to report the deletion", () -> shadowOf(video).getResultCode() == 3);
        assertTrue(server.events.isEmpty());

        Activity update = start("CloudUpdatePlanActivity", new Intent()).get();
        click(update, R.id.button3);
        // button3 closes the screen without any server call in between.
        assertTrue(update.isFinishing());

        Activity support = start("SupportActivity", new Intent()).get();
        WebView web = support.findViewById(R.id.webView1);
        assertNotNull(web);
        // The support screen loads a fixed help address into its WebView, and the shadow records
        // the last URL loaded.
        assertEquals("https://help.example/support/", shadowOf(web).getLastLoadedUrl());
    }
}
