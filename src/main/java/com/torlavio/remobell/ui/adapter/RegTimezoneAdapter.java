/*
 * Lists time zones by region name and reports taps in one of two ways. When onItemClickListener is
 * set, a plain click listener hands back the row position. Otherwise the tap goes through a
 * debounced AdapterClickHandler that receives the position and the TimeZoneInfo. The listener is
 * checked at bind time, so rows bound before it is set keep the other path until they are bound
 * again.
 */
package com.torlavio.remobell.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import app.registration.callbacks.ActionFunction;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.TimeZoneInfo;
import com.torlavio.remobell.ui.registration.TimezoneDataInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.infodetail.MultiRoleHandler;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemTextBinding;

import app.prefs.DebouncedClickListener;

import app.ui.chime.RegTimezoneViewHolder;

import app.event.AdapterClickHandler;

public final class RegTimezoneAdapter extends RecyclerView.Adapter<RegTimezoneViewHolder> {
    public List<TimeZoneInfo> items = new ArrayList<TimeZoneInfo>();
    public MultiRoleHandler timezoneListener;
    /** Set for the built-in list: a tap reports the row's position. */
    public Function1<Integer, Unit> onItemClickListener;

    public RegTimezoneAdapter() {
    }

    /** The built-in time-zone list, shown by description. */
    public RegTimezoneAdapter(List<TimezoneDataInfo> list, boolean signup) {
        // Each entry keeps only the description, which onBindViewHolder shows as the region name;
        // order follows the input list.
        for (TimezoneDataInfo info : list) {
            items.add(new TimeZoneInfo(info.getDescription()));
        }
    }

    public final void setOnItemClickListener(Function1<Integer, Unit> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RegTimezoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ItemTextBinding inflate = DataBindingUtil.inflate(from, R.layout.item_timezone, parent, false);
        return new RegTimezoneViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RegTimezoneViewHolder holder, int position) {
        TimeZoneInfo regionName = items.get(position);
        holder.binding.textViewTitle.setText(regionName.getRegionName());
        // This path has no debounce, so each tap, however quick, calls the listener.
        if (onItemClickListener != null) {
            holder.binding.layoutRoot.setOnClickListener(v -> onItemClickListener.invoke(position));
            return;
        }
        // Position and item are captured at bind time; the handler reaches the adapter through
        // holder.adapter.
        AdapterClickHandler clickHandler = new AdapterClickHandler(holder.adapter, position, regionName, 1);
        ActionFunction clickAction = new ActionFunction(16, clickHandler);
        DebouncedClickListener listener = new DebouncedClickListener();
        listener.interval = 500;
        listener.action = clickAction;
        holder.binding.layoutRoot.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
