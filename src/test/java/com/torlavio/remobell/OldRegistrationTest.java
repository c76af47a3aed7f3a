/*
 * Walks the older device-registration screens under Robolectric, with a stub server that is logged
 * in and a DeviceStandIn listening on DeviceStandIn.PORT. setUp gives the device two access points
 * and the server's base URL. It also gives it a listener that passes each registration's PIN, MAC,
 * serial, model and firmware to the stub server, so the server-side checks at the end of
 * registerARemoBellW depend on that listener. Each screen is started from the intent the previous
 * screen launched, with Wi-Fi, location and connectivity set through shadows. The last test closes
 * the device and binds a socket that never replies, to check that leaving the screen ends its
 * background wait.
 */
package com.torlavio.remobell;

import static com.torlavio.remobell.Old2Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.torlavio.openApi.OpenApi;

import device.DeviceStandIn;
import server.StubServer;

/**
 * Registering a device (older flow): a DoorCam 2's barcode or typed code and the app
 * joining its Wi-Fi; a RemoBell W's model, time zone and PIN, chime type, the device's Wi-Fi, the AP list and Wi-Fi settings over TCP (CamProto) with the device stand-in, the
 * registration check, the chime mapping and the chime settings written to the server; the how-to
 * video.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRegistrationTest {
    private StubServer server;
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        server = startAndLogIn();
        // The device host property is copied from stub.host, the same host that the silent socket
        // in the last test binds to.
        System.setProperty("remobell.device.host", System.getProperty("stub.host"));
        // The MAC given here is the one registerARemoBellW later looks for among the server's
        // devices.
        device = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A1B2C3D4E5F6", "RW0001", "2.0.4");
        device.accessPoints.add("HomeWiFi");
        device.accessPoints.add("Neighbour");
        device.serverAddress = OpenApi.getBaseUrl();
        // Called for each registration the device takes; without it the server would never learn
        // of the new device, and the chime assertions would fail.
        device.listener = r -> server.registerDevice(r.pin, r.mac, r.serial, r.model, r.fwVersion);
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers a setUp that failed before the device was assigned.
        if (device != null) device.close();
        StubServer.stop();
    }

    @Test
    public void joinTheDeviceWifiWithNetworkLocationOnly() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS off and only the network provider on: the join screen must still go on to AP info.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        // The SSID is quoted, the way Android reports it.
        shadowOf(joined).setSSID("\"RemoBellW_a1b2c3\"");
        shadowOf(wifi).setConnectionInfo(joined);

        Intent toJoin = new Intent().putExtra("key_model", "remobellw").putExtra("key_pin_num", "1234567890123456");
        Activity joinWifi = start("RegCamConnectWifiActivity", toJoin);
        assertEquals("remobellw", started(joinWifi, "RegCamInputApInfoActivity").getStringExtra("key_model"));
    }

    @Test
    public void registerARemoBellW() {
        // A chime already on the account; at the end it must be linked to the new camera.
        StubServer.Device chime = server.addDevice(EMAIL, "CHMU-1901", "C0FFEE000001");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("\"RemoBellW_a1b2c3\"");
        shadowOf(wifi).setConnectionInfo(joined);

        // a DoorCam 2: its code scanned, or typed; the app then joins the device's Wi-Fi itself
        Intent doorCam2 = new Intent().putExtra("key_model", "doorcam2").putExtra("key_pin_num", "1234567890123456");
        Activity scanner = start("RegCamBarcodeScannerActivity", doorCam2);
        ((ZXingScannerView.ResultHandler) scanner).handleResult(new Result("107BA4C0FFEE", null, null, BarcodeFormat.CODE_128));
        assertEquals("107BA4C0FFEE", started(scanner, "RegCamConnectWifiNewActivity").getStringExtra("key_mac"));
        // The typed path: the input button, then the same MAC typed, leads to the same joining
        // screen.
        click(scanner, R.id.buttonInput);
        Activity typed = start("RegCamInputCamInfoActivity", started(scanner, "RegCamInputCamInfoActivity"));
        type(typed, R.id.editTextMACAddress, "107BA4C0FFEE");
        click(typed, R.id.buttonNext);
        Activity joining = start("RegCamConnectWifiNewActivity", started(typed, "RegCamConnectWifiNewActivity"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The joining screen registers exactly one network callback. Calling its onAvailable
        // directly is how the phone joins, after which the screen starts AP info.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        assertEquals("doorcam2", started(joining, "RegCamInputApInfoActivity").getStringExtra("key_model"));

        // a RemoBell W: the model, then the time zone, which gets the registration PIN
        Activity models = start("RegCamSelectModelActivity", new Intent());
        // Row 2 is taken as the RemoBell W; the video intent later confirms key_model remobellw.
        tapRow(models, R.id.list_view, 2);
        Activity zones = start("RegCamTimezoneActivity", started(models, "RegCamTimezoneActivity"));
        tapRow(zones, R.id.listView1, 0);
        Intent toChimeType = started(zones, "RegCamChimeTypeActivity");
        // The PIN comes from the time zone screen and must reach the device unchanged, as reg.pin
        // is checked against it.
        String pin = toChimeType.getStringExtra("key_pin_num");
        assertEquals(16, pin.length());

        // the in-home chime: none
        Activity chimeType = start("RegCamChimeTypeActivity", toChimeType);
        // Choosing no chime is what makes the server's attrs contain chime:0 at the end.
        click(chimeType, R.id.btnInhomeDoorbellTypeNone);
        click(chimeType, R.id.buttonNext);

        // the phone is on the device's Wi-Fi; the how-to video plays from here
        Activity joinWifi = start("RegCamConnectWifiActivity", started(chimeType, "RegCamConnectWifiActivity"));
        click(joinWifi, R.id.buttonPlay);
        Intent video = started(joinWifi, "CustomVideoViewActivity");
        assertEquals("remobellw", video.getStringExtra("key_model"));
        start("CustomVideoViewActivity", video);
        // AP info is started from the join screen's intent after the video, so playing the video
        // does not end the flow.
        Activity apInfo = start("RegCamInputApInfoActivity", started(joinWifi, "RegCamInputApInfoActivity"));

        // the device's AP list (strongest first), the home Wi-Fi and its password
        tapRow(apInfo, R.id.listView1, 0);
        // Row 0 is HomeWiFi, the first access point added in setUp.
        assertEquals("HomeWiFi", text(apInfo, R.id.textViewSSID));
        type(apInfo, R.id.etPw, "home-secret");
        click(apInfo, R.id.button1);

        // the device took the settings, restarted, and the server reports it registered
        dialog(s(R.string.reg_cam_input_ap_info_successful_setup));
        // The device's first registration carries the Wi-Fi settings and PIN that the screens
        // sent.
        DeviceStandIn.Registration reg = device.registrations.get(0);
        assertEquals("HomeWiFi", reg.ssid);
        assertEquals("home-secret", reg.password);
        assertEquals(pin, reg.pin);
        // The server assigns the device's id, so the device is looked up by the MAC set in setUp.
        StubServer.Device d = server.devices.values().stream().filter(x -> "A1B2C3D4E5F6".equals(x.mac)).findFirst().get();
        assertTrue("chime setting written: " + d.attrs, d.attrs.contains("chime:0"));
        assertTrue("the account's chime rings for the new camera",
                server.chimeLinks.values().stream().anyMatch(l -> l.chimeId.equals(chime.id) && l.camId.equals(d.id) && l.linked));
    }

    @Test
    public void leavingTheRegistrationScreenWhileTheDeviceIsSilentEndsItsWorker() throws Exception {
        // a RemoBell S whose set-up service takes the link but never answers "get server"
        device.close();
        // A one-element array lets the lambda below hand the bound socket out.
        ServerSocket[] port = new ServerSocket[1];
        // Closing the device may not free its port at once, so the bind is retried until it
        // succeeds.
        waitFor("the stand-in's accept to let go of its port", () -> {
            try {
                port[0] = new ServerSocket(DeviceStandIn.PORT, 50, InetAddress.getByName(System.getProperty("stub.host")));
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        try (ServerSocket silent = port[0]) {
            // accept gives up after 20 s, so a screen that never connects fails the test instead
            // of hanging it.
            silent.setSoTimeout(20000);
            Intent toRegister = new Intent().putExtra("key_model", "remobells").putExtra("key_pin_num", "1234567890123456")
                    .putExtra("key_wifi_ssid", "HomeWiFi").putExtra("key_wifi_password", "home-secret").putExtra("key_verify_code", "ABCDEF");
            ActivityController<? extends Activity> registration = Robolectric.buildActivity(screen("RegCamRegistrationActivity"), toRegister).setup();
            // Scans every thread's stack for a frame of the screen's SetApInfoTask; it is true
            // while any thread is running inside that task.
            BooleanSupplier waiting = () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .anyMatch(f -> f.getClassName().endsWith("RegCamRegistrationActivity$SetApInfoTask"));
            // The link is accepted but nothing is ever written, so the worker waits for the server
            // address.
            try (Socket link = silent.accept()) {
                waitFor("the wait for the device's server address", waiting);
                // the user leaves the screen: its worker stops waiting
                registration.pause().stop().destroy();
                // After destroy, no thread may remain inside the task.
                waitFor("the wait to end", () -> !waiting.getAsBoolean());
            }
        }
    }
}
