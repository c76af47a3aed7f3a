/*
 * Row holder for RegModelsAdapter: it hands the ItemHeaderBinding root to RecyclerView.ViewHolder
 * as the item view and keeps the binding and the owning adapter in final fields.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.RegModelsAdapter;

import app.databinding.ItemHeaderBinding;

public final class RegModelsViewHolder extends RecyclerView.ViewHolder {
    public final RegModelsAdapter adapter;
    public final ItemHeaderBinding binding;

    public RegModelsViewHolder(RegModelsAdapter regModelsAdapter, ItemHeaderBinding itemHeaderBinding) {
        super(itemHeaderBinding.getRoot());
        adapter = regModelsAdapter;
        binding = itemHeaderBinding;
    }
}
