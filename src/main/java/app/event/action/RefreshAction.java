/*
 * Supplies zero-argument Kotlin callbacks that restart loading on EventHistoryActivity. Each
 * instance is tied to one activity and an index fixed at construction; invoke switches on that
 * index and always returns Unit. Indexes 6 and 7 ask the paging adapter to refresh its data, while
 * every other index, including values outside 0 to 10, marks the view model as loading and then
 * calls the activity's event list refresh.
 */
package app.event.action;

import androidx.paging.PagingDataAdapter;

import com.torlavio.remobell.ui.event.EventHistoryActivity;

import kotlin.Unit;

import app.event.EventPagingViewModel;

// Kinds 6 and 7 call the paging adapter's receiver, all others reload the event list.
public final class RefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final EventHistoryActivity activity;
    /**
     * Only 6 and 7 change behaviour; 0 to 5, 8 to 10 and any other value all run the identical
     * reload branch.
     */
    public final int index;

    public RefreshAction(EventHistoryActivity eventHistoryActivity, int i) {
        super(0);
        this.index = i;
        this.activity = eventHistoryActivity;
    }

    @Override
    public final Object invoke() {
        EventHistoryActivity eventHistoryActivity = this.activity;
        switch (index) {
            case 0:
                EventPagingViewModel eventPagingViewModel = eventHistoryActivity.pagingViewModel;
                // startLoading runs before startEventListRefresh in every reload branch, so the
                // view model is in its loading state by the time the refresh begins.
                eventPagingViewModel.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 1:
                EventPagingViewModel eventPagingViewModel2 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel2.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 2:
                EventPagingViewModel eventPagingViewModel3 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel3.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 3:
                EventPagingViewModel eventPagingViewModel4 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel4.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 4:
                EventPagingViewModel eventPagingViewModel5 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel5.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 5:
                EventPagingViewModel eventPagingViewModel6 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel6.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 6:
                // Reads eventPagingAdapter at call time rather than at construction, so an adapter
                // assigned after this object was built is still the one refreshed.
                PagingDataAdapter adapter = eventHistoryActivity.eventPagingAdapter;
                PagingDataAdapter receiver = adapter;
                // With a null adapter the call does nothing and still returns Unit, so no reload
                // and no loading state is started.
                if (receiver != null) {
                    receiver.refresh();
                }
                return Unit.INSTANCE;
            case 7:
                PagingDataAdapter adapter2 = eventHistoryActivity.eventPagingAdapter;
                PagingDataAdapter receiver2 = adapter2;
                if (receiver2 != null) {
                    receiver2.refresh();
                }
                return Unit.INSTANCE;
            case 8:
                EventPagingViewModel eventPagingViewModel7 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel7.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 9:
                EventPagingViewModel eventPagingViewModel8 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel8.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            case 10:
                EventPagingViewModel eventPagingViewModel9 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel9.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
            // Unknown indexes fall back to the same reload as 0, so an out-of-range index never
            // throws.
            default:
                EventPagingViewModel eventPagingViewModel10 = eventHistoryActivity.pagingViewModel;
                eventPagingViewModel10.startLoading();
                eventHistoryActivity.startEventListRefresh();
                return Unit.INSTANCE;
        }
    }
}
