/*
 * Responds to a tap on a chime row in RegDevicesAdapter. It flips the row's sub layout through
 * ChimeViewHolder, then tells the adapter the chime's new expanded state, keyed by its device id.
 */
package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChimeToggleClick
    extends Lambda
    implements Function1
{
    public final ChimeViewHolder $holder;
    public final RegDevicesAdapter this$0;
    public final HomeListInfo $chime;

    public ChimeToggleClick(final ChimeViewHolder $holder, final RegDevicesAdapter this$0, final HomeListInfo.Chime $chime) {
        super(1);
        this.$holder = $holder;
        this.this$0 = this$0;
        this.$chime = $chime;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Object)(View)o, "it");
        final ChimeViewHolder holder = this.$holder;
        ChimeViewHolder.access$toggleSubLayout(holder);
        // $chime is stored as HomeListInfo and cast back to reach deviceInfo; the constructor
        // accepts only a HomeListInfo.Chime, so the cast holds.
        final String deviceId = ((HomeListInfo.Chime)this.$chime).deviceInfo.getDeviceId();
        // This is read after the toggle, so true means the sub layout is now VISIBLE (0).
        final boolean b = holder.subLayout.getVisibility() == 0;
        RegDevicesAdapter.setDeviceState(this.this$0, deviceId, b);
        return Unit.INSTANCE;
    }
}
