/*
 * Flips a chime row's sub layout through ChimeViewHolder when tapped. It then passes the chime's
 * device id, and whether the sub layout is now shown, to RegDevicesAdapter.setDeviceState.
 */
package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChimeVisibilityClick
    extends Lambda
    implements Function1
{
    public final ChimeViewHolder $holder;
    public final RegDevicesAdapter this$0;
    public final HomeListInfo $chime;

    public ChimeVisibilityClick(final ChimeViewHolder $holder, final RegDevicesAdapter this$0, final HomeListInfo.Chime $chime) {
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
        // The constructor takes only a HomeListInfo.Chime, so casting the stored $chime back to
        // that type to read deviceInfo holds.
        final String deviceId = ((HomeListInfo.Chime)this.$chime).deviceInfo.getDeviceId();
        // This is sampled after the toggle: a row going from GONE to VISIBLE reports true, and a
        // collapse reports false.
        final boolean b = holder.subLayout.getVisibility() == 0;
        RegDevicesAdapter.setDeviceState(this.this$0, deviceId, b);
        return Unit.INSTANCE;
    }
}
