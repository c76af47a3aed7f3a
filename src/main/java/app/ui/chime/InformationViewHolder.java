/*
 * Row holder for InformationRegDevicesAdapter that passes the SimpleItemBaseBinding root to
 * RecyclerView.ViewHolder as the item view. It keeps the binding and the owning adapter in final
 * fields for use when rows are bound.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.InformationRegDevicesAdapter;

import app.databinding.SimpleItemBaseBinding;

public final class InformationViewHolder extends RecyclerView.ViewHolder {
    public final InformationRegDevicesAdapter adapter;
    public final SimpleItemBaseBinding binding;

    public InformationViewHolder(InformationRegDevicesAdapter informationRegDevicesAdapter, SimpleItemBaseBinding simpleItemBaseBinding) {
        super(simpleItemBaseBinding.getRoot());
        adapter = informationRegDevicesAdapter;
        binding = simpleItemBaseBinding;
    }
}
