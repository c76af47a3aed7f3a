/*
 * Holds one chime row of RegDevicesAdapter: its ConfigBaseBinding and the layoutGroupSub group
 * that expands and collapses. The chime click handlers call the static toggle helper and then read
 * subLayout's visibility to report the new state, so the flip must finish before that read.
 */
package app.ui.chime;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import app.databinding.ConfigBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChimeViewHolder extends RecyclerView.ViewHolder
{
    public final RegDevicesAdapter adapter;
    public final ConfigBaseBinding binding;
    public final Group subLayout;

    public ChimeViewHolder(final RegDevicesAdapter adapter, final ConfigBaseBinding configBaseBinding) {
        super(configBaseBinding.getRoot());
        Intrinsics.checkNotNullParameter((Object)configBaseBinding, "binding");
        this.adapter = adapter;
        this.binding = configBaseBinding;
        final Group groupContent = configBaseBinding.layoutGroupSub;
        Intrinsics.checkNotNullExpressionValue((Object)groupContent, "binding.layoutGroupSub");
        this.subLayout = groupContent;
    }

    // Flips the arrow icon and shows or hides the sub layout.
    public static final void access$toggleSubLayout(final ChimeViewHolder chimeViewHolder) {
        final Group subLayout = chimeViewHolder.subLayout;
        // The icon is chosen from the visibility before the flip. Shown (0) gets the down arrow
        // because the group is about to collapse; any other value gets the up arrow.
        final int visibility = subLayout.getVisibility();
        final ConfigBaseBinding binding = chimeViewHolder.binding;
        if (visibility == 0) {
            binding.expandButton.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
        }
        else {
            binding.expandButton.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
        }
        // Only VISIBLE (0) becomes GONE (8); GONE or INVISIBLE both become VISIBLE.
        subLayout.setVisibility(subLayout.getVisibility() == 0 ? 8 : 0);
    }
}
