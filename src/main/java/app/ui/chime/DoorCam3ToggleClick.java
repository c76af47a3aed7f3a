/*
 * On a tap, hands the expand or collapse of a DoorCam3 row to RegDevicesViewHolder.toggleExpand.
 * It then passes the device id, and whether subGroup is now visible, to
 * RegDevicesAdapter.setDeviceState.
 */
package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DoorCam3ToggleClick
    extends Lambda
    implements Function1
{
    public final RegDevicesViewHolder $holder;
    public final RegDevicesAdapter this$0;
    public final HomeListInfo $info;

    public DoorCam3ToggleClick(final RegDevicesViewHolder $holder, final RegDevicesAdapter this$0, final HomeListInfo $info) {
        super(1);
        this.$holder = $holder;
        this.this$0 = this$0;
        this.$info = $info;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Object)(View)o, "it");
        final RegDevicesViewHolder holder = this.$holder;
        RegDevicesViewHolder.toggleExpand(holder);
        // The cast throws ClassCastException if $info is not a HomeListInfo.DoorCam3.
        final String deviceId = ((HomeListInfo.DoorCam3)this.$info).deviceInfo.getDeviceId();
        // This is read only after toggleExpand returns, so it reports the resulting state: true
        // when subGroup is VISIBLE (0).
        final boolean b = holder.subGroup.getVisibility() == 0;
        RegDevicesAdapter.setDeviceState(this.this$0, deviceId, b);
        return Unit.INSTANCE;
    }
}
