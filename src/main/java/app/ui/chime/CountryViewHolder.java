/*
 * Row holder for MyCountryAdapter: the CountryBindingBase root becomes the item view, and both the
 * binding and the owning adapter stay reachable from the holder.
 */
package app.ui.chime;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.MyCountryAdapter;

import app.databinding.CountryBindingBase;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final MyCountryAdapter adapter;
    public final CountryBindingBase binding;

    public CountryViewHolder(MyCountryAdapter myCountryAdapter, CountryBindingBase countryBindingBase) {
        super(countryBindingBase.getRoot());
        adapter = myCountryAdapter;
        binding = countryBindingBase;
    }
}
