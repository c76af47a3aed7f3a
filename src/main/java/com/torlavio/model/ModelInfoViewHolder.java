/*
 * Keeps a model cell's name and picture views, found once per inflated view so each bind reuses
 * them.
 */
package com.torlavio.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

/** A cell of layout_model_info_item: the model's picture and name. */
public class ModelInfoViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;

    public ModelInfoViewHolder(View view) {
        super(view);
        // Both ids must be in the layout the holder is given, or the field stays null.
        title = view.findViewById(R.id.model_info_title);
        icon = view.findViewById(R.id.model_info_icon);
    }
}
