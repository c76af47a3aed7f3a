package registration;

import static com.torlavio.remobell.auth.AuthTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static registration.RegTestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity;
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity;
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import device.DeviceStandIn;

import server.StubServer;

/** Issue 7: registering a device, from the home tab's register entry (RegSelectModelActivity) on. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.current().addMember(ID, PW, "Home Owner");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void modelTimezoneAndPin() throws Exception {
        Activity zones = pickModelAndZone("Remobell W");
        assertEquals("com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity", nextName(zones));
        assertEquals(16, shadowOf(zones).peekNextStartedActivity().getStringExtra("pn_reg_cam").length());
    }

    @Test
    public void deviceCodeFromAQrImage() throws Exception {
        StubServer.current().productSkus.put("A4E9A3000003", "DC3U-2201");
        Activity scan = next(pickModelAndZone("DoorCam 3"));
        assertTrue(scan instanceof RegBarcodeScanActivity);
        ImageAnalysis analysis = ((RegBarcodeScanActivity) scan).imageAnalysis;
        Field bound = ImageAnalysis.class.getDeclaredField("analyzer");          // the analyzer the screen bound
        bound.setAccessible(true);
        ImageProxy frame = qrFrame("{\"model\":\"DC3U-2201\",\"mac\":\"A4:E9:A3:00:00:03\"}");
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) bound.get(analysis);
        ((RegBarcodeScanActivity) scan).cameraExecutor.execute(() -> analyzer.analyze(frame));
        String next = awaitNext(scan, 5);
        assertEquals(dialogText(), "com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity", next);
        assertEquals("DoorCam3", shadowOf(scan).peekNextStartedActivity().getStringExtra("select_model"));
    }

    @Test
    public void typedDeviceCodeMalformedIsRefused() throws Exception {
        Activity scan = next(pickModelAndZone("DoorCam 2"));
        ((RegBarcodeScanActivity) scan).binding.buttonFlash.performClick();   // type the code instead
        idle(20);
        RegInputDeviceCodeActivity input = (RegInputDeviceCodeActivity) next(scan);
        input.binding.usernameInput.setText("A4E9A3-0002");
        idle(5);
        input.binding.loginButton.performClick();
        idle(20);
        assertEquals(input.getString(R.string.input_device_code_mac_length), dialogText());
        assertNull(nextName(input));
        ShadowDialog.getLatestDialog().dismiss();
        input.binding.usernameInput.setText("a4e9a3000002");
        idle(5);
        input.binding.loginButton.performClick();
        assertEquals("com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity", awaitNext(input, 2));
        assertEquals("A4E9A3000002", shadowOf(input).peekNextStartedActivity().getStringExtra("device_mac"));
    }

    @Test
    public void chimeTypeForABell() throws Exception {
        RegHomeChimeTypeActivity chime = (RegHomeChimeTypeActivity) next(pickModelAndZone("Remobell W"));
        chime.binding.radioMechanical.performClick();
        idle(5);
        assertEquals(chime.getString(R.string.reg_in_home_doorbell_check_type), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();   // yes, it is mechanical
        idle(5);
        chime.binding.buttonNext.performClick();
        assertEquals("com.torlavio.remobell.ui.registration.RegBarcodeScanActivity", awaitNext(chime, 2));
        assertEquals("mechanical", shadowOf(chime).peekNextStartedActivity().getStringExtra("chime_type"));
    }

    /** The phone's Wi-Fi as the platform reports it. */
    private static void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void registerABellAndSeeItListed() throws Exception {
        try (DeviceStandIn bell = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A4E9A3000002", "RW0002", "2.0.4")) {
            bell.serverAddress = "factory.example";                                             // as it leaves the factory
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            onWifi("HomeWiFi");
            RegHomeChimeTypeActivity chime = (RegHomeChimeTypeActivity) next(pickModelAndZone("Remobell W"));
            chime.binding.buttonNext.performClick();
            idle(5);
            RegBarcodeScanActivity scan = (RegBarcodeScanActivity) next(chime);
            scan.binding.buttonFlash.performClick();
            idle(5);
            RegInputDeviceCodeActivity input = (RegInputDeviceCodeActivity) next(scan);
            input.binding.usernameInput.setText("A4E9A3000002");
            input.binding.loginButton.performClick();
            idle(5);
            RegConfigureAPInfoActivity home = (RegConfigureAPInfoActivity) next(input);   // job: the home Wi-Fi
            assertEquals("HomeWiFi", home.binding.titleText.getText().toString());
            home.binding.nameEdit.setText("home-secret");
            home.binding.nextButton.performClick();
            idle(5);
            Activity join = next(home);                                                       // job: the device's Wi-Fi
            assertEquals("RemoBellW_000002", join.getIntent().getStringExtra("wifi_ssid_for_tcp"));
            onWifi("RemoBellW_000002");
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(ShadowNetwork.newInstance(7));
            assertEquals("com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity", awaitNext(join, 3));
            Activity tcp = next(join);                                                          // job: server address and registration over TCP
            String check = awaitNext(tcp, 10);
            assertEquals(dialogText(), 1, bell.registrations.size());
            assertEquals("HomeWiFi", bell.registrations.get(0).ssid);
            assertEquals(tcp.getIntent().getStringExtra("pn_reg_cam"), bell.registrations.get(0).pin);
            assertTrue(bell.serverAddress, bell.serverAddress.contains("server.example"));
            assertEquals("com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity", check);
            Activity checking = next(tcp);                                                     // job: check the registration
            for (int i = 0; i < 300 && dialogText().isEmpty(); i++) idle(2);
            assertEquals(checking.getString(R.string.reg_device_success), dialogText());
            ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
            assertEquals("com.torlavio.remobell.MainActivity", awaitNext(checking, 5));
            StubServer.Device added = StubServer.current().devices.values().iterator().next();
            assertEquals("A4E9A3000002", added.mac);
            Activity main = next(checking);                                                    // the home list shows it
            String shown = "";
            for (int i = 0; i < 50 && !shown.contains(added.name); i++) { idle(2); shown = texts(main.getWindow().getDecorView()); }
            assertTrue(shown, shown.contains(added.name));
        }
    }
}
