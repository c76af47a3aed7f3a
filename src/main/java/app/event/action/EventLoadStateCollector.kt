/*
 * Watches the paging adapter's load states on the event history screen and reacts each time a
 * refresh finishes. On each finished refresh it stops the swipe-to-refresh spinner, logs the
 * object id of an item near the end of the list, and copies the activity's current event list into
 * lastEventListData. It reads and writes the activity's fields directly.
 */
package app.event.action

import android.util.Log
import androidx.paging.LoadState
import com.torlavio.remobell.ui.event.EventHistoryActivity
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import app.build.DebugFlags

class EventLoadStateCollector(private val activity: EventHistoryActivity) {

    suspend fun invokeSuspend() {
        if (DebugFlags.isDebug) {
            Log.e("::EventHistoryActivity::", "loadStateFlow start")
        }

        // distinctUntilChangedBy on refresh drops updates where only append or prepend changed,
        // and the filter then keeps NotLoading, so the body runs once per finished refresh rather
        // than for every later page load.
        activity.eventPagingAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
            .collect { _ ->
                Log.d(
                    "::EventHistoryActivity::",
                    "Messages has finished loading in PagingDataAdapter"
                )

                activity.binding.contentInnerEventHistory.eventHistorySwipeContainer.isRefreshing =
                    false

                // Example: 20 items gives index 17; with fewer than 3 items the value is negative,
                // and the range check below skips the log.
                val eventListLastIndex = activity.eventPagingAdapter.itemCount - 3

                Log.d("::EventHistoryActivity::", "eventList Last Index => $eventListLastIndex")

                // For Logging
                if (!activity.eventListData.isNullOrEmpty() && eventListLastIndex in activity.eventListData!!.indices) {
                    Log.e("::EventHistoryActivity::", "eventList LastId => ${activity.eventListData!![eventListLastIndex].objectId}")
                }

                // SAVE LAST LOAD DATA
                activity.lastEventListData = activity.eventListData

                Log.e("::EventHistoryActivity::", "loadStateFlow END")
            }
    }

}
