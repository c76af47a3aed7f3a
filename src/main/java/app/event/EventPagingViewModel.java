package app.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.build.DebugFlags;
import app.build.AppLog;
import app.runtime.Checks;

import com.torlavio.remobell.paging.EventPagingRepository;

import kotlinx.coroutines.flow.a1_2;
import kotlinx.coroutines.flow.r0;

/**
 * Holds the event list filters and two boolean UI flags.
 */
public final class EventPagingViewModel extends ViewModel {
    public final EventPagingRepository repository;
    public final a1_2 keywordFilter;
    public final a1_2 categoryFilter;
    public final a1_2 dateFilter;
    public final a1_2 startDateFilter;
    public final a1_2 endDateFilter;
    public final a1_2 typeFilter;
    public final a1_2 searchQuery;
    public final MutableLiveData flagLiveData;
    public final MutableLiveData progressLiveData;

    public EventPagingViewModel(EventPagingRepository repository) {
        this.repository = repository;
        // Category starts at "All". Every other filter and the query start as empty strings.
        this.categoryFilter = r0.b("All");
        this.keywordFilter = r0.b("");
        this.dateFilter = r0.b("");
        this.typeFilter = r0.b("");
        this.startDateFilter = r0.b("");
        this.endDateFilter = r0.b("");
        this.searchQuery = r0.b("");
        this.flagLiveData = new MutableLiveData();
        this.progressLiveData = new MutableLiveData();
        // Both flags are seeded FALSE so that observers receive a value as soon as they attach.
        this.progressLiveData.setValue(Boolean.FALSE);
        this.flagLiveData.setValue(Boolean.FALSE);
    }

    public final boolean isFlagSet() {
        // A missing value counts as not set. Only an explicit TRUE returns true.
        return this.flagLiveData.getValue() != null && Checks.valuesEqual(this.flagLiveData.getValue(), Boolean.TRUE);
    }

    public final void showProgress() {
        if (DebugFlags.enabled) {
            AppLog.logJoined("::", "EventPagingViewModel", "::", "showProgress()");
        }
        // showProgress and hideProgress set only the progress flag, never flagLiveData.
        this.progressLiveData.setValue(Boolean.TRUE);
    }

    public final void hideProgress() {
        if (DebugFlags.enabled) {
            AppLog.logJoined("::", "EventPagingViewModel", "::", "hideProgress()");
        }
        this.progressLiveData.setValue(Boolean.FALSE);
    }
}
