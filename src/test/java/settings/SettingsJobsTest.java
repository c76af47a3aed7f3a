package settings;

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

/** Issue 8: device settings, schedules and chime settings, from SettingsActivity as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    StubServer server;

    @Before
    public void server() throws Exception {
        server = logIn();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void settingsListForTheModelWithBatteryAndName() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        cam.name = "Front door";
        SettingsActivity s = openSettings("DoorCam3", cam.id);
        String shown = texts(s.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Front door") && shown.contains(s.getString(R.string.setting_battery)));
        assertNotNull("battery level shown", ((android.widget.ImageView) s.findViewById(R.id.imageview_battery)).getDrawable());
        assertTrue(shown, shown.contains(s.getString(R.string.setting_motion_sensor)) && shown.contains(s.getString(R.string.setting_schedule)));
    }

    /** A setting chosen on its radio-button screen goes into cam_attrs and shows checked on reopening. */
    @Test
    public void radioButtonSettingSavedAndReadBack() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        SettingsActivity s = openSettings("DoorCam3", cam.id);
        clickRow(s.findViewById(R.id.recyclerView_settings_child), s.getString(R.string.setting_video_quality));
        android.app.Activity radio = start(next(s));
        click(radio.findViewById(R.id.video_quality_low));
        assertTrue(cam.attrs, cam.attrs.contains("\"profile\":\"2\""));
        s = openSettings("DoorCam3", cam.id);
        clickRow(s.findViewById(R.id.recyclerView_settings_child), s.getString(R.string.setting_video_quality));
        radio = start(next(s));
        assertTrue(((android.widget.RadioButton) radio.findViewById(R.id.video_quality_low)).isChecked());
    }

    /** Motion sensor on/off, sensitivity, zone and push notifications (RemoBell S), and the sensor settings (DoorCam3). */
    @Test
    public void motionSensorScreens() throws Exception {
        StubServer.Device bell = server.addDevice(ID, "RMBL-1809H", "A4:E9:A3:00:00:41");
        SettingsActivity s = openSettings("RemoBellS", bell.id);
        clickRow(s.findViewById(R.id.recyclerView_settings_child), s.getString(R.string.setting_motion_sensor));
        android.app.Activity motion = start(next(s));
        click(motion.findViewById(R.id.switch_motion_sensor));
        assertTrue(bell.attrs, bell.attrs.contains("detect:0"));
        click(motion.findViewById(R.id.switch_motion_sensor));
        assertTrue(bell.attrs, bell.attrs.contains("detect:1"));

        click(motion.findViewById(R.id.setting_motion_sensitivity));
        android.app.Activity sensitivity = start(next(motion));
        android.widget.SeekBar day = sensitivity.findViewById(R.id.seekbar_day_time);
        day.setProgress(5);
        org.robolectric.Shadows.shadowOf(day).getOnSeekBarChangeListener().onStopTrackingTouch(day);
        idle();
        assertTrue(bell.attrs, bell.attrs.contains("sensor:5"));

        click(motion.findViewById(R.id.setting_motion_zone));
        android.app.Activity zone = start(next(motion));
        click(zone.findViewById(R.id.motion_zone_0));
        click(zone.findViewById(R.id.button_arrow_back));
        assertFalse(bell.attrs, bell.attrs.contains("motionmap:0,"));

        click(motion.findViewById(R.id.setting_motion_push_noti));
        org.robolectric.shadows.ShadowActivity.IntentForResult forPush = org.robolectric.Shadows.shadowOf(motion).getNextStartedActivityForResult();
        android.app.Activity push = start(forPush.intent);
        click(push.findViewById(R.id.motion_push_noti_light));
        assertEquals("light", bell.pushNoti);
        click(push.findViewById(R.id.button_arrow_back));
        org.robolectric.Shadows.shadowOf(motion).receiveResult(forPush.intent, org.robolectric.Shadows.shadowOf(push).getResultCode(), org.robolectric.Shadows.shadowOf(push).getResultIntent());
        idle();
        assertEquals(motion.getString(R.string.light), ((android.widget.TextView) motion.findViewById(R.id.textview_motion_push_on_off)).getText().toString());

        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        s = openSettings("DoorCam3", cam.id);
        clickRow(s.findViewById(R.id.recyclerView_settings_child), s.getString(R.string.setting_motion_sensor));
        motion = start(next(s));
        click(motion.findViewById(R.id.setting_motion_sensor_setting));
        android.app.Activity sensor = start(next(motion));
        String before = cam.attrs;
        click(sensor.findViewById(R.id.motion_sensor_1_low));
        assertNotEquals(before, cam.attrs);
    }
}
