/*
 * On each scroll change of the view tree, enables the pull-to-refresh layout only when the date
 * shown in dateText equals the activity's currentDate, and disables it otherwise.
 */
package app.event.action;

import android.view.ViewTreeObserver;

import com.torlavio.remobell.ui.event.EventHistoryActivity;

import java.util.Objects;

import databinding.EventHistoryBinding;

// Pull-to-refresh is only enabled while the shown date is the current one.
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    public final EventHistoryActivity activity;

    public ScrollChangeListener(EventHistoryActivity eventHistoryActivity) {
        this.activity = eventHistoryActivity;
    }

    @Override
    public final void onScrollChanged() {
        int res = EventHistoryActivity.defaultCode;
        EventHistoryActivity eventHistoryActivity = this.activity;
        EventHistoryBinding binding = eventHistoryActivity.binding;
        // Objects.equals tolerates a null currentDate, which simply compares unequal to the text
        // and disables refreshing.
        boolean isCurrentDate = Objects.equals(eventHistoryActivity.currentDate, binding.dateText.getText().toString());
        binding.refreshLayout.setEnabled(isCurrentDate);
    }
}
