package com.torlavio.remobell;

import static com.torlavio.remobell.Old2Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import device.RtspStandIn;
import device.TalkBackReceiver;
import server.StubServer;

/**
 * The older live view (LiveCctvActivity), opened from the older home's live strip for a
 * doorbell call: the camera's stream from the RTSP stand-in, the answer reported to the server,
 * talk-back RTP to the camera, and the end (the player stops the stream).
 */
@RunWith(RobolectricTestRunner.class)
public class OldLiveViewTest {
    private StubServer server;
    private RtspStandIn rtsp;
    private TalkBackReceiver talk;

    @Before
    public void setUp() throws Exception {
        server = OldScreens.startServer();
        rtsp = new RtspStandIn(RtspStandIn.PORT);
        talk = new TalkBackReceiver(TalkBackReceiver.PORT);
    }

    @After
    public void tearDown() throws Exception {
        if (rtsp != null) rtsp.close();
        if (talk != null) talk.close();
        StubServer.stop();
    }

    @Test
    public void watchAnswerTalkAndEnd() throws Exception {
        StubServer.Device cam = server.addDevice(EMAIL, "DCMU-1706", "D0D0D0000001");
        cam.attrs = cam.attrs.replace("mode:0", "mode:2"); // a DoorCam in live mode is on the home's live strip
        StubServer.Event ring = server.addEvent(cam.id, "BELL", null, null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // the home's live strip: a tap asks the server for the stream, and the application opens the live view
        Activity home = OldScreens.loginThroughHome().get();
        Intent toLive = tapTheLiveStrip(home);
        assertEquals(cam.id, toLive.getStringExtra("msg_camid"));
        // as a doorbell call: the ring's event goes with it, so the answer is reported for it
        toLive.putExtra("msg_id", ring.id).putExtra("msg_time", ring.modDate).putExtra("live_view", false);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen("LiveCctvActivity"), toLive).setup();
        Activity live = controller.get();

        // the picture plays
        waitFor("the stream to play", () -> rtsp.sessionsPlayed.get() == 1
                && live.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);

        // answer: reported to the server, then the phone's voice goes to the camera (G.711 over RTP)
        click(live, R.id.btnAccept);
        waitFor("the answer on the server", () -> "A".equals(ring.feedback));
        waitFor("talk-back packets at the camera", () -> talk.packets.get() > 3);
        assertEquals(0, talk.lastPayloadType);

        // end: the screen closes, and leaving it stops the player and the camera's stream
        click(live, R.id.btnEnd);
        waitFor("the live view to close", live::isFinishing);
        controller.pause().stop().destroy();
        int frames = rtsp.videoFramesSent.get();
        Thread.sleep(800);
        assertEquals("no more frames after the end", frames, rtsp.videoFramesSent.get());
    }

    @Test
    public void bluetoothDeviceConnectsWithBluetoothOff() throws Exception {
        StubServer.Device cam = server.addDevice(EMAIL, "DCMU-1706", "D0D0D0000001");
        cam.attrs = cam.attrs.replace("mode:0", "mode:2");
        // Bluetooth off (Robolectric's default): the live view's headset receiver gets no headset proxy
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity home = OldScreens.loginThroughHome().get();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen("LiveCctvActivity"), tapTheLiveStrip(home)).setup();
        Activity live = controller.get();
        waitFor("the stream to play", () -> live.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);

        // a Bluetooth device connects: the screen plays on
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        live.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(live.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Taps the one camera on the home's live strip: the intent that opens its live view. */
    private static Intent tapTheLiveStrip(Activity home) throws Exception {
        RecyclerView strip = home.findViewById(R.id.recyclerViewLiveViewDevice);
        waitFor("the camera on the live strip", () -> strip.getAdapter().getItemCount() == 1);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 300);
        click(strip.getChildAt(0));
        return started(home, "LiveCctvActivity");
    }
}
