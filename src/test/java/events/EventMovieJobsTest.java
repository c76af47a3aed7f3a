/*
 * Plays an event's clip from its history row against a StubServer event that carries fixed bytes.
 * seed() registers an accelerometer and the clip's size so the player can lay out. The main test
 * follows one path: the row tap downloads the clip to DeviceUtils' path, the player is prepared
 * and sought, then the clip is shared, saved twice to a Gallery, and deleted. The other tests
 * delete the local clip before saving: one forces SDK 28 and checks the player stays open without
 * a saved message, the other checks the gallery file is closed.
 */
package events;

import static events.EventsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.torlavio.remobell.auth.AuthTestSupport.texts;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import app.prefs.DeviceUtils;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.event.EventHistoryActivity;
import com.torlavio.remobell.ui.streaming.PlayerActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** An event's movie, opened from its row in the history: downloaded, played, sought, shared, saved, deleted. */
@RunWith(RobolectricTestRunner.class)
public class EventMovieJobsTest {
    /**
     * The exact bytes the server serves, compared with the downloaded file and with the gallery
     * copy.
     */
    static final byte[] MOVIE = "\0\0\0\u0018ftypmp42 movie of the ring".getBytes();
    StubServer.Event event;
    String path;

    @Before
    public void seed() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.Device cam = logInWithCamera();
        // The event's content is MOVIE, which the row tap downloads.
        event = StubServer.current().addEvent(cam.id, "BELL", null, null, MOVIE);
        // The phone's decoder: the accelerometer the screen turns with, and the clip's size as the retriever reads it.
        Context app = RuntimeEnvironment.getApplication();
        // The player screen needs an accelerometer from the sensor manager.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The same path the app writes the download to, built from the country code, camera id and
        // event modDate.
        path = DeviceUtils.INSTANCE.getEventVideoPath(MyApplication.instance.prefs.getCountryCode(), cam.id, event.modDate);
        DataSource clip = DataSource.toDataSource(app, Uri.parse(path));
        // ShadowMediaMetadataRetriever answers these keys only for this DataSource, so the uri
        // must match the player's path.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    }

    @After
    public void stop() {
        closeAll();
        StubServer.stop();
    }

    @Test
    public void downloadsPlaysSeeksSharesSavesAndDeletesTheMovie() throws Exception {
        EventHistoryActivity h = EventHistoryJobsTest.openHistory();
        // Tapping row 0 downloads the clip before the player starts.
        h.binding.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertArrayEquals("downloaded", MOVIE, Files.readAllBytes(new File(path).toPath()));
        PlayerActivity p = (PlayerActivity) startNext(h);
        assertEquals(path, shadowOf(p.videoView).getVideoURIString());
        shadowOf(p.videoView).setDuration(8000); // the decoder's length of the clip
        // Calls the player's own prepared listener, as a decoder would once the clip is ready;
        // this starts playback and sets the total time.
        shadowOf(p.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        idle();
        assertTrue(p.videoView.isPlaying());
        assertTrue(p.binding.titleText.getText().toString().startsWith("Front door"));
        // The 8000 ms duration is shown as "00:08".
        assertEquals("00:08", p.binding.totalTimeText.getText().toString());

        SeekBar bar = p.binding.seekBar; // the user taps the bar's middle
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        // A down and an up at the bar's centre make one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        idle();
        int at = p.videoView.getCurrentPosition();
        // The range around 4000 ms allows for the bar's padding. The bar progress and the
        // current-time text must follow the position.
        assertTrue("sought to the middle: " + at, at > 2000 && at < 6000);
        assertEquals(at, bar.getProgress());
        assertEquals(PlayerActivity.formatTime(at), p.binding.currentTimeText.getText().toString());

        p.findViewById(R.id.button_video_share).performClick();
        assertFalse(p.videoView.isPlaying());
        // The started intent is a chooser; the send intent is inside it under EXTRA_INTENT.
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is shared through this content authority and keeps the local file's name.
        assertEquals("com.torlavio.remobell.provider", shared.getAuthority());
        assertEquals(new File(path).getName(), shared.getLastPathSegment());

        // Save, twice: the second finds the clip in the gallery by its name and writes nothing.
        Gallery gallery = Gallery.install();
        for (int i = 0; i < 2; i++) {
            p.findViewById(R.id.button_video_download).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick(); // OK
            idle();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The file was saved."));
        }
        // Two saves leave one gallery row.
        assertEquals(1, gallery.rows.size());
        // The display name is "Remoplus", the country code, "_", the camera id, "_", the modDate
        // and ".mp4".
        assertEquals("Remoplus" + MyApplication.instance.prefs.getCountryCode() + "_" + event.camId + "_" + event.modDate + ".mp4",
                gallery.rows.get(0).getAsString("_display_name"));
        // MediaStore's is_pending flag must be cleared once the copy is written.
        assertEquals(0, (int) gallery.rows.get(0).getAsInteger("is_pending"));
        assertArrayEquals(MOVIE, Files.readAllBytes(gallery.file(0).toPath()));

        p.findViewById(R.id.button_video_delete).performClick();
        idle();
        // Opening the delete dialog pauses playback.
        assertFalse(p.videoView.isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        idle();
        assertFalse("deleted on the server", StubServer.current().events.containsKey(event.id));
        // Confirming with button_left deletes the event on the server and also removes the local
        // file.
        assertFalse("local clip removed", new File(path).exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        // Dismissing the result dialog closes the player.
        assertTrue(p.isFinishing());
    }

    @Test
    public void savingOnAndroid9WhenTheClipIsGoneLeavesThePlayerOpen() throws Exception {
        PlayerActivity p = (PlayerActivity) EventHistoryJobsTest.openFirstEvent();
        assertTrue("the clip is gone from the phone", new File(path).delete());
        int sdk = Build.VERSION.SDK_INT;
        // Build.VERSION.SDK_INT is a static field, so the finally block restores it; otherwise
        // every later test in the run would see 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28); // Android 9: the copy into the app folder
        try {
            p.findViewById(R.id.button_video_download).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick(); // OK
            idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The failed save must keep the player open and must not show the saved message.
        assertFalse(p.isFinishing());
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The file was saved."));
    }

    @Test
    public void savingWhenTheClipIsGoneClosesTheGalleryFile() throws Exception {
        PlayerActivity p = (PlayerActivity) EventHistoryJobsTest.openFirstEvent();
        assertTrue("the clip is gone from the phone", new File(path).delete());
        Gallery gallery = Gallery.install();
        p.findViewById(R.id.button_video_download).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick(); // OK
        idle();
        // gallery.opened keeps the descriptors the save opened; the first must be invalid, which
        // means it was closed after the copy failed.
        assertFalse("the file the copy failed to fill is closed", gallery.opened.get(0).getFileDescriptor().valid());
    }
}
