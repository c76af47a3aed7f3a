/*
 * Holds the name and picture views of one live-view device cell, found once when the holder is
 * made so each bind sets them directly.
 */
package com.torlavio.liveviewdevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

/** A cell of layout_liveview_device_item: the model picture and the camera's name. */
public class LiveViewDeviceViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;

    public LiveViewDeviceViewHolder(View view) {
        super(view);
        // A field stays null if the inflated layout lacks that id.
        title = view.findViewById(R.id.liveview_device_title);
        icon = view.findViewById(R.id.liveview_device_icon);
    }
}
