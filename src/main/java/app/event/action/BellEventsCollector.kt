/*
 * Submits each PagingData that BellEventsLoader collects to the activity's adapter; collectLatest
 * cancels a pending submit when newer data arrives.
 */
package app.event.action

import androidx.paging.PagingData
import com.torlavio.remobell.ui.event.EventHistoryActivity

class BellEventsCollector(private val activity: EventHistoryActivity) : suspend (PagingData<Any>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any>) {
        activity.eventPagingAdapter.submitData(pagingData)
    }
}
