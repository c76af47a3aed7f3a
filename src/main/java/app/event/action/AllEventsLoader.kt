package app.event.action

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.build.DebugFlags
import com.torlavio.remobell.ui.event.EventHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AllEventsLoader(private val activity: EventHistoryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DebugFlags.enabled) {
            Log.e(
                "::EventHistoryActivity::",
                "[getEventList() receive eventList :: eventType :: All]"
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
        // Unlike the other event loaders, this wraps the result through OperatorFlow together with the view
        // model.
        val eventFlow = OperatorFlow(result, viewModel, 3)
        // Cache the paged result in the view model's scope and hand each page set to the adapter
        eventFlow.cachedIn(viewModel.viewModelScope)
            .collectLatest(AllEventsCollector(activity))
    }
}
