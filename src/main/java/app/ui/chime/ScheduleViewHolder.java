/*
 * Row holder for ScheduleListAdapter. The ItemScheduleBinding root is cast to ConstraintLayout for
 * the item view, so a layout with another root type fails with ClassCastException at construction.
 */
package app.ui.chime;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.adapter.ScheduleListAdapter;

import app.databinding.ItemScheduleBinding;

public final class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public final ScheduleListAdapter adapter;
    public final ItemScheduleBinding binding;

    public ScheduleViewHolder(ScheduleListAdapter scheduleListAdapter, ItemScheduleBinding layoutBinding) {
        super((ConstraintLayout) layoutBinding.root);
        adapter = scheduleListAdapter;
        binding = layoutBinding;
    }
}
