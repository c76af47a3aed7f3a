/*
 * Opens the event history from the home tab's History row against a StubServer camera seeded with
 * eleven events today and one yesterday. It then checks paging, thumbnails, the type filter, the
 * date picker and the two delete paths. The two delete paths are deleting marked rows and deleting
 * the whole shown day. Helpers drive the screen as a user would: the title popup for filters, the
 * action button's DatePickerDialog for days, and rows tapped in delete mode to mark them. Reads go
 * through the paging adapter's snapshot after idling.
 */
package events;

import static events.EventsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.prefs.MessageDialog;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.EventInfoUI;
import com.torlavio.remobell.ui.event.EventHistoryActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import server.StubServer;

/** The event history, opened from the home tab's History row of a camera. */
@RunWith(RobolectricTestRunner.class)
public class EventHistoryJobsTest {
    /**
     * The day part of the seeded event dates.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    StubServer.Device cam;
    LocalDate today;

    @Before
    public void seed() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        cam = logInWithCamera();
        // Today is taken in the US/Eastern zone, so the seeded dates and the day compared against
        // come from one clock.
        today = LocalDate.now(ZoneId.of("US/Eastern"));
        // Eleven events today: LIVE at indexes 0, 3 and 8; BELL at 1, 5 and 9; the other five are
        // PIR.
        String[] types = {"LIVE", "BELL", "PIR", "LIVE", "PIR", "BELL", "PIR", "PIR", "LIVE", "BELL", "PIR"};
        for (int i = 0; i < types.length; i++)
            StubServer.current().addEvent(cam.id, types[i], today.format(DAY) + String.format("00%02d00000", i), null, null);
        // The single event of yesterday, which the day deletes below must leave in place.
        StubServer.current().addEvent(cam.id, "BELL", today.minusDays(1).format(DAY) + "120000000", null, null);
    }

    @After
    public void stop() {
        // Closes the activities before stopping the server, so no screen is left running against
        // it.
        closeAll();
        StubServer.stop();
    }

    static EventHistoryActivity openHistory() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The click listener sits on the row that contains the History label, so the label's
        // parent is clicked.
        View row = (View) main.findViewById(R.id.textview_history).getParent();
        row.performClick();
        idle();
        return (EventHistoryActivity) startNext(main);
    }

    /** Opens the history and taps its first row: the screen that row opens (player or picture). */
    static Activity openFirstEvent() throws Exception {
        EventHistoryActivity h = openHistory();
        // Row 0 must already be laid out; findViewHolderForAdapterPosition returns null for a
        // position without a bound view.
        h.binding.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        return startNext(h);
    }

    static List<EventInfoUI> shown(EventHistoryActivity h) throws Exception {
        idle();
        // The paging snapshot holds null for placeholders not yet loaded; dropping them makes the
        // size count only loaded events.
        List<EventInfoUI> l = new java.util.ArrayList<>(h.eventPagingAdapter.snapshot());
        l.removeIf(java.util.Objects::isNull);
        return l;
    }

    static void filter(EventHistoryActivity h, int item) throws Exception {
        h.binding.titleText.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is fed straight to the activity's listener, taken from the popup that
        // tapping the title opened.
        h.onMenuItemClick(menu.getMenu().findItem(item));
    }

    static void pick(EventHistoryActivity h, LocalDate day) throws Exception {
        h.binding.actionButton.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so the month value is reduced by one.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pagesThumbnailsFilterAndDatePick() throws Exception {
        EventHistoryActivity h = openHistory();
        assertEquals("Front door", h.binding.detailText.getText().toString());
        // Ten items are loaded as the first page.
        assertEquals("first page", 10, shown(h).size());
        // Scrolling to the last row of the first page makes the adapter load the next page.
        h.binding.listView.scrollToPosition(9);
        List<EventInfoUI> all = shown(h);
        // All eleven of today's events load, and yesterday's does not.
        assertEquals("two pages of today's events", 11, all.size());
        for (EventInfoUI e : all) assertNotNull("thumbnail downloaded", e.eventInfo.getThumbnail());
        assertTrue(h.binding.listView.getChildCount() > 0);

        filter(h, R.id.item_filter_event_live_view);
        // Three LIVE events are seeded today.
        assertEquals("the third live event is on the second page", 3, shown(h).size());

        filter(h, R.id.item_filter_event_rings);
        assertEquals(getString(R.string.rings), h.binding.titleText.getText().toString());
        assertEquals(3, shown(h).size());
        // The rings filter keeps the three BELL events and sets the title to the rings string.
        for (EventInfoUI e : shown(h)) assertEquals("BELL", e.eventInfo.getEventType());

        pick(h, today.minusDays(1));
        // The picked day is shown on the action button as yyyy/MM/dd, and yesterday holds one
        // event.
        assertEquals(today.minusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), h.binding.actionButton.getText().toString());
        assertEquals(1, shown(h).size());

        pick(h, today.minusDays(2));
        // Two days back holds nothing, which must show the empty layout and the empty-day text.
        assertEquals(0, shown(h).size());
        assertEquals("the empty state", View.VISIBLE, h.binding.descriptionLayout.getVisibility());
        assertEquals(getString(R.string.events_empty_day), ((TextView) h.findViewById(R.id.textview_event_empty)).getText().toString());
        h.binding.closeButton.performClick();
        h.binding.saveButton.performClick();
        idle();
        // Confirming a delete of a day with no events ends in the "nothing" message instead of a
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        idle();
        assertTrue(((MessageDialog) ShadowDialog.getLatestDialog()).messageText.startsWith(getString(R.string.event_delete_all_by_day_nothing_msg)));
    }

    @Test
    public void deletesTheShownDay() throws Exception {
        EventHistoryActivity h = openHistory();
        h.binding.closeButton.performClick();
        h.binding.saveButton.performClick();
        idle();
        // button_left confirms the delete of the whole shown day; of twelve events, only
        // yesterday's remains.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        idle();
        assertEquals("only yesterday's event is left", 1, StubServer.current().events.size());
        // button_right dismisses the result dialog, after which the list is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        assertEquals(0, shown(h).size());
    }

    @Test
    public void deletesTheDayAfterAMarkedDelete() throws Exception {
        EventHistoryActivity h = openHistory();
        h.binding.closeButton.performClick();
        // closeButton enters delete mode, where tapping a row marks it.
        mark(h, 0);
        h.binding.editButton.performClick();
        // Leaving delete mode through editButton drops the marks.
        assertTrue("marks end with delete mode", h.eventPagingAdapter.getItems().isEmpty());
        h.binding.closeButton.performClick();
        mark(h, 1);
        h.binding.saveButton.performClick();
        idle();
        // Saving with one row marked deletes only that event, leaving eleven of the twelve.
        assertEquals("the marked event is deleted", 11, StubServer.current().events.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        idle();
        h.binding.saveButton.performClick(); // nothing marked: the day
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        idle();
        // The second save, with nothing marked, deletes the whole day after confirmation.
        assertEquals("only yesterday's event is left", 1, StubServer.current().events.size());
    }

    @Test
    public void deleteModeOpensAgainAfterTheBarIsClosed() throws Exception {
        EventHistoryActivity h = openHistory();
        h.binding.closeButton.performClick();
        h.binding.addButton.performClick();
        // addButton closes the bar, which hides mainLayout and shows the delete-mode button again.
        assertEquals(View.GONE, h.binding.mainLayout.getVisibility());
        assertEquals("the delete-mode button is back", View.VISIBLE, h.binding.closeButton.getVisibility());
    }

    /**
     * Taps a row and idles; in delete mode this marks it.
     */
    static void mark(EventHistoryActivity h, int row) throws Exception {
        h.binding.listView.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
