/*
 * Wraps an InfoPanelBaseBinding as a RecyclerView row. The binding's root view goes to the base
 * ViewHolder, and the holder keeps the binding and its owning SettingChimeAdapter for the code
 * that binds the row.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.SettingChimeAdapter;

import app.databinding.InfoPanelBaseBinding;

public final class ChimeSettingViewHolder extends RecyclerView.ViewHolder
{
    public final SettingChimeAdapter adapter;
    public final InfoPanelBaseBinding binding;

    public ChimeSettingViewHolder(final SettingChimeAdapter adapter, final InfoPanelBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
