/*
 * Drives the device-registration screens under Robolectric, one test per path a user can take:
 * model and time zone, a device code read from a QR image or typed, chime type, joining the
 * device's Wi-Fi automatically or by hand, the TCP setup, a QR shown to a camera, and a TCP step
 * that fails before the device comes up. Each test starts a StubServer with one member and reaches
 * its starting screen through RegTestSupport helpers. It then checks the intent each screen starts
 * next and what a DeviceStandIn or the server records. Robolectric records started activities
 * instead of showing them, so tests step on through those intents and hand results back with
 * receiveResult.
 */
package registration;

import static com.torlavio.remobell.auth.AuthTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static registration.RegTestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;
import com.torlavio.remobell.ui.registration.RegDeviceWiFiManuallyConnectActivity;
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity;
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity;
import com.torlavio.remobell.ui.registration.RegQRGeneratorActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceStandIn;

import server.StubServer;

/** Registering a device, from the home tab's register entry (RegSelectModelActivity) on. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    /**
     * Each test gets a fresh stub server on the default port holding the member ID/PW. The camera
     * permission is granted up front, so camera permission checks on screens such as the barcode
     * scan report it as granted.
     */
    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.current().addMember(ID, PW, "Home Owner");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Stopping the server after every test frees the default port for the next test's start.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * The model list must have laid out the model name with text (non-zero width). Choosing a zone
     * must then lead to the chime-type screen, carrying a 16-character pn_reg_cam.
     */
    @Test
    public void modelTimezoneAndPin() throws Exception {
        Activity models = logInAndOpenRegistration();
        TextView name = models.findViewById(R.id.textview_device_model_name);
        assertTrue("the model's name beside its picture", name.getWidth() > 0 && name.getText().length() > 0);
        clickText(models.getWindow().getDecorView(), "Remobell W");
        Activity zones = next(models);
        clickText(zones.getWindow().getDecorView(), "US/Central");
        awaitNext(zones, 5);
        assertEquals("com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity", nextName(zones));
        assertEquals(16, shadowOf(zones).peekNextStartedActivity().getStringExtra("pn_reg_cam").length());
    }

    /**
     * No camera frames arrive under Robolectric, so the test takes the analyzer the scan screen
     * bound and feeds it one QR frame itself.
     */
    @Test
    public void deviceCodeFromAQrImage() throws Exception {
        // The stub server maps this MAC to the same SKU that the QR text names.
        StubServer.current().productSkus.put("A4E9A3000003", "DC3U-2201");
        Activity scan = next(pickModelAndZone("DoorCam 3"));
        assertTrue(scan instanceof RegBarcodeScanActivity);
        ImageAnalysis analysis = ((RegBarcodeScanActivity) scan).imageAnalysis;
        Field bound = ImageAnalysis.class.getDeclaredField("analyzer");          // the analyzer the screen bound
        // setAccessible lets the declared field be read whatever its access modifier.
        bound.setAccessible(true);
        ImageProxy frame = qrFrame("{\"model\":\"DC3U-2201\",\"mac\":\"A4:E9:A3:00:00:03\"}");
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) bound.get(analysis);
        ((RegBarcodeScanActivity) scan).cameraExecutor.execute(() -> analyzer.analyze(frame));
        String next = awaitNext(scan, 5);
        // dialogText() is the failure message, so a dialog shown instead of moving on appears in
        // the report.
        assertEquals(dialogText(), "com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity", next);
        // The model picked as "DoorCam 3", with a space, must arrive as select_model "DoorCam3",
        // without one.
        assertEquals("DoorCam3", shadowOf(scan).peekNextStartedActivity().getStringExtra("select_model"));
    }

    /**
     * A typed code of the wrong length is refused with the length message and no next screen.
     * Twelve lowercase hex characters then pass and are forwarded upper-cased as device_mac.
     */
    @Test
    public void typedDeviceCodeMalformedIsRefused() throws Exception {
        Activity scan = next(pickModelAndZone("DoorCam 2"));
        ((RegBarcodeScanActivity) scan).binding.buttonFlash.performClick();   // type the code instead
        idle(20);
        RegInputDeviceCodeActivity input = (RegInputDeviceCodeActivity) next(scan);
        // "A4E9A3-0002" has eleven characters, while the accepted code below has twelve.
        input.binding.usernameInput.setText("A4E9A3-0002");
        idle(5);
        input.binding.loginButton.performClick();
        idle(20);
        assertEquals(input.getString(R.string.input_device_code_mac_length), dialogText());
        assertNull(nextName(input));
        // Dismissing the dialog means the second try starts with no dialog left over the input
        // screen.
        ShadowDialog.getLatestDialog().dismiss();
        input.binding.usernameInput.setText("a4e9a3000002");
        idle(5);
        input.binding.loginButton.performClick();
        assertEquals("com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity", awaitNext(input, 2));
        assertEquals("A4E9A3000002", shadowOf(input).peekNextStartedActivity().getStringExtra("device_mac"));
    }

    /**
     * Picking a mechanical chime first asks for confirmation. Once confirmed, Next leads to the
     * barcode scan with chime_type "mechanical".
     */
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

    /**
     * This is the full path for a bell: join its own Wi-Fi, send the home network, PIN and server
     * address over TCP, check the registration with the server, and find the bell on the home
     * list.
     */
    @Test
    public void registerABellAndSeeItListed() throws Exception {
        try (DeviceStandIn bell = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A4E9A3000002", "RW0002", "2.0.4")) {
            bell.serverAddress = "factory.example";                                             // as it leaves the factory
            Activity join = next(homeWifiDone("Remobell W", "A4E9A3000002", "", ""));          // job: the device's Wi-Fi
            // The Wi-Fi to join is expected to end in the last six digits of the MAC, 000002 for
            // A4E9A3000002.
            assertEquals("RemoBellW_000002", join.getIntent().getStringExtra("wifi_ssid_for_tcp"));
            joinWifi("RemoBellW_000002");
            assertEquals("com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity", awaitNext(join, 3));
            Activity tcp = next(join);                                                          // job: server address and registration over TCP
            String check = awaitNext(tcp, 10);
            // Exactly one registration must reach the device; dialogText() explains a failure if
            // the app showed an error instead.
            assertEquals(dialogText(), 1, bell.registrations.size());
            assertEquals("HomeWiFi", bell.registrations.get(0).ssid);
            // The PIN sent to the device must be the same pn_reg_cam that the TCP step was started
            // with.
            assertEquals(tcp.getIntent().getStringExtra("pn_reg_cam"), bell.registrations.get(0).pin);
            // The device started with factory.example; the TCP step must have replaced it with an
            // address containing server.example.
            assertTrue(bell.serverAddress, bell.serverAddress.contains("server.example"));
            assertEquals("com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity", check);
            Activity checking = next(tcp);                                                     // job: check the registration
            assertEquals(checking.getString(R.string.reg_device_success), awaitDialog(60));
            ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
            assertEquals("com.torlavio.remobell.MainActivity", awaitNext(checking, 5));
            // The first device the stub server holds is taken as the registered one and is checked
            // by its MAC.
            StubServer.Device added = StubServer.current().devices.values().iterator().next();
            assertEquals("A4E9A3000002", added.mac);
            assertTrue(added.attrs, added.attrs.contains("chime:1,chimeduration:5"));         // the digital chime chosen on the way
            Activity main = next(checking);                                                    // the home list shows it
            String shown = "";
            // The home list may fill in after the screen starts, so its text is polled up to 50
            // times, idling between polls, until the device name appears.
            for (int i = 0; i < 50 && !shown.contains(added.name); i++) { idle(2); shown = texts(main.getWindow().getDecorView()); }
            assertTrue(shown, shown.contains(added.name));
        }
    }

    /**
     * A camera learns the home network from a QR on the phone screen. The generated bitmap is
     * decoded for the camera, and it must carry the home Wi-Fi name and password.
     */
    @Test
    public void qrForTheCamera() throws Exception {
        StubServer.current().productSkus.put("A4E9A3000003", "DC3U-2201");
        try (DeviceStandIn cam = new DeviceStandIn(DeviceStandIn.PORT, "DC3U-2201", "A4E9A3000003", "DC30003", "1.2.0")) {
            // The MAC is passed lower-case here, unlike in the bell tests.
            Activity qr = next(homeWifiDone("DoorCam 3", "a4e9a3000003", "", ""));
            ImageView code = ((RegQRGeneratorActivity) qr).binding.iconView;
            assertTrue(code.getDrawable() instanceof BitmapDrawable);
            cam.registerFromQr(qrText(((BitmapDrawable) code.getDrawable()).getBitmap()));      // the camera reads the screen
            assertEquals("HomeWiFi", cam.registrations.get(0).ssid);
            assertEquals("home-secret", cam.registrations.get(0).password);
            ((RegQRGeneratorActivity) qr).binding.saveButton.performClick();                   // "heard" the camera: go on
            assertEquals("com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity", awaitNext(qr, 2));
            Activity checking = next(qr);
            assertEquals(checking.getString(R.string.reg_device_success), awaitDialog(60));
        }
    }

    /**
     * On the manual path the app opens the system Wi-Fi settings. On returning, now on the
     * device's network, it goes to the TCP step marked connect_type "manually".
     */
    @Test
    public void deviceWifiJoinedByHand() throws Exception {
        try (DeviceStandIn bell = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A4E9A3000002", "RW0002", "2.0.4")) {
            bell.serverAddress = "factory.example";
            Activity join = next(homeWifiDone("Remobell W", "A4E9A3000002", "", ""));
            clickText(join.getWindow().getDecorView(), join.getString(R.string.reg_connect_manually));
            RegDeviceWiFiManuallyConnectActivity manual = (RegDeviceWiFiManuallyConnectActivity) next(join);
            manual.binding.actionButton.performClick();                                       // to the phone's Wi-Fi settings
            idle(5);
            // getNextStartedActivity removes the settings intent from the recorded starts; it is
            // kept to deliver the returning result against it.
            Intent settings = shadowOf(manual).getNextStartedActivity();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
            onWifi("RemoBellW_000002");                                                        // joined there, then back
            // Robolectric does not come back from the settings screen by itself, so
            // RESULT_CANCELED is handed back by hand, as leaving that screen with back would give.
            shadowOf(manual).receiveResult(settings, Activity.RESULT_CANCELED, null);
            assertEquals("com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity", awaitNext(manual, 3));
            Activity tcp = next(manual);
            assertEquals("manually", tcp.getIntent().getStringExtra("connect_type"));
            assertEquals("com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity", awaitNext(tcp, 10));
            assertEquals("HomeWiFi", bell.registrations.get(0).ssid);
        }
    }

    /**
     * This model is set up with a serial and a verify code instead of a MAC. Its Wi-Fi name uses
     * the serial upper-cased, and the test reads wifiSsid and wifiKey on the device rather than
     * its registrations.
     */
    @Test
    public void remoBellSThroughTheHikvisionSdk() throws Exception {
        try (DeviceStandIn bellS = new DeviceStandIn(DeviceStandIn.PORT, "RMBL-1809H", "A4E9A3000001", "RMBS0001", "1.0.0")) {
            bellS.serverAddress = "factory.example";
            // The device keeps the code upper-case, and the test expects the lower-case code typed
            // below to be accepted.
            bellS.verifyCode = "QWERTY";
            Activity join = next(homeWifiDone("Remobell S", "", "rmbs0001", "qwerty"));
            assertEquals("RemoBellS_RMBS0001", join.getIntent().getStringExtra("wifi_ssid_for_tcp"));
            joinWifi("RemoBellS_RMBS0001");
            awaitNext(join, 3);
            Activity tcp = next(join);
            assertEquals(dialogText(), "com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity", awaitNext(tcp, 15));
            assertEquals("HomeWiFi", bellS.wifiSsid);                                         // set through the SDK
            assertEquals("home-secret", bellS.wifiKey);
            Activity checking = next(tcp);
            assertEquals(checking.getString(R.string.reg_device_success), awaitDialog(60));
            StubServer.Device added = StubServer.current().devices.values().iterator().next();
            assertEquals("A4E9A3000001", added.mac);
            assertTrue(added.attrs, added.attrs.contains("chime:2,chimeduration:5"));         // the digital chime
        }
    }

    /**
     * With no device listening, the TCP step fails, and closing its error dialog ends both that
     * step and the Wi-Fi step. The same TCP intent, started again, must then succeed once a device
     * comes up.
     */
    @Test
    public void deviceRefusesTcpThenComesUp() throws Exception {
        Activity join = next(homeWifiDone("Remobell W", "A4E9A3000002", "", ""));             // no device stand-in listens
        joinWifi("RemoBellW_000002");
        awaitNext(join, 3);
        // Peeking leaves the intent in place for next(join). It is kept to return the TCP screen's
        // result to the Wi-Fi screen and to start the same step a second time.
        Intent toTcp = shadowOf(join).peekNextStartedActivity();
        Activity tcp = next(join);
        assertEquals(tcp.getString(R.string.reg_cam_input_ap_info_not_connect_wifi), awaitDialog(40));   // after the app's 10 tries
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle(5);
        assertTrue(tcp.isFinishing());                                                        // the step closes, and the Wi-Fi one with it
        // The TCP screen's result code is passed back by hand, since Robolectric does not deliver
        // it; the Wi-Fi screen must then finish too.
        shadowOf(join).receiveResult(toTcp, shadowOf(tcp).getResultCode(), null);
        assertTrue(join.isFinishing());
        Activity again = start(toTcp);                                                        // the same step again: refused at first,
        try (DeviceStandIn bell = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A4E9A3000002", "RW0002", "2.0.4")) {   // then the device is up
            bell.serverAddress = "factory.example";
            // The device starts listening only after the second TCP screen has started, so success
            // here depends on that step retrying its connection.
            assertEquals("com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity", awaitNext(again, 15));
            assertEquals(1, bell.registrations.size());
        }
    }
}
