@file:JvmName("EventLists")
package app.event

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.torlavio.remobell.model.EventInfoUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The body of the history screen's list getters (R8 inlined it into All/Bell/Motion/LiveEventsLoader): the
 * repository's pages for the filters as they stand now, narrowed to one event type (null: all), cached in the
 * view model's scope.
 */
@Suppress("UNCHECKED_CAST")
fun eventList(vm: EventPagingViewModel, type: String?): Flow<PagingData<EventInfoUI>> =
    (vm.repository.createPagingData(
        vm.dateFilter.value, vm.typeFilter.value, vm.keywordFilter.value, vm.startDateFilter.value,
        vm.endDateFilter.value, vm.searchQuery.value, vm.isFlagSet()
    ) as Flow<PagingData<EventInfoUI>>)
        .map { page -> if (type == null) page else page.filter { it.eventInfo.eventType == type } }
        .cachedIn(vm.viewModelScope)
