/*
 * Holds the event screen's filter and UI state. It keeps seven MutableStateFlow<String> filters
 * with default values and two Boolean LiveData values, one for a flag and one for loading. Four
 * getters ask EventLists for a paged event flow, differing only in the type argument they pass.
 */
package app.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.build.DebugFlags;
import app.build.AppLog;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.paging.EventPagingRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EventPagingViewModel extends ViewModel {
    public final EventPagingRepository repository;
    public final MutableStateFlow<String> keywordFilter;
    public final MutableStateFlow<String> categoryFilter;
    public final MutableStateFlow<String> dateFilter;
    public final MutableStateFlow<String> startDateFilter;
    public final MutableStateFlow<String> endDateFilter;
    public final MutableStateFlow<String> typeFilter;
    public final MutableStateFlow<String> searchQuery;
    public final MutableLiveData flagLiveData;
    public final MutableLiveData loadingState;

    public EventPagingViewModel(EventPagingRepository repository) {
        this.repository = repository;
        // Category starts as "All" while every other text filter starts empty; code that reads
        // these flows sees those values until something sets them.
        this.categoryFilter = StateFlowKt.MutableStateFlow("All");
        this.keywordFilter = StateFlowKt.MutableStateFlow("");
        this.dateFilter = StateFlowKt.MutableStateFlow("");
        this.typeFilter = StateFlowKt.MutableStateFlow("");
        this.startDateFilter = StateFlowKt.MutableStateFlow("");
        this.endDateFilter = StateFlowKt.MutableStateFlow("");
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        this.flagLiveData = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        // Both LiveData values start as FALSE, so a first observer receives FALSE immediately
        // instead of waiting for a value.
        this.loadingState.setValue(Boolean.FALSE);
        this.flagLiveData.setValue(Boolean.FALSE);
    }

    public final boolean isFlagSet() {
        // Returns true only when the stored value equals Boolean.TRUE; a null or FALSE value gives
        // false.
        return this.flagLiveData.getValue() != null && Intrinsics.areEqual(this.flagLiveData.getValue(), Boolean.TRUE);
    }

    /**
     * LiveData.setValue must run on the main thread, so startLoading and stopLoading must be
     * called from it. They only switch loadingState between TRUE and FALSE, logging first when
     * DebugFlags.enabled is set.
     */
    public final void startLoading() {
        if (DebugFlags.enabled) {
            AppLog.logJoined("::", "EventPagingViewModel", "::", "showProgress()");
        }
        this.loadingState.setValue(Boolean.TRUE);
    }

    public final void stopLoading() {
        if (DebugFlags.enabled) {
            AppLog.logJoined("::", "EventPagingViewModel", "::", "hideProgress()");
        }
        this.loadingState.setValue(Boolean.FALSE);
    }

    // The history screen's lists (All, PIR, LIVE, BELL): the getters its loaders inlined (EventLists).
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.torlavio.remobell.model.EventInfoUI>> getAllEventList() { return EventLists.eventList(this, null); }
    /**
     * Each getter passes EventLists.eventList either null, in getAllEventList, or the literal PIR,
     * LIVE or BELL here.
     */
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.torlavio.remobell.model.EventInfoUI>> getMotionEventList() { return EventLists.eventList(this, "PIR"); }
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.torlavio.remobell.model.EventInfoUI>> getLiveEventList() { return EventLists.eventList(this, "LIVE"); }
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.torlavio.remobell.model.EventInfoUI>> getBellEventList() { return EventLists.eventList(this, "BELL"); }
}
