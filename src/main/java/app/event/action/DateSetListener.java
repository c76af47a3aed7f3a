/*
 * Reacts to a date chosen in the event history date picker. It writes the date into the activity's
 * shared calendar and formats it. Only when the date lies within the activity's search period back
 * from its current date does it clear the paged event list, show the date on the action button,
 * reset the filter and delete mode, show progress and request events for that date. A date outside
 * the period is logged and otherwise ignored.
 */
package app.event.action;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import com.torlavio.remobell.ui.event.EventHistoryActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import app.build.AppLog;

import app.databinding.BaseBinding;

import app.event.EventPagingViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the search date picked in {@link EventHistoryActivity}'s date picker dialog.
 */
public final class DateSetListener
    implements DatePickerDialog.OnDateSetListener {
    public final EventHistoryActivity activity;
    public final SimpleDateFormat dateFormat;

    public DateSetListener(EventHistoryActivity activity, SimpleDateFormat dateFormat) {
        super();
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {

        EventHistoryActivity activity = this.activity;
        DateFormat sdf =  this.dateFormat;

        //Convert (Date) by simple date format.
        String formattedDate;
        // The three ints are the year, the zero-based month and the day of month, as the date
        // picker passes them; the activity's calendar keeps this date afterwards.
        activity.calendar.set(i, i2, i3);
        formattedDate = sdf.format(activity.calendar.getTime()).toString();
        AppLog.log("EventHistoryActivity", "selectSearchDate: " + formattedDate +
            ", selectTime: " + activity.calendar.getTime());

        // IE. currentTimeStamp - selectedTimeStamp
        long diffMillis = activity.toMilliseconds(activity.currentDate) -
            activity.toMilliseconds(formattedDate);
        // The cast to long comes before the multiplication so that long periods don't overflow
        // int: 30 days gives 2,592,000,000 ms, which is above Integer.MAX_VALUE.
        long periodMillis = ((long)activity.getSearchPeriod2() * 1000 * 60 * 60 * 24); // days
        AppLog.log("EventHistoryActivity", "diffMillis: " + diffMillis + ", periodMillis: " +
            periodMillis);

        // 現在の日付から選択範囲内の場合、日付の表示を更新して選択日付のイベント一覧を再取得する
        if (diffMillis <= periodMillis) {
            PagingDataAdapter<?, ?> adapter = activity.eventPagingAdapter;
            if (adapter != null) {
                // Emptying the adapter first drops the previous date's rows before the new list is
                // requested.
                adapter.submitData(activity.getLifecycle(), PagingData.empty());
                BaseBinding binding = activity.binding;
                if (binding != null) {
                    binding.actionButton.setText(formattedDate);
                } else {
                    // The helper throws, so the throw null after it is never reached; it only ends
                    // the branch for Java.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Init & Reset Filter selection.
                activity.resetFilterToAll();
                activity.resetDeleteMode();

                EventPagingViewModel eventCollectionViewModel = activity.pagingViewModel;
                if (eventCollectionViewModel != null) {
                    eventCollectionViewModel.showProgress3();
                    activity.getEventList2(formattedDate);
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("pagingViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("eventPagingAdapter");
            throw null;
        }
    }

}
