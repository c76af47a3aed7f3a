/*
 * Holds one settings row: it passes the binding's root view to RecyclerView and keeps the adapter
 * and binding so other code can reach them.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.SettingsAdapter;

import app.databinding.SettingItemBaseBinding;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final SettingsAdapter adapter;
    public final SettingItemBaseBinding binding;
    
    public SettingsViewHolder(SettingsAdapter adapter, SettingItemBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
