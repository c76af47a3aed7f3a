/*
 * Binds ModelInfo entries to RecyclerView rows from layout_model_info_item, taking each row's
 * title and icon from the entry's int ids. It ignores modelName. Row clicks go to an optional
 * listener with the position captured at bind time. setItems only stores the list reference, so it
 * has to be set before the first count query, and later changes show only after a notify call.
 */
package com.torlavio.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

import java.util.ArrayList;

public class ModelInfoAdapter extends RecyclerView.Adapter<ModelInfoViewHolder> {

    private ArrayList<ModelInfo> items;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ModelInfoViewHolder holder, final int position) {
        ModelInfo item = items.get(position);

        // title is an int, so the row's text comes from the id and not from a string literal.
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.imageResId);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public ModelInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_model_info_item, viewGroup, false);

        return new ModelInfoViewHolder(view);
    }

    public void setItems(ArrayList<ModelInfo> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
}
