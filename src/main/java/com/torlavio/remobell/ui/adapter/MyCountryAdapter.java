package com.torlavio.remobell.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.e_2;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.CountryItem;

import app.notification.MessageHandler;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CountryBindingBase;

import app.prefs.DebouncedClickListener;

import app.ui.chime.CountryViewHolder;

public final class MyCountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
    public MessageHandler countryListener;
    /**
     * Nothing watches this list; after replacing or changing it the caller must notify the
     * adapter.
     */
    public List<CountryItem> items = new ArrayList<CountryItem>();

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        CountryBindingBase inflate = DataBindingUtil.inflate(from, R.layout.item_country, parent, false, null);
        return new CountryViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryItem item = items.get(position);
        // Code and name are joined with no space. For example, code "1" and name "Name" give
        // "1(Name)". A null field prints as "null".
        holder.binding.label.setText(item.countryCode + "(" + item.country + ")");
        // position is fixed at bind time, so rows must be rebound after inserts or removals, or
        // the click reports an outdated index.
        k_2 clickHandler = new k_2(holder.adapter, position, item, 4);
        e_2 clickAction = new e_2(16, clickHandler);
        DebouncedClickListener listener = new DebouncedClickListener();
        listener.interval = 500;
        listener.action = clickAction;
        holder.binding.rootLayout.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
