/*
 * Lists countries for selection, one row per CountryItem in items, and hands the tapped item to
 * countryListener. The owner fills items and must set countryListener before any row is tapped,
 * because the click lambda calls it without a null check.
 */
package com.torlavio.remobell.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.CountryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CountryBindingBase;

import app.prefs.DebouncedClickListener;

import app.ui.chime.CountryViewHolder;

public final class MyCountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
    public Function1<CountryItem, Unit> countryListener;
    public List<CountryItem> items = new ArrayList<CountryItem>();

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        CountryBindingBase inflate = DataBindingUtil.inflate(from, R.layout.item_country, parent, false);
        return new CountryViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryItem item = items.get(position);
        // Label is the code followed by the name in parentheses; for example code "US" with
        // country "United States" gives "US(United States)".
        holder.binding.label.setText(item.countryCode + "(" + item.country + ")");
        // position is fixed at bind time, so rows must be rebound after inserts or removals, or
        // the click reports an outdated index.
        // A tap hands the chosen country to the screen that shows the list.
        Function1<android.view.View, Unit> clickAction = v -> countryListener.invoke(item);
        DebouncedClickListener listener = new DebouncedClickListener();
        // Same 500 interval as the other adapters. The lambda captures this row's item, so a tap
        // reports the item from the last bind.
        listener.interval = 500;
        listener.action = clickAction;
        holder.binding.rootLayout.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
