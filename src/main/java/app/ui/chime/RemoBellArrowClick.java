package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click on the arrow of a RemoBell row (RegDeviceViewHolder.bindDevice): opens or closes the row's sub group,
 * then stores the new state for the device, as RemoBellWToggleClick does for RemoBellW.
 */
public final class RemoBellArrowClick extends Lambda implements Function1 {
    public final RegDeviceViewHolder $holder;
    public final RegDevicesAdapter this$0;
    public final HomeListInfo $info;

    public RemoBellArrowClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, HomeListInfo info) {
        super(1);
        this.$holder = holder;
        this.this$0 = adapter;
        this.$info = info;
    }

    @Override
    public final Object invoke(Object view) {
        RegDeviceViewHolder.toggleExpanded($holder);
        String deviceId = ((HomeListInfo.RemoBell) $info).deviceInfo.getDeviceId();
        RegDevicesAdapter.setDeviceState(this$0, deviceId, $holder.subGroup.getVisibility() == View.VISIBLE);
        return Unit.INSTANCE;
    }
}
