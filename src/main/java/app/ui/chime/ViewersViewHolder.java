/*
 * Holds one viewer row and keeps its adapter and ItemViewerBinding for other code to reach.
 */
package app.ui.chime;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.ViewersAdapter;

import messaging.ItemViewerBinding;

public final class ViewersViewHolder extends RecyclerView.ViewHolder {
    public final ViewersAdapter adapter;
    public final ItemViewerBinding binding;
    
    public ViewersViewHolder(ViewersAdapter adapter, ItemViewerBinding binding) {
        // The binding's root is cast to ConstraintLayout before it becomes the row view, so a
        // different root type fails with ClassCastException.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
