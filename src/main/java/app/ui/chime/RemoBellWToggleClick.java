/*
 * Handles clicks on a RemoBellW row's expand control. It flips the holder's sub-group through
 * RegDeviceViewHolder.toggleExpanded, then stores the resulting expanded state for that device id
 * in the adapter.
 */
package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoBellWToggleClick extends Lambda implements Function1 {
    public final RegDeviceViewHolder $holder;
    public final RegDevicesAdapter $this_run;
    public final HomeListInfo $this_with;

    public RemoBellWToggleClick(RegDeviceViewHolder remoBellViewHolder, RegDevicesAdapter regDevicesAdapter, HomeListInfo homeListInfo) {
        super(1);
        this.$holder = remoBellViewHolder;
        this.$this_run = regDevicesAdapter;
        this.$this_with = homeListInfo;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        RegDeviceViewHolder remoBellViewHolder = this.$holder;
        RegDeviceViewHolder.toggleExpanded(remoBellViewHolder);
        // The cast throws ClassCastException if the bound item is not a RemoBellW.
        String deviceId = ((HomeListInfo.RemoBellW) this.$this_with).getDeviceInfo().getDeviceId();
        // Visibility is read after the toggle, so the adapter receives the new state; 0 is
        // View.VISIBLE.
        boolean isExpanded = remoBellViewHolder.subGroup.getVisibility() == 0;
        RegDevicesAdapter.setDeviceState(this.$this_run, deviceId, isExpanded);
        return Unit.INSTANCE;
    }
}
