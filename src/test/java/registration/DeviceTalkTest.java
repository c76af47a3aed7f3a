package registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.registration.ApInfoLaunchCoroutineKt;
import app.registration.SetWifiConfigCoroutineKt;
import app.registration.StartCamRegistrationCoroutineKt;
import app.registration.TcpConnectCoroutineKt;
import com.torlavio.remobell.tcp.CamProto;
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel;
import device.DeviceStandIn;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;

/**
 * Talking to the device: the registration's device calls (TcpViewModel and its coroutines) against
 * the device stand-in, over TCP at the model's fixed address (pointed at 127.0.0.1 by remobell.device.host)
 * and through the Hikvision SDK stand-in for a RemoBell S.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceTalkTest {
    private DeviceStandIn device;

    @After
    public void tearDown() throws Exception {
        if (device != null) device.close();
    }

    private static void run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws InterruptedException {
        // runBlocking blocks the test thread until the suspend function returns. The lambda passes
        // the continuation on as the Kotlin function's last parameter.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        // Drains the main looper so that values the coroutine posted to the main thread are
        // delivered before the test reads the LiveData.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void apListOverTcp() throws Exception {
        device = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A4E9A3000002", "RW0002", "2.0.4");
        // Two access points added in order. The later check expects the first one reported to
        // still be "HomeWiFi".
        device.accessPoints.add("HomeWiFi");
        device.accessPoints.add("Neighbour");
        TcpViewModel vm = new TcpViewModel();
        // The TCP connection is made first, and connectResult must be true before the access-point
        // request is sent.
        run((scope, c) -> TcpConnectCoroutineKt.tcpConnectCoroutine(vm, "RemoBellW", c));
        assertEquals(true, vm.connectResult.getValue());
        run((scope, c) -> ApInfoLaunchCoroutineKt.apInfoLaunchCoroutine(vm, c));
        List<?> aps = (List<?>) vm.apInfoLive.getValue();
        assertEquals(2, aps.size());
        assertEquals("HomeWiFi", ((CamProto.ResApInfo) aps.get(0)).ssid);
    }

    @Test
    public void registrationSendsAnAccentedHomeWifiWhole() throws Exception {
        device = new DeviceStandIn(DeviceStandIn.PORT, "RMWU-1709", "A4E9A3000002", "RW0002", "2.0.4");
        TcpViewModel vm = new TcpViewModel();
        run((scope, c) -> TcpConnectCoroutineKt.tcpConnectCoroutine(vm, "RemoBellW", c));
        run((scope, c) -> StartCamRegistrationCoroutineKt.startCamRegistration(vm, "Café Wi-Fi", "clé-secrète", "9885022922659601", "+32400", c));
        assertEquals("Café Wi-Fi", device.registrations.get(0).ssid);
        assertEquals("clé-secrète", device.registrations.get(0).password);
        assertEquals("9885022922659601", device.registrations.get(0).pin);
    }

    @Test
    public void remoBellSWifiThroughTheHikvisionSdk() throws Exception {
        device = new DeviceStandIn(DeviceStandIn.PORT, "RMBS-2001", "A4E9A3000001", "RMBS0001", "1.0.0");
        // The code the device expects matches the one passed below. Its Wi-Fi starts as "factory",
        // so seeing "HomeWiFi" afterwards proves the new setting was written.
        device.verifyCode = "QWERTY";
        device.wifiSsid = "factory";
        TcpViewModel vm = new TcpViewModel();
        // This path needs no earlier tcpConnectCoroutine; the verify code is passed directly.
        run((scope, c) -> SetWifiConfigCoroutineKt.setWifiConfigCoroutine("QWERTY", vm, "HomeWiFi", "home-secret", c));
        assertEquals(true, vm.wifiConfigResult.getValue());
        assertEquals("HomeWiFi", device.wifiSsid);
        assertEquals("home-secret", device.wifiKey);
    }

    @Test
    public void remoBellSWrongVerifyCodeEndsWithFailure() throws Exception {
        device = new DeviceStandIn(DeviceStandIn.PORT, "RMBS-2001", "A4E9A3000001", "RMBS0001", "1.0.0");
        device.verifyCode = "QWERTY";
        TcpViewModel vm = new TcpViewModel();
        // bounded: without an end to the log-in retries this times out instead of hanging
        run((scope, c) -> TimeoutKt.withTimeout(10_000L, (s, c2) -> SetWifiConfigCoroutineKt.setWifiConfigCoroutine("WRONG1", vm, "HomeWiFi", "home-secret", c2), c));
        // The failure must be reported as false, not left unset.
        assertEquals(false, vm.wifiConfigResult.getValue());
    }
}
