/*
 * Shows registered devices as a list with one label-and-icon row per HomeListInfo entry in items.
 * onCreateViewHolder inflates item_registered_device for every row. onBindViewHolder picks the
 * name, image and click action from the entry's concrete device type. Each tap goes through a
 * DebouncedClickListener wrapping an ItemClickAction that carries the holder's adapter, the device
 * and a per-type index. Nothing here notifies RecyclerView, so whoever edits items must call the
 * notify methods.
 */
package com.torlavio.remobell.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import app.registration.callbacks.ActionFunction;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.HomeListInfo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SimpleItemBaseBinding;

import app.prefs.DebouncedClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.ui.chime.ItemClickAction;
import app.ui.chime.ItemClickListener;
import app.ui.chime.InformationViewHolder;

public final class InformationRegDevicesAdapter extends RecyclerView.Adapter<InformationViewHolder> {
    /**
     * Read by position on every bind and for the count, so replacing or editing it needs a
     * matching notify call from the owner.
     */
    public List<HomeListInfo> items = new ArrayList<HomeListInfo>();
    public ItemClickListener clickListener;

    @NonNull
    @Override
    public InformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Every row uses this one layout because getItemViewType is not overridden; attachToParent
        // false leaves adding the view to RecyclerView.
        SimpleItemBaseBinding inflate = DataBindingUtil.inflate(from, R.layout.item_registered_device, parent, false);
        return new InformationViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InformationViewHolder holder, int position) {
        HomeListInfo device = items.get(position);
        // Types are tested in a fixed order and the first match wins. An entry matching none of
        // them leaves the recycled row with the label, icon and listener it showed before.
        if (device instanceof HomeListInfo.DoorCam3) {
            holder.binding.labelText.setText(((HomeListInfo.DoorCam3) device).deviceInfo.getDeviceName());
            // Only the exact, case-sensitive sku "DC3-BASE" gets the base image. areEqual also
            // accepts a null sku, which falls through to the plain DoorCam 3 image.
            if (Intrinsics.areEqual(((HomeListInfo.DoorCam3) device).sku, "DC3-BASE")) {
                holder.binding.iconImage.setImageResource(R.drawable.device_doorcam_3_base_image);
            } else {
                holder.binding.iconImage.setImageResource(R.drawable.device_doorcam_3_image);
            }
            // The third argument tells the device types apart: 0 here, then 1 to 6 for DoorCam2,
            // DoorCam, RemoBellS, RemoBellW, RemoBell and Chime in the branches below.
            ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 0));
            DebouncedClickListener listener = new DebouncedClickListener();
            // Every branch uses the same interval of 500. Setting the listener replaces whatever
            // listener the recycled row had.
            listener.interval = 500;
            listener.action = clickAction;
            holder.binding.rootLayout.setOnClickListener(listener);
        } else {
            if (device instanceof HomeListInfo.DoorCam2) {
                holder.binding.labelText.setText(((HomeListInfo.DoorCam2) device).deviceInfo.getDeviceName());
                holder.binding.iconImage.setImageResource(R.drawable.device_doorcam_2_image);
                ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 1));
                DebouncedClickListener listener = new DebouncedClickListener();
                listener.interval = 500;
                listener.action = clickAction;
                holder.binding.rootLayout.setOnClickListener(listener);
                // Each later branch returns once it matches, so exactly one branch binds a device
                // that has one of these types.
                return;
            }
            if (device instanceof HomeListInfo.DoorCam) {
                holder.binding.labelText.setText(((HomeListInfo.DoorCam) device).deviceInfo.getDeviceName());
                holder.binding.iconImage.setImageResource(R.drawable.device_doorcam_image);
                ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 2));
                DebouncedClickListener listener = new DebouncedClickListener();
                listener.interval = 500;
                listener.action = clickAction;
                holder.binding.rootLayout.setOnClickListener(listener);
                return;
            }
            if (device instanceof HomeListInfo.RemoBellS) {
                holder.binding.labelText.setText(((HomeListInfo.RemoBellS) device).deviceInfo.getDeviceName());
                holder.binding.iconImage.setImageResource(R.drawable.device_remobell_s_image);
                ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 3));
                DebouncedClickListener listener = new DebouncedClickListener();
                listener.interval = 500;
                listener.action = clickAction;
                holder.binding.rootLayout.setOnClickListener(listener);
                return;
            }
            if (device instanceof HomeListInfo.RemoBellW) {
                holder.binding.labelText.setText(((HomeListInfo.RemoBellW) device).deviceInfo.getDeviceName());
                holder.binding.iconImage.setImageResource(R.drawable.device_remobell_w_image);
                ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 4));
                DebouncedClickListener listener = new DebouncedClickListener();
                listener.interval = 500;
                listener.action = clickAction;
                holder.binding.rootLayout.setOnClickListener(listener);
                return;
            }
            if (device instanceof HomeListInfo.RemoBell) {
                holder.binding.labelText.setText(((HomeListInfo.RemoBell) device).deviceInfo.getDeviceName());
                holder.binding.iconImage.setImageResource(R.drawable.device_remobell_image);
                ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 5));
                DebouncedClickListener listener = new DebouncedClickListener();
                listener.interval = 500;
                listener.action = clickAction;
                holder.binding.rootLayout.setOnClickListener(listener);
                return;
            }
            if (device instanceof HomeListInfo.Chime) {
                holder.binding.labelText.setText(((HomeListInfo.Chime) device).deviceInfo.getDeviceName());
                holder.binding.iconImage.setImageResource(R.drawable.device_chime_image);
                ActionFunction clickAction = new ActionFunction(16, new ItemClickAction(holder.adapter, device, 6));
                DebouncedClickListener listener = new DebouncedClickListener();
                listener.interval = 500;
                listener.action = clickAction;
                holder.binding.rootLayout.setOnClickListener(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
