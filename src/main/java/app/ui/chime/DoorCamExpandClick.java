/*
 * Toggles the expanded part of a DoorCam row in RegDevicesAdapter on a tap. It swaps the arrow
 * icon and flips the holder's subGroup itself, then reports the device id and the new expanded
 * state to the adapter.
 */
package app.ui.chime;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import app.databinding.AbstractDeviceItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DoorCamExpandClick
    extends Lambda
    implements Function1
{
    public final RegDevicesViewHolder $holder;
    public final RegDevicesAdapter this$0;
    public final HomeListInfo $info;

    public DoorCamExpandClick(final RegDevicesViewHolder $holder, final RegDevicesAdapter this$0, final HomeListInfo $info) {
        super(1);
        this.$holder = $holder;
        this.this$0 = this$0;
        this.$info = $info;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Object)(View)o, "it");
        final RegDevicesViewHolder holder = this.$holder;
        // The visibility before the flip picks the icon. Shown (0) gets the down arrow because the
        // group is about to collapse; anything else gets the up arrow.
        final int visibility = holder.subGroup.getVisibility();
        final AbstractDeviceItemBinding binding = holder.binding;
        if (visibility == 0) {
            binding.expandButton.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
        }
        else {
            binding.expandButton.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
        }
        final Group subGroup = holder.subGroup;
        // VISIBLE (0) becomes GONE (8); GONE or INVISIBLE become VISIBLE.
        subGroup.setVisibility(subGroup.getVisibility() == 0 ? 8 : 0);
        // The cast throws ClassCastException if $info is not a HomeListInfo.DoorCam.
        final String deviceId = ((HomeListInfo.DoorCam)this.$info).deviceInfo.getDeviceId();
        // This is read after the flip, so true means the row is now expanded.
        final boolean b = subGroup.getVisibility() == 0;
        RegDevicesAdapter.setDeviceState(this.this$0, deviceId, b);
        return Unit.INSTANCE;
    }
}
