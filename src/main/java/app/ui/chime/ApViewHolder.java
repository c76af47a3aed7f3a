/*
 * Row holder for the access point list: the binding's root becomes the item view, and the owning
 * adapter is kept for the click listeners built at bind time.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ErrorTextBaseBinding;

public final class ApViewHolder extends RecyclerView.ViewHolder {
    public final ApListAdapter adapter;
    public final ErrorTextBaseBinding binding;

    public ApViewHolder(ApListAdapter apListAdapter, ErrorTextBaseBinding errorTextBaseBinding) {
        super(errorTextBaseBinding.getRoot());
        adapter = apListAdapter;
        binding = errorTextBaseBinding;
    }
}
