/*
 * Suspends while the activity's deleteEventVideos runs on the given modified events, passing the
 * activity in as its first argument.
 */
package app.event.action

import com.torlavio.remobell.model.EventInfoUI
import com.torlavio.remobell.ui.event.EventHistoryActivity

suspend fun EventHistoryLoader(data: EventHistoryActivity, modifiedEvents: ArrayList<EventInfoUI>) {
    data.deleteEventVideos(data, modifiedEvents)
}
