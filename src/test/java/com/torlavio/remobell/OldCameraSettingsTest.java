package com.torlavio.remobell;

import static com.torlavio.remobell.Old2Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Camera settings (older screens): rename, battery, a setting written into cam_attrs and
 * read back, the motion-zone editor (RemoBell S) and the video-area editor (DoorCam 2),
 * the cloud switch after a save, the WDR screen, the DoorCam 2's rows by its power type.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCameraSettingsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startAndLogIn();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static Activity settings(String screen, int camIndex, String model) {
        Activity a = start(screen, new Intent().putExtra("camIndex", camIndex).putExtra("camModel", model));
        waitFor(screen + " to load the camera", () -> a.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        return a;
    }

    @Test
    public void renameBatterySettingsMotionZoneAndVideoArea() {
        StubServer.Device doorCam = server.addDevice(EMAIL, "DCMU-1706", "D0D0D0000001");
        StubServer.Device remoBellS = server.addDevice(EMAIL, "RMBL-1809H", "B0B0B0000002");
        StubServer.Device doorCam2 = server.addDevice(EMAIL, "DC2U-1902", "D2D2D2000003");
        doorCam.cloudPlan = "Basic";

        // rename, the battery, night mode on: written into cam_attrs and shown again after the reload
        Activity s = settings("SettingActivity", 0, null);
        assertEquals(View.VISIBLE, s.findViewById(R.id.layoutBatteryInfo).getVisibility());
        type(s, R.id.editTextCamName, "Front door");
        click(s, R.id.bt_changecamname);
        waitFor("the new name", () -> "Front door".equals(doorCam.name));
        click(s, R.id.btnNightModeOn);
        waitFor("night mode in cam_attrs", () -> doorCam.attrs.contains("nightmode:3"));
        Activity again = settings("SettingActivity", 0, null);
        assertTrue(again.findViewById(R.id.btnNightModeOn).isSelected());

        // the cloud switch (a plan's rolling days) stays usable after a save, and turns off again
        click(again, R.id.fl_check_cloud);
        waitFor("the cloud on", () -> "Y".equals(doorCam.saveToCloud) && again.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        assertTrue(again.findViewById(R.id.fl_check_cloud).isEnabled());
        click(again, R.id.fl_check_cloud);
        waitFor("the cloud off", () -> "N".equals(doorCam.saveToCloud));

        // the motion zone of the RemoBell S: all five zones, saved on leaving, read back
        Activity zone = settings("SettingMotionZoneActivity", 1, "RMBL-1809H");
        click(zone, R.id.buttonSelectAll);
        zone.onBackPressed();
        waitFor("the motion zone saved", zone::isFinishing);
        String all = "003FFFFF".repeat(18) + "211111";
        assertTrue(remoBellS.attrs, remoBellS.attrs.contains("motionmap:" + all));
        Activity zoneAgain = settings("SettingMotionZoneActivity", 1, "RMBL-1809H");
        assertEquals(all, ((com.torlavio.motionzone.MySelectZoneView3) zoneAgain.findViewById(R.id.viewSelectZone3)).getMotionMap());

        // the bright region (WDR) of the RemoBell S: vertical, saved on leaving
        Activity wdr = settings("SettingWDRActivity", 1, null);
        click(wdr, R.id.radioButtonWDRVertical);
        wdr.onBackPressed();
        waitFor("the WDR mode saved", () -> remoBellS.attrs.contains("wdrmode:2"));

        // the video area of the DoorCam 2: every zone, saved on leaving
        Activity area = settings("SettingVideoAreaActivity", 2, "DC2U-1902");
        click(area, R.id.buttonSelectAll);
        area.onBackPressed();
        waitFor("the video area saved", area::isFinishing);
        assertTrue(doorCam2.attrs, doorCam2.attrs.contains("{\"xs\":\"0\",\"ys\":\"576\",\"xe\":\"1023\",\"ye\":\"1023\"}"));

        // the DoorCam 2's power type: the battery row on battery, the video-motion row on USB
        assertEquals(View.VISIBLE, settings("SettingActivity", 2, null).findViewById(R.id.layoutBatteryInfo).getVisibility());
        doorCam2.powerType = "USB";
        assertEquals(View.VISIBLE, settings("SettingMotionSensorSettingActivity", 2, "DC2U-1902").findViewById(R.id.layoutVideoMotion).getVisibility());
    }

    @Test
    public void nightLxThatIsNoNumberIsAskedAgain() {
        server.addDevice(EMAIL, "DCMU-1706", "D0D0D0000001");
        Activity s = settings("SettingActivity", 0, null);
        type(s, R.id.editTextNightLx, "ten");
        click(s, R.id.buttonChangeNightLx);
        dialog("Please enter Night Lx");
    }

    @Test
    public void nightModeSentAgainAfterAFailedSave() throws Exception {
        StubServer.Device doorCam = server.addDevice(EMAIL, "DCMU-1706", "D0D0D0000001");
        Activity s = settings("SettingActivity", 0, null);
        StubServer.stop(); // no network for this save
        click(s, R.id.btnNightModeOn);
        waitFor("the failed save", () -> s.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        StubServer.start(StubServer.DEFAULT_PORT).devices.put(doorCam.id, doorCam);
        click(s, R.id.btnNightModeOn);
        waitFor("night mode in cam_attrs", () -> doorCam.attrs.contains("nightmode:3"));
    }

    @Test
    public void videoAreaEditKeptAcrossAPause() {
        StubServer.Device doorCam2 = server.addDevice(EMAIL, "DC2U-1902", "D2D2D2000003");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen("SettingVideoAreaActivity"),
                new Intent().putExtra("camIndex", 0).putExtra("camModel", "DC2U-1902")).setup();
        Activity area = c.get();
        waitFor("the camera", () -> area.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        click(area, R.id.buttonSelectAll);
        c.pause().resume();
        waitFor("the reload", () -> area.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        area.onBackPressed();
        waitFor("the video area saved", area::isFinishing);
        assertTrue(doorCam2.attrs, doorCam2.attrs.contains("{\"xs\":\"0\",\"ys\":\"576\",\"xe\":\"1023\",\"ye\":\"1023\"}"));
    }
}
