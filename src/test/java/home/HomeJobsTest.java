package home;

import static home.Home.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Issue 6: MainActivity's home tab after a log-in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    StubServer server;

    @Before
    public void server() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        server.addMember(ID, PW, "Home Owner");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void homeListsEachDeviceByModelWithBatteryAndRssi() throws Exception {
        server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        server.addDevice(ID, "CHMU-1901", "A4:E9:A3:00:00:32");
        MainActivity main = logInToMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_reg_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown, shown.contains("DoorCam3") && shown.contains("Chime"));
        assertTrue("battery 80 of 61:80 is step 2", pictures(list.getChildAt(0)).contains(R.drawable.ic_battery_step_2));
        assertTrue("RSSI -55 of -55:0 is excellent", pictures(list.getChildAt(0)).contains(R.drawable.ic_wifi_excellent));
        assertTrue("chime RSSI too", pictures(list.getChildAt(1)).contains(R.drawable.ic_wifi_excellent));
    }

    @Test
    public void deviceButtonsOpenHistoryLiveViewAndSettings() throws Exception {
        String camId = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31").id;
        MainActivity main = logInToMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_reg_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        row.findViewById(R.id.item_drop_history).performClick();
        idle();
        Intent history = next(main);
        assertEquals("com.torlavio.remobell.ui.event.EventHistoryActivity", history.getComponent().getClassName());
        assertEquals(camId, history.getStringExtra("cam_id"));
        row.findViewById(R.id.item_drop_settings).performClick();
        idle();
        Intent settings = next(main);
        assertEquals("com.torlavio.remobell.ui.settings.SettingsActivity", settings.getComponent().getClassName());
        assertEquals(camId, settings.getStringExtra("cam_id"));
        server.addEvent(camId, "BELL", null, null, null);         // the camera's last event, which the live view names
        row.findViewById(R.id.item_drop_live_view).performClick();
        idle();
        Intent live = next(main);
        assertNotNull("live view opened", live);
        assertEquals(camId, live.getStringExtra("msg_camId"));
        assertTrue(live.getStringExtra("url"), live.getStringExtra("url").startsWith("rtsp://"));
    }
}
