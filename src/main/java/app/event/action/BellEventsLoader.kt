package app.event.action

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.build.DebugFlags
import com.torlavio.remobell.ui.event.EventHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BellEventsLoader(private val activity: EventHistoryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DebugFlags.enabled) {
            Log.e(
                "::EventHistoryActivity::",
                "[getEventList() receive eventList :: eventType :: Bell]"
            )
        }

        val viewModel = activity.pagingViewModel
        // The filter values are read once per call. Later filter changes take effect only when the
        // loader runs again.
        val result = viewModel.repository.queryEvents(
            viewModel.dateFilter.value,
            viewModel.typeFilter.value,
            viewModel.keywordFilter.value,
            viewModel.startDateFilter.value,
            viewModel.endDateFilter.value,
            viewModel.searchQuery.value,
            viewModel.isFlagSet()
        )
        // The query is the same in every loader. Only the MappingFlow argument differs: 16 here, 18 for
        // motion, 17 for live.
        val eventFlow = MappingFlow(result, 16)
        // Cache the paged result in the view model's scope and hand each page set to the adapter
        eventFlow.cachedIn(viewModel.viewModelScope)
            .collectLatest(BellEventsCollector(activity))
    }
}
