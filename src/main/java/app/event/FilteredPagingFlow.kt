/*
 * Wraps each EventInfo of an emitted PagingData into an EventInfoUI, passing isFiltered, and
 * forwards the mapped PagingData to upstream.
 */
package app.event

import androidx.paging.PagingData
import androidx.paging.map
import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.EventInfoUI
import kotlinx.coroutines.flow.FlowCollector

class FilteredPagingFlow(
    private val upstream: FlowCollector<Any?>,
    private val isFiltered: Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // This cast is unchecked, so any value that is not PagingData throws ClassCastException
        // here.
        val pagingData = value as PagingData<EventInfo>
        val mapped = pagingData.map { eventInfo: EventInfo -> EventInfoUI(eventInfo, isFiltered) }
        upstream.emit(mapped)
    }
}
