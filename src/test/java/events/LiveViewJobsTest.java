package events;

import static events.EventsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;
import com.torlavio.remobell.RtspMainActivity;

import device.RtspStandIn;
import device.TalkBackReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;

import server.StubServer;

/** Issue 9: the live view, opened from the home tab's Live view row of a camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewJobsTest {
    RtspStandIn camera;
    TalkBackReceiver talk;

    @Before
    public void seed() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        String host = System.getProperty("stub.host");
        camera = new RtspStandIn(0);
        talk = new TalkBackReceiver(TalkBackReceiver.PORT); // the server hands out <stub.host>:5004
        StubServer.Device cam = logInWithCamera();
        cam.streamUrl = "rtsp://" + host + ":" + camera.port() + "/" + cam.mac;
        StubServer.current().configs.put("FFMPEG", "false");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        int yuv = 1280 * 720 * 3 / 2; // the device's H.264 decoder: one 1280x720 picture a frame
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(yuv, yuv, (in, out) -> out.put(new byte[yuv])));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() throws Exception {
        closeAll();
        StubServer.stop();
        camera.close();
        talk.close();
    }

    @Test
    public void streamsFramesAndSendsTalkBack() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((View) main.findViewById(R.id.textview_live_view).getParent()).performClick();
        idle();
        RtspMainActivity live = (RtspMainActivity) startNext(main);
        assertNotNull("the live view opens", live);
        idle();
        assertEquals(1, camera.sessionsPlayed.get());
        assertTrue("frames reach the renderer", live.glRenderer.frameQueue.size() > 0);
        live.binding.buttonMic.performClick();
        idle();
        assertTrue("talk-back audio reaches the camera", talk.packets.get() > 0);
    }

    @Test
    public void homeOpensTheLivePlayerUnlessFfmpegIsOff() throws Exception {
        StubServer.current().configs.put("FFMPEG", "true");
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((View) main.findViewById(R.id.textview_live_view).getParent()).performClick();
        idle();
        LivePlayerActivity live = (LivePlayerActivity) startNext(main);
        assertEquals("start", live.livePlayer.getState().get()); // opened the camera's stream the server named
        assertEquals(Boolean.TRUE, live.getLiveViewModel().getFirstFrame().getValue());
        assertTrue("frames reach the renderer", live.livePlayer.getFrameQueue().size() + live.glRenderer.frameQueue.size() > 0);
    }
}
