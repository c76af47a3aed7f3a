/*
 * Exercises the settings screens a user reaches for a device, checking each choice against what
 * the stub server stores. Before every test, logIn starts a StubServer and writes a session into
 * the app's prefs. Each test adds devices with addDevice, opens SettingsActivity with the home
 * tab's extras, clicks a row, starts the screen whose intent that click recorded, and works its
 * controls. Assertions read the server's device attrs, chime attrs, schedules and chime links, and
 * reopen screens to see the saved value read back. Robolectric does not route activity results, so
 * screens that return one have it delivered by hand through receiveResult.
 */
package settings;

import static com.torlavio.remobell.auth.AuthTestSupport.texts;
import static org.junit.Assert.*;
import static settings.Settings.*;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Device settings, schedules and chime settings, from SettingsActivity as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * This is set by logIn before each test. Tests add devices to it and read its devices' attrs,
     * schedules and chime links to see what the screens sent.
     */
    StubServer server;

    /**
     * logIn starts the server and stores a session in the app's prefs, so screens opened
     * afterwards act as that member.
     */
    @Before
    public void server() throws Exception {
        server = logIn();
    }

    /**
     * Stopping the server after each test frees the default port for the next logIn.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * A camera's settings list shows its name, a battery row with a drawn level, and the motion
     * and schedule rows. A second model is then checked for its own values.
     */
    @Test
    public void settingsListForTheModelWithBatteryAndName() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        cam.name = "Front door";
        SettingsActivity s = openSettings("DoorCam3", cam.id);
        String shown = texts(s.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Front door") && shown.contains(s.getString(R.string.setting_battery)));
        assertNotNull("battery level shown", ((android.widget.ImageView) s.findViewById(R.id.imageview_battery)).getDrawable());
        assertTrue(shown, shown.contains(s.getString(R.string.setting_motion_sensor)) && shown.contains(s.getString(R.string.setting_schedule)));
        // as the server first reports it: privacy masking listed (by its firmware), night mode and speaker volume have values
        shown = rows(s);
        assertTrue(shown, shown.contains(s.getString(R.string.setting_privacy_masking)) && shown.contains(s.getString(R.string.auto)));
        // The second camera, a different model, must show both an auto and a high value among its
        // rows.
        shown = rows(openSettings("DoorCam2", server.addDevice(ID, "DC2U-1901", "A4:E9:A3:00:00:32").id));
        assertTrue(shown, shown.contains(s.getString(R.string.auto)) && shown.contains(s.getString(R.string.high)));
    }

    /**
     * A RecyclerView makes no row views until it is measured and laid out, so the list is given a
     * 1080 by 4000 area before its text is read.
     */
    private static String rows(SettingsActivity s) {
        RecyclerView list = s.findViewById(R.id.recyclerView_settings_child);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /** A setting chosen on its radio-button screen goes into cam_attrs and shows checked on reopening. */
    @Test
    public void radioButtonSettingSavedAndReadBack() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        SettingsActivity s = openSettings("DoorCam3", cam.id);
        android.app.Activity radio = openRow(s, R.string.setting_video_quality);
        click(radio.findViewById(R.id.video_quality_low));
        // Choosing low quality must store profile "2" in the camera's attrs, as a quoted JSON
        // value.
        assertTrue(cam.attrs, cam.attrs.contains("\"profile\":\"2\""));
        // A fresh SettingsActivity reads the setting back from the server, so the checked button
        // shows the saved value rather than the old screen's state.
        s = openSettings("DoorCam3", cam.id);
        radio = openRow(s, R.string.setting_video_quality);
        assertTrue(((android.widget.RadioButton) radio.findViewById(R.id.video_quality_low)).isChecked());
    }

    /** Motion sensor on/off, sensitivity, zone and push notifications (RemoBell S), and the sensor settings (DoorCam3). */
    @Test
    public void motionSensorScreens() throws Exception {
        StubServer.Device bell = server.addDevice(ID, "RMBL-1809H", "A4:E9:A3:00:00:41");
        SettingsActivity s = openSettings("RemoBellS", bell.id);
        android.app.Activity motion = openRow(s, R.string.setting_motion_sensor);
        // The first click switches the sensor off (detect:0) and the second back on (detect:1).
        // Once it is on, the sensitivity row must be visible again.
        click(motion.findViewById(R.id.switch_motion_sensor));
        assertTrue(bell.attrs, bell.attrs.contains("detect:0"));
        assertEquals("the result ends the progress", android.view.View.GONE, motion.findViewById(R.id.progress_bar_setting_detail_motion_sensor).getVisibility());
        click(motion.findViewById(R.id.switch_motion_sensor));
        assertTrue(bell.attrs, bell.attrs.contains("detect:1"));
        assertEquals("switched on again: sensitivity shown", android.view.View.VISIBLE, motion.findViewById(R.id.setting_motion_sensitivity).getVisibility());

        click(motion.findViewById(R.id.setting_motion_sensitivity));
        android.app.Activity sensitivity = start(next(motion));
        android.widget.SeekBar day = sensitivity.findViewById(R.id.seekbar_day_time);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called
        // directly, as lifting a finger would. Day sensitivity 5 must then appear as sensor:5.
        day.setProgress(5);
        org.robolectric.Shadows.shadowOf(day).getOnSeekBarChangeListener().onStopTrackingTouch(day);
        idle();
        assertTrue(bell.attrs, bell.attrs.contains("sensor:5"));

        click(motion.findViewById(R.id.setting_motion_zone));
        android.app.Activity zone = start(next(motion));
        // Clicking zone 0 and leaving by the back arrow must change the saved zone map so that
        // motionmap:0, no longer appears.
        click(zone.findViewById(R.id.motion_zone_0));
        click(zone.findViewById(R.id.button_arrow_back));
        assertFalse(bell.attrs, bell.attrs.contains("motionmap:0,"));

        click(motion.findViewById(R.id.setting_motion_push_noti));
        // The push screen is started for a result. Its result code and intent are copied back to
        // the motion screen, which must then label the choice as light.
        org.robolectric.shadows.ShadowActivity.IntentForResult forPush = org.robolectric.Shadows.shadowOf(motion).getNextStartedActivityForResult();
        android.app.Activity push = start(forPush.intent);
        click(push.findViewById(R.id.motion_push_noti_light));
        assertEquals("light", bell.pushNoti);
        click(push.findViewById(R.id.button_arrow_back));
        org.robolectric.Shadows.shadowOf(motion).receiveResult(forPush.intent, org.robolectric.Shadows.shadowOf(push).getResultCode(), org.robolectric.Shadows.shadowOf(push).getResultIntent());
        idle();
        assertEquals(motion.getString(R.string.light), ((android.widget.TextView) motion.findViewById(R.id.textview_motion_push_on_off)).getText().toString());

        // For this camera model the motion screen has a sensor-settings row. Any change to attrs
        // after choosing sensor 1 low counts as saved.
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        s = openSettings("DoorCam3", cam.id);
        motion = openRow(s, R.string.setting_motion_sensor);
        click(motion.findViewById(R.id.setting_motion_sensor_setting));
        android.app.Activity sensor = start(next(motion));
        String before = cam.attrs;
        click(sensor.findViewById(R.id.motion_sensor_1_low));
        assertNotEquals(before, cam.attrs);
    }

    /** Schedules: add one (a schedule with no day chosen is refused with the app's message), edit it, delete it. */
    @Test
    public void scheduleAddEditDelete() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        SettingsActivity s = openSettings("DoorCam3", cam.id);
        clickRow(s.findViewById(R.id.recyclerView_settings_child), s.getString(R.string.setting_schedule));
        // The schedule list's intent is kept so the list can be started afresh after saves,
        // showing what the server then holds.
        android.content.Intent mainIntent = next(s);
        android.app.Activity main = start(mainIntent);
        // On first open, the no-days error message must not already be showing.
        assertFalse(texts(main.getWindow().getDecorView()), texts(main.getWindow().getDecorView()).contains(main.getString(R.string.schedule_add_error_message)));
        click(main.findViewById(R.id.button_schedule_add_first));
        android.app.Activity add = start(next(main));
        // The start time is set to hour 8 through the time picker dialog, after which start and
        // end must show different times.
        click(add.findViewById(R.id.button_start_time));
        ((android.widget.TimePicker) add.findViewById(R.id.timepicker_schedule)).setHour(8);
        clickText(add.findViewById(R.id.timepicker_schedule_dialog), add.getString(R.string.ok));
        assertNotEquals(((android.widget.TextView) add.findViewById(R.id.button_start_time)).getText(), ((android.widget.TextView) add.findViewById(R.id.button_end_time)).getText());
        // Clicking all seven day buttons toggles each one. Since the save that follows is refused
        // for having no day, the days are expected to start all chosen.
        for (int id : new int[]{R.id.button_sun, R.id.button_mon, R.id.button_tue, R.id.button_wed, R.id.button_thu, R.id.button_fri, R.id.button_sat})
            click(add.findViewById(id));
        click(add.findViewById(R.id.button_save));
        assertTrue(texts(dialog()), texts(dialog()).contains(add.getString(R.string.schedule_days_error_message)));
        click(dialog().findViewById(R.id.button_left));
        // The refused save must leave nothing stored for this camera.
        assertNull("refused: nothing saved", server.schedules.get(cam.id));
        // With only Monday on, the save goes through, and the dialog that follows is closed with
        // its left button.
        click(add.findViewById(R.id.button_mon));
        click(add.findViewById(R.id.button_save));
        click(dialog().findViewById(R.id.button_left));
        assertTrue(String.valueOf(server.schedules.get(cam.id)), String.valueOf(server.schedules.get(cam.id)).contains("mon"));

        main = start(mainIntent);
        android.view.ViewGroup list = main.findViewById(R.id.recyclerview_schedule_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // The first row of the restarted list opens the edit screen; if no intent follows, the
        // schedule dump is the failure message.
        click(list.getChildAt(0).findViewById(R.id.layout_item_schedule_parent));
        android.content.Intent toEdit = next(main);
        assertNotNull(String.valueOf(server.schedules.get(cam.id)), toEdit);
        android.app.Activity edit = start(toEdit);
        click(edit.findViewById(R.id.button_wed));
        click(edit.findViewById(R.id.button_save));
        click(dialog().findViewById(R.id.button_left));
        // Adding Wednesday to Monday must be stored as "mon,wed", comma-joined in week order.
        assertTrue(String.valueOf(server.schedules.get(cam.id)), String.valueOf(server.schedules.get(cam.id)).contains("mon,wed"));
        // Deleting and confirming must leave no Monday in what the server holds for this camera.
        click(edit.findViewById(R.id.button_delete));
        click(dialog().findViewById(R.id.button_left));
        assertFalse(String.valueOf(server.schedules.get(cam.id)), String.valueOf(server.schedules.get(cam.id)).contains("mon"));
    }

    /** Chime: its attributes (debug row), its linked devices (by a tap) and a device's chime sound: test, save, switch off and on. */
    @Test
    public void chimeAttrsLinkedDevicesAndSounds() throws Exception {
        StubServer.Device chime = server.addDevice(ID, "CHMU-1901", "A4:E9:A3:00:00:51");
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        StubServer.ChimeLink link = new StubServer.ChimeLink();
        // A motion link from chime to camera is set up as linked at volume "50", using the
        // server's first ringtone. It is keyed by chime id, camera id and type joined with "|".
        link.chimeId = chime.id; link.camId = cam.id; link.type = "motion"; link.linked = true; link.volume = "50";
        link.ringtone = server.ringtones.keySet().iterator().next();
        server.chimeLinks.put(chime.id + "|" + cam.id + "|motion", link);
        new app.prefs.LoginPreferenceRepository(org.robolectric.RuntimeEnvironment.getApplication()).setHiddenFuncShown(true);
        // ShadowMediaPlayer refuses data sources that have no media info, so every source gets
        // default info and the test sound can be prepared.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // as HomeDeviceClickHandler.onSettingsClick opens a chime's settings
        android.os.Bundle b = new android.os.Bundle();
        b.putParcelable("device_data", new com.torlavio.remobell.model.HomeListInfo.Chime(new com.torlavio.remobell.model.DeviceCommonInfo(chime.mac, chime.serial, chime.id, chime.fw, chime.model, chime.name, chime.region), chime.regDt, "4"));
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.torlavio.remobell.ui.settings.SettingChimeActivity.class)
                .putExtra("bundle_device_data", b).putExtra("device_model", "Chime").putExtra("chime_id", chime.id);
        com.torlavio.remobell.ui.settings.SettingChimeActivity c = start(open);
        assertEquals("0", c.binding.includeDebug.textViewValue.getText().toString()); // the new chime's attribute as the server keeps it
        click(c.binding.includeDebug.layoutContainer);
        // The controller is kept so the debug screen can be paused and resumed below.
        org.robolectric.android.controller.ActivityController<com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity> debugScreen = org.robolectric.Robolectric.buildActivity(com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity.class, next(c)).setup();
        android.app.Activity debug = debugScreen.get();
        click(debug.findViewById(R.id.debug_2));
        // Choosing debug 2 must reach the chime's attrs straight away.
        assertTrue(chime.chimeAttrs, chime.chimeAttrs.contains("2"));
        debugScreen.pause().resume(); // back in front: the choice stays, nothing stale goes out
        idle();
        assertTrue(chime.chimeAttrs, chime.chimeAttrs.contains("2") && ((android.widget.RadioButton) debug.findViewById(R.id.debug_2)).isChecked());
        c = start(open); // read back: reopened, the chime's debug value shows checked
        click(c.binding.includeDebug.layoutContainer);
        assertTrue(((android.widget.RadioButton) start(next(c)).findViewById(R.id.debug_2)).isChecked());

        // tap sends a touch through the window, so the view on top at the container's centre
        // handles it, unlike performClick on the container itself.
        tap(c.binding.includeLinkedDevicesSetting.layoutContainer);
        com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity linked = start(next(c));
        RecyclerView devices = linked.binding.recyclerView;
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 2000);
        click(devices.getChildAt(0).findViewById(R.id.layout_chime_motion));
        // The sound screen's intent is kept to reopen that screen later with an extra added.
        android.content.Intent toSound = next(linked);
        com.torlavio.remobell.ui.settings.SettingChimeSoundActivity sound = start(toSound);
        click(sound.binding.testButton);
        // The test button plays the current ringtone on the chime, so the last sound must begin
        // with the link's ringtone.
        assertTrue(chime.lastSound, chime.lastSound.startsWith(link.ringtone));
        RecyclerView tones = sound.binding.chimeList;
        tones.measure(0, 0);
        tones.layout(0, 0, 1080, 4000);
        String before = link.ringtone;
        // Picking the third ringtone row and testing it must change the link's ringtone from the
        // first one set above.
        click(tones.getChildAt(2).findViewById(R.id.layout_chime_sound));
        click(sound.binding.testButton);
        assertNotEquals(before, link.ringtone);
        // Switching the sound off must unlink the device on the server.
        click(sound.binding.soundSwitch);
        assertFalse(link.linked);
        sound = start(toSound.putExtra("chime_linked_on_off", "off")); // switched on again: the link's volume shows
        tap(sound.binding.soundSwitch);
        assertTrue(link.linked);
        // The link's stored volume of "50" is expected to show as seek bar progress 5.
        assertEquals(5, sound.binding.volumeSeekBar.getProgress());
    }

    /** Live view on (DoorCam) and bright-region selection (RemoBell S) saved into cam_attrs. */
    @Test
    public void liveViewAndBrightRegionSaved() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DCMU-1706", "A4:E9:A3:00:00:21");
        SettingsActivity s = openSettings("DoorCam", cam.id);
        com.torlavio.remobell.ui.settings.SettingDetailLiveViewActivity live = openRow(s, R.string.setting_live_view);
        click(live.binding.liveViewSwitch);
        // Turning live view on must store mode:2 in the camera's attrs.
        assertTrue(cam.attrs, cam.attrs.contains("mode:2"));

        StubServer.Device bell = server.addDevice(ID, "RMBL-1809H", "A4:E9:A3:00:00:41");
        s = openSettings("RemoBellS", bell.id);
        android.app.Activity region = openRow(s, R.string.setting_bright_region_selection);
        // The horizontal bright-region choice must be stored as wdrmode:1.
        click(region.findViewById(R.id.region_select_horizontal));
        assertTrue(bell.attrs, bell.attrs.contains("wdrmode:1"));
    }

    /** Privacy masking (DoorCam3): switch it on, add a mask, drag it, save with the back arrow; cam_attrs holds it and reopening draws it. */
    @Test
    public void privacyMaskAddMoveSave() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        cam.fw = "1.00.06"; // the firmware that lists privacy masking
        SettingsActivity s = openSettings("DoorCam3", cam.id);
        com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity p = openRow(s, R.string.setting_privacy_masking);
        // The first screen's masking view is held on to, because its width turns pixel positions
        // into the saved percentages below.
        com.torlavio.remobell.my.MyPrivacyMaskingView view = p.myPrivacyMaskingView;
        click(p.findViewById(R.id.switch_privacy_on_off));
        // Switching masking on asks for confirmation, and the right button gives it.
        click(dialog().findViewById(R.id.button_right));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // masking on is sent 2 s later
        idle();
        assertTrue(cam.attrs, cam.attrs.contains("\"pv_flag\":\"1\""));
        assertFalse(texts(p.getWindow().getDecorView()).contains(p.getString(R.string.setting_privacy_masking_add_msg)));
        click(p.findViewById(R.id.button_add));
        // The add button must draw exactly one mask rectangle.
        assertEquals(1, view.getDrawnRectList().size());
        // The bounds are copied, since the drawn rectangle moves with the drag and the starting
        // position is needed afterwards.
        android.graphics.RectF added = new android.graphics.RectF(view.getDrawnRectList().get(0).bounds);
        for (int action : new int[]{0, 2, 1}) // down on the mask, move 50 px right, up
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, added.centerX() + (action == 0 ? 0 : 50), added.centerY(), 0));
        float left = view.getDrawnRectList().get(0).bounds.left;
        // The mask's left edge must have moved the full 50 px, within half a pixel.
        assertEquals(added.left + 50, left, 0.5f);
        click(p.findViewById(R.id.button_arrow_back));
        // The saved x is the left edge as a rounded percentage of the view width: a left edge of
        // 270 px in a 1080 px view gives 25.
        long x = Math.round(left * 100 / view.getWidth());
        assertTrue(cam.attrs, cam.attrs.contains("\"pv_count\":\"1\"") && cam.attrs.contains("\"pv_area\":[{\"x\":\"" + x + "\""));
        // Pressing the back arrow must both save and close the screen.
        assertTrue("saved and closed", p.isFinishing());

        s = openSettings("DoorCam3", cam.id);
        p = openRow(s, R.string.setting_privacy_masking);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // the screen draws the saved masks 2 s after it resumes
        assertEquals(1, p.myPrivacyMaskingView.getDrawnRectList().size());
        // The reopened mask's left edge is the saved percentage turned back into pixels (25 of
        // 1080 gives 270), and it must match within half a pixel.
        assertEquals(x * view.getWidth() / 100f, p.myPrivacyMaskingView.getDrawnRectList().get(0).bounds.left, 0.5f);
    }
}
