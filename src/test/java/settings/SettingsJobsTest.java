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
}
