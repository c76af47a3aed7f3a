/*
 * Builds the row for a paging load state. It inflates item_event_load_state, takes the progress
 * bar, message text and action button from that layout's data binding, and wires the button to the
 * retry callback supplied by EventLoadStateAdapter.
 */
package app.event;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import app.databinding.ButtonProgressBaseBinding;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.R;

public final class EventLoadStateViewHolder extends RecyclerView.ViewHolder {
    public final TextView errorMessageView;
    public final Button retryButton;
    public final ProgressBar progressBar;

    public EventLoadStateViewHolder(ViewGroup parent, Function0 retryCallback) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_load_state, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(retryCallback, "retryCallback");
        // The binding is looked up from the already inflated itemView rather than by inflating
        // again, so the fields below refer to the views RecyclerView will display.
        ButtonProgressBaseBinding binding = (ButtonProgressBaseBinding) androidx.databinding.DataBindingUtil.sMapper.getDataBinder(itemView, R.layout.item_event_load_state);
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        this.progressBar = progressBar;
        TextView textviewErrorMessage = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(textviewErrorMessage, "binding.textviewErrorMessage");
        this.errorMessageView = textviewErrorMessage;
        Button buttonRetry = binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(buttonRetry, "binding.buttonRetry");
        // Clicks on the retry button reach retryCallback through this listener; the holder keeps
        // no other reference to the callback.
        buttonRetry.setOnClickListener(new app.event.action.ClickListener(23, retryCallback));
        this.retryButton = buttonRetry;
    }
}
