/*
 * Fills each row of a model list from a ModelInfo, inflating the row layout given to the
 * constructor or reusing a recycled row.
 */
package com.torlavio.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavio.remobell.R;

/** The model list of RegCamSelectModelActivity: a row per model with its picture and name. */
public class ModelListAdapter extends ArrayAdapter<ModelInfo> {
    private final int rowLayout;

    public ModelListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds both views, so only its text and picture are replaced; the
        // layout must contain model_info_title and model_info_icon.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ModelInfo model = getItem(position);
        ((TextView) row.findViewById(R.id.model_info_title)).setText(model.title);
        ((ImageView) row.findViewById(R.id.model_info_icon)).setImageResource(model.imageResId);
        return row;
    }
}
