/*
 * Drives the paging load-state row. Each bind shows or hides the progress bar, retry button and
 * error text of an EventLoadStateViewHolder according to the current LoadState, and every holder
 * it creates receives the same retry callback.
 */
package app.event;

import android.util.Log;
import android.view.ViewGroup;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.build.DebugFlags;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EventLoadStateAdapter extends LoadStateAdapter {
    public final Function0 retryCallback;

    public EventLoadStateAdapter(Function0 retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        EventLoadStateViewHolder loadStateHolder = (EventLoadStateViewHolder) holder;
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        String message = "bind(loadState: " + loadState + ")";
        if (DebugFlags.enabled) {
            Log.e("::EventLoadStateAdapter::", message);
        }
        // Visibility 0 is VISIBLE and 8 is GONE. Loading shows only the progress bar, Error shows
        // the retry button and the message, and NotLoading hides all three.
        loadStateHolder.progressBar.setVisibility(loadState instanceof LoadState.Loading ? 0 : 8);
        loadStateHolder.retryButton.setVisibility(loadState instanceof LoadState.Error ? 0 : 8);
        loadStateHolder.errorMessageView.setVisibility(loadState instanceof LoadState.Error ? 0 : 8);
    }

    @Override
    public final EventLoadStateViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        // The loadState argument only passes the null check here; the actual state is applied
        // later in onBindViewHolder.
        return new EventLoadStateViewHolder(parent, this.retryCallback);
    }
}
