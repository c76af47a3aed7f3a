/*
 * Row holder for RegTimezoneAdapter: it hands the ItemTextBinding root to RecyclerView.ViewHolder
 * as the item view and keeps the binding and the owning adapter in final fields.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.RegTimezoneAdapter;

import app.databinding.ItemTextBinding;

public final class RegTimezoneViewHolder extends RecyclerView.ViewHolder {
    public final RegTimezoneAdapter adapter;
    public final ItemTextBinding binding;

    public RegTimezoneViewHolder(RegTimezoneAdapter regTimezoneAdapter, ItemTextBinding itemTextBinding) {
        super(itemTextBinding.getRoot());
        this.adapter = regTimezoneAdapter;
        this.binding = itemTextBinding;
    }
}
