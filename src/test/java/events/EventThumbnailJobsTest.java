/*
 * Drives the event picture screen end to end against the stub server. seed starts the server, logs
 * in a member with a camera and adds one bell event. The test opens that event from the history
 * and works through tapping, saving, sharing and deleting. stop closes every screen EventsSupport
 * started before it stops the server, so each test begins with no screens or server left over.
 */
package events;

import static events.EventsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.torlavio.remobell.auth.AuthTestSupport.texts;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.prefs.DeviceUtils;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.event.EventThumbnailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** An event's picture, opened from its row in the history. */
@RunWith(RobolectricTestRunner.class)
public class EventThumbnailJobsTest {
    /**
     * The bell event seeded before each test; its camId and modDate make up the saved file's name,
     * and its id is looked up on the server after the delete.
     */
    StubServer.Event event;

    @Before
    public void seed() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.Device cam = logInWithCamera();
        event = StubServer.current().addEvent(cam.id, "BELL", null, null, null);
    }

    @After
    public void stop() {
        closeAll();
        StubServer.stop();
    }

    @Test
    public void showsTapsSavesSharesAndDeletesThePicture() throws Exception {
        // The cast holds only if the history's first row opens the picture screen.
        EventThumbnailActivity t = (EventThumbnailActivity) EventHistoryJobsTest.openFirstEvent();
        assertTrue(((ImageView) t.findViewById(R.id.thumbnail_view)).getDrawable() instanceof BitmapDrawable);
        // The title starts with the camera's name, which logInWithCamera sets to Front door.
        assertTrue(t.binding.titleText.getText().toString().startsWith("Front door"));

        // A tap on the picture hides the bars, the next one shows them (the screen's only gesture: no pinch, no double tap).
        View image = t.findViewById(R.id.thumbnail_view);
        // The tap goes to the middle of the picture in window coordinates, so it lands on the
        // image wherever the layout places it.
        int[] xy = new int[2];
        image.getLocationInWindow(xy);
        // The first pass expects the bars gone and the second expects them back; an ACTION_UP 50
        // ms after an ACTION_DOWN at the same spot makes one tap.
        for (int shown : new int[] {View.GONE, View.VISIBLE}) {
            long now = SystemClock.uptimeMillis();
            float x = xy[0] + image.getWidth() / 2f, y = xy[1] + image.getHeight() / 2f;
            t.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            t.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle();
            assertEquals(shown, t.binding.topLayout.getVisibility());
            assertEquals(shown, t.binding.middleLayout.getVisibility());
        }

        // Save, twice: the second finds the picture in the gallery by its name, writes nothing and says it is saved.
        Gallery gallery = Gallery.install();
        for (int i = 0; i < 2; i++) {
            t.findViewById(R.id.button_thumbnail_download).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick(); // Yes
            idle();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The file was saved."));
        }
        // The expected name uses the value read back with getCountryCode, the one logInWithCamera
        // stored with saveCountryCode.
        String memNo = MyApplication.instance.prefs.getCountryCode();
        // One row after two saves shows that the second save inserted nothing.
        assertEquals(1, gallery.rows.size());
        assertEquals("Remoplus" + memNo + "_" + event.camId + "_" + event.modDate + ".jpg", gallery.rows.get(0).getAsString("_display_name"));
        assertEquals("image/*", gallery.rows.get(0).getAsString("mime_type"));
        // is_pending 0 means the row was published once its bytes were written.
        assertEquals(0, (int) gallery.rows.get(0).getAsInteger("is_pending"));
        File picture = new File(DeviceUtils.INSTANCE.getEventImagePath(memNo, event.camId, event.modDate));
        // The gallery copy must match the app's own stored picture byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(gallery.file(0).toPath()));

        t.findViewById(R.id.button_thumbnail_share).performClick();
        // Share starts a chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(t).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        t.findViewById(R.id.button_thumbnail_delete).performClick();
        idle();
        // The left button confirms the delete, and the server must drop the event before the
        // screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        idle();
        assertFalse("deleted on the server", StubServer.current().events.containsKey(event.id));
        // The right button of the dialog shown after the delete is what closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        assertTrue(t.isFinishing());
    }
}
