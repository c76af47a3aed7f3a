/*
 * Binds a list of LiveViewDeviceItem objects to RecyclerView rows inflated from
 * layout_liveview_device_item, setting each row's title and icon and passing row clicks with their
 * position to an optional listener. setItems has to be called before the RecyclerView asks for the
 * count, because getItemCount reads the list directly.
 */
package com.torlavio.liveviewdevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

import java.util.ArrayList;

public class LiveViewDeviceAdapter  extends RecyclerView.Adapter<LiveViewDeviceViewHolder> {

    private ArrayList<LiveViewDeviceItem> items;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LiveViewDeviceViewHolder holder, final int position) {
        // The click handler captures the position given at bind time, so it reports that index
        // until the row is bound again.
        LiveViewDeviceItem item = items.get(position);

        holder.title.setText(item.getTitle());
        holder.icon.setImageResource(item.getImageResId());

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
    public LiveViewDeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_liveview_device_item, viewGroup, false);

        return new LiveViewDeviceViewHolder(view);
    }

    /**
     * Stores the caller's list reference without notifying the adapter; the shown rows change only
     * after one of the adapter's notify methods is called.
     */
    public void setItems(ArrayList<LiveViewDeviceItem> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
}
