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
import android.view.MotionEvent;
import android.view.View;
import android.app.Notification;
import android.app.NotificationManager;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;
import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.my.MyFirebaseMessagingService;

import device.RtspStandIn;
import device.TalkBackReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.StubServer;

/** The live view, opened from the home tab's Live view row of a camera or from a ring's push. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewJobsTest {
    RtspStandIn camera;
    /**
     * Counts the talk-back packets the app sends.
     */
    TalkBackReceiver talk;
    StubServer.Device cam;

    @Before
    public void seed() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        String host = System.getProperty("stub.host");
        camera = new RtspStandIn(0);
        talk = new TalkBackReceiver(TalkBackReceiver.PORT); // the server hands out <stub.host>:5004
        cam = logInWithCamera();
        // The path is the camera's MAC, and the server hands this URL out for the device.
        cam.streamUrl = "rtsp://" + host + ":" + camera.port() + "/" + cam.mac;
        // Every test defaults to the RtspMainActivity path; a test that wants LivePlayerActivity
        // overrides the value before MainActivity starts.
        StubServer.current().configs.put("FFMPEG", "false");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // 1280 * 720 * 3 / 2 = 1,382,400 bytes; the fake decoder writes that many zero bytes out
        // for each input.
        int yuv = 1280 * 720 * 3 / 2; // the device's H.264 decoder: one 1280x720 picture a frame
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(yuv, yuv, (in, out) -> out.put(new byte[yuv])));
        // Granted up front so the mic button starts talk-back without a permission prompt.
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
        // startNext skips permission requests and starts the screen MainActivity asked for.
        RtspMainActivity live = (RtspMainActivity) startNext(main);
        assertNotNull("the live view opens", live);
        idle();
        // Exactly one played session: the screen opened the stream once.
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
        // The player and renderer queues are summed because a frame may be in either one.
        assertTrue("frames reach the renderer", live.livePlayer.getFrameQueue().size() + live.glRenderer.frameQueue.size() > 0);
    }

    /**
     * The common path to the RTSP live screen; it relies on seed setting FFMPEG to false.
     */
    RtspMainActivity openLive() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((View) main.findViewById(R.id.textview_live_view).getParent()).performClick();
        idle();
        return (RtspMainActivity) startNext(main);
    }

    @Test
    public void ringPushWhileTheAppRunsOpensTheLiveViewAndTalkAnswersIt() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((View) main.findViewById(R.id.textview_live_view).getParent()).performClick(); // earlier live view: init config picks this player
        idle();
        // Discards the intents started so far, up to the first live view's, so startNext below
        // sees only what the ring opens.
        while (shadowOf(main).getNextStartedActivity().getComponent() == null) { } // the user came back from it
        StubServer.Event ring = StubServer.current().addEvent(cam.id, "BELL", null, null, null);
        // onNewIntent is protected, hence the reflection; it hands the tap to the running
        // MainActivity instead of building a new one.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, ringTap(ring))); // tap: singleTask
        idle();
        RtspMainActivity live = (RtspMainActivity) startNext(main);
        // msg_id carries the ring's event id through to the live screen.
        assertEquals(ring.id, live.getIntent().getStringExtra("msg_id"));
        live.findViewById(R.id.button_talk).performClick();
        idle();
        // A is the feedback the server records for an answered ring; after it, the bottom bar
        // switches to its detail layout.
        assertEquals("answered", "A", ring.feedback);
        assertEquals(View.GONE, live.findViewById(R.id.layout_bottom_component_default).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_bottom_component_detail).getVisibility());
    }

    /** A ring's push through the messaging service; returns the intent its notification opens. */
    Intent ringTap(StubServer.Event ring) {
        // The extras follow a ring's push data: code 5002, the camera id, the event id and time,
        // and the camera name as a JSON array.
        Intent fcm = new Intent("com.google.firebase.MESSAGING_EVENT");
        fcm.putExtra("code", "5002").putExtra("camid", cam.id).putExtra("msgid", ring.id).putExtra("time", ring.modDate).putExtra("args", "[\"Front door\"]");
        // startCommand hands the intent to the service, which posts the notification; get(0) takes
        // the first one posted in this test.
        MyFirebaseMessagingService fcmService = Robolectric.buildService(MyFirebaseMessagingService.class, fcm).create().startCommand(0, 1).get();
        Notification shown = shadowOf((NotificationManager) fcmService.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, which the
        // caller starts or delivers.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void anEarlierPushsNotificationKeepsItsOwnCode() throws Exception {
        Intent ringOpen = ringTap(StubServer.current().addEvent(cam.id, "BELL", null, null, null));
        Thread.sleep(10); // a later push
        Intent fcm = new Intent("com.google.firebase.MESSAGING_EVENT");
        fcm.putExtra("code", "5001").putExtra("camid", cam.id).putExtra("msgid", "m2").putExtra("time", "20240101120000").putExtra("args", "[\"Front door\"]");
        Robolectric.buildService(MyFirebaseMessagingService.class, fcm).create().startCommand(0, 1);
        // The earlier notification's intent must still carry 5002 after a 5001 push for another
        // message id, so a later push does not rewrite it.
        assertEquals("5002", ringOpen.getStringExtra("code"));
    }

    @Test
    public void ringPushFromColdOpensTheLivePlayerAndItsTalkAnswers() throws Exception {
        StubServer.Event ring = StubServer.current().addEvent(cam.id, "BELL", null, null, null);
        Activity main = start(ringTap(ring)); // the tap starts the app: MainActivity waits for the device list
        idle();
        LivePlayerActivity live = (LivePlayerActivity) startNext(main); // no player asked yet: the native one
        assertEquals(ring.id, live.getIntent().getStringExtra("msg_id"));
        live.findViewById(R.id.button_talk).performClick();
        idle();
        assertEquals("answered", "A", ring.feedback);
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_bottom_component_detail).getVisibility());
    }

    @Test
    public void stopDeclinesTheRingAndCloses() throws Exception {
        RtspMainActivity live = openLive();
        live.findViewById(R.id.button_stop).performClick();
        idle();
        assertTrue(live.isFinishing());
        // D is the decline feedback; the event is found by the msg_id the live screen was opened
        // with.
        assertEquals("declined", "D", StubServer.current().events.get(live.getIntent().getStringExtra("msg_id")).feedback);
    }

    @Test
    public void micMutesTalkBackAndSpeakerMutesTheCamerasSound() throws Exception {
        RtspMainActivity live = openLive();
        // Talk turns the mic on and leaves the camera sound playing.
        live.findViewById(R.id.button_talk).performClick();
        idle();
        View mic = live.findViewById(R.id.button_mic), speaker = live.findViewById(R.id.button_speaker);
        assertTrue(mic.isSelected() && live.rtspSurface.running && !speaker.isSelected());
        mic.performClick();
        idle();
        // The first idle lets the mute take effect; the count taken after it must not grow over
        // the second.
        int sent = talk.packets.get();
        idle();
        assertFalse(mic.isSelected());
        assertEquals("mic muted: no more talk-back", sent, talk.packets.get());
        // The speaker toggles at once, so no idle is needed between its clicks.
        speaker.performClick();
        assertTrue(speaker.isSelected());
        assertFalse("camera sound off", live.rtspSurface.running);
        speaker.performClick();
        assertTrue(live.rtspSurface.running && !speaker.isSelected());
    }

    /**
     * Builds a touch event with one finger per x value, with pointer ids 0, 1 and so on, all at y
     * 250. downTime is 0 and eventTime is t, on a touchscreen source.
     */
    static MotionEvent touch(long t, int action, float... xs) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xs[i];
            c[i].y = 250;
        }
        return MotionEvent.obtain(0, t, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void pinchZoomsAndDoubleTapResetsTheLiveView() throws Exception {
        RtspMainActivity live = openLive();
        assertEquals(1f, live.glRenderer.zoom, 0f);
        live.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 70));
        // The second finger goes down as pointer index 1, shifted into the action's index bits.
        live.dispatchTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 70, 250));
        // Three moves spread the fingers: at i = 3 they sit at x 10 and 310, 300 px apart against
        // 180 px at the start.
        for (int i = 1; i <= 3; i++) live.dispatchTouchEvent(touch(10 + 20 * i, MotionEvent.ACTION_MOVE, 70 - 20 * i, 250 + 20 * i));
        live.dispatchTouchEvent(touch(80, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 310));
        live.dispatchTouchEvent(touch(90, MotionEvent.ACTION_UP, 10));
        assertTrue("pinched out: " + live.glRenderer.zoom, live.glRenderer.zoom > 1.2f);
        // Two taps 100 ms apart, each held 50 ms, at a spot away from the pinch.
        for (long t : new long[]{1000, 1100}) {
            live.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 160));
            live.dispatchTouchEvent(touch(t + 50, MotionEvent.ACTION_UP, 160));
        }
        assertEquals("a double tap puts the view back", 1f, live.glRenderer.zoom, 0f);
    }
}
