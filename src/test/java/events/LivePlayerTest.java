package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.player.LivePlayer;

import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;
import com.torlavio.remobell.ui.streaming.viewModel.LivePlayerViewModel;

import device.RtspStandIn;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** LivePlayerActivity's player chain: LivePlayerViewModel.open -> LivePlayer -> JNIWrapper (basicplayer stand-in) -> renderer queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePlayerTest {
    @Test
    public void openPlaysFramesIntoTheRenderer() throws Exception {
        try (RtspStandIn camera = new RtspStandIn(0)) {
            Application app = RuntimeEnvironment.getApplication();
            MyGLSurfaceView view = new MyGLSurfaceView(app, null);
            LivePlayer player = new LivePlayer(view, view.getRenderer(), app);
            LivePlayerViewModel vm = new LivePlayerViewModel();
            // open is a suspend function, so the lambda passes runBlocking's continuation in order
            // for Java to call it and wait for it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> vm.open("rtsp://" + System.getProperty("stub.host") + ":" + camera.port() + "/AABBCCDDEEFF", player, cont));
            // Runs what was posted to the main thread, such as the first-frame update.
            ShadowLooper.idleMainLooper();
            assertEquals(Boolean.TRUE, vm.getFirstFrame().getValue());
            assertEquals("start", player.getState().get());
            Thread.sleep(300);
            // A frame may sit in either queue depending on whether the renderer has taken it yet,
            // so the sum is checked after 300 ms.
            assertTrue(player.getFrameQueue().size() + view.getRenderer().frameQueue.size() > 0);
        }
    }
}
