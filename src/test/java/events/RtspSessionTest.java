package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torlavio.remobell.rtsp.RtspClient;
import com.torlavio.remobell.rtspUtils.NetUtils;

import device.RtspStandIn;

import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live view's RTSP session (RtspClient, as RtspIoThread runs it) against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RtspSessionTest {
    @Test
    public void sessionDeliversSdpVideoAndAudio() throws Exception {
        try (RtspStandIn camera = new RtspStandIn(0)) {
            Socket socket = NetUtils.connectSocket(camera.port(), System.getProperty("stub.host"));
            // Shared with the client: setting it asks execute to stop.
            AtomicBoolean stopped = new AtomicBoolean();
            AtomicReference<RtspClient.SdpInfo> sdp = new AtomicReference<>();
            AtomicInteger video = new AtomicInteger();
            AtomicInteger audio = new AtomicInteger();
            // Counted down once per video frame; the third frame ends the wait.
            CountDownLatch frames = new CountDownLatch(3);
            RtspClient client = new RtspClient(socket, "rtsp://" + System.getProperty("stub.host") + ":" + camera.port() + "/AABBCCDDEEFF", stopped,
                    new RtspClient.Listener() {
                        public void onRtspConnected(RtspClient.SdpInfo info) { sdp.set(info); }
                        public void onVideoFrame(long ts, byte[] data, int length) {
                            assertEquals(1, data[3]);
                            assertEquals(0x65, data[4]);
                            video.incrementAndGet();
                            frames.countDown();
                        }
                        public void onAudioFrame(long ts, byte[] data, int length) { audio.incrementAndGet(); }
                        public void onRtspDisconnecting() { }
                        public void onRtspDisconnected() { }
                        // Thrown on the client thread, so it ends that thread; the latch wait then
                        // returns false and the test fails.
                        public void onRtspFailed(int code) { throw new AssertionError("failed " + code); }
                    });
            Thread t = new Thread(client::execute);
            t.start();
            assertTrue(frames.await(10, TimeUnit.SECONDS));
            stopped.set(true);
            // Closing the socket frees a blocked read so the thread can see the stop flag.
            socket.close();
            // Waits up to 5 s so the description and counters have settled before the checks.
            t.join(5000);
            assertNotNull(sdp.get().videoTrack);
            assertEquals(96, sdp.get().videoTrack.payloadType);
            assertEquals(0, sdp.get().videoTrack.frameCount);
            assertEquals(0x67, sdp.get().videoTrack.spsData[4]);
            assertEquals(16000, sdp.get().audioTrack.sampleRate);
            assertEquals(1, sdp.get().audioTrack.channelCount);
            assertTrue(audio.get() > 0);
            // One played session over this single connection.
            assertEquals(1, camera.sessionsPlayed.get());
        }
    }
}
