package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click on the arrow or the divider of a RemoBell, RemoBellS or RemoBellW row
 * (RegDeviceViewHolder.bindDevice): opens or closes the row's sub group, then stores the new state
 * for the device, as RemoBellWToggleClick does.
 */
public class RowExpandClick extends Lambda implements Function1 {
    public final RegDeviceViewHolder $holder;
    public final RegDevicesAdapter this$0;
    public final String deviceId;

    public RowExpandClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, String deviceId) {
        super(1);
        this.$holder = holder;
        this.this$0 = adapter;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke(Object view) {
        RegDeviceViewHolder.toggleExpanded($holder);
        RegDevicesAdapter.setDeviceState(this$0, deviceId, $holder.subGroup.getVisibility() == View.VISIBLE);
        return Unit.INSTANCE;
    }
}
