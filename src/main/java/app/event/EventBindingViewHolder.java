/*
 * Holds an InfoBinding for a RecyclerView row, using the binding's root as the item view and
 * caching that view's Context for later binding code.
 */
package app.event;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.InfoBinding;

public final class EventBindingViewHolder extends RecyclerView.ViewHolder {
    public final InfoBinding binding;
    public final Context context;

    public EventBindingViewHolder(InfoBinding infoBinding) {
        super(infoBinding.getRoot());
        this.binding = infoBinding;
        this.context = this.itemView.getContext();
    }
}
