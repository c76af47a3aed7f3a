package events;

import static events.EventsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.event.EventHistoryActivity;
import com.torlavio.remobell.ui.event.EventThumbnailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Issue 9: an event's picture, opened from its row in the history. */
@RunWith(RobolectricTestRunner.class)
public class EventThumbnailJobsTest {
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
    public void showsSharesAndDeletesThePicture() throws Exception {
        EventHistoryActivity h = EventHistoryJobsTest.openHistory();
        h.binding.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        EventThumbnailActivity t = (EventThumbnailActivity) startNext(h);
        assertTrue(((ImageView) t.findViewById(R.id.thumbnail_view)).getDrawable() instanceof BitmapDrawable);
        assertTrue(t.binding.titleText.getText().toString().startsWith("Front door"));

        t.findViewById(R.id.button_thumbnail_share).performClick();
        Intent chooser = shadowOf(t).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        t.findViewById(R.id.button_thumbnail_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        idle();
        assertFalse("deleted on the server", StubServer.current().events.containsKey(event.id));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        assertTrue(t.isFinishing());
    }
}
