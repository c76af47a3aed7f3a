/*
 * Shows the check-your-network message on the home fragment, and kind only chooses which no-op
 * callback goes with it.
 */
package app.home;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.home.HomeFragment;

public final class CheckNetworkRunnable implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public CheckNetworkRunnable(HomeFragment f, int kind) {
        this.kind = kind;
        this.fragment = f;
    }

    @Override
    public final void run() {
        // Kind 0 passes noOp0 and every other kind passes noOp2; the message is the same in both
        // cases.
        switch (kind) {
            case 0: {
                HomeFragment f = this.fragment;
                String string = f.getString(R.string.common_check_your_network);
                // Throws at once if the resource lookup returned null, before showError is
                // reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_check_your_network)");
                f.showError(string, UnitAction.noOp0);
                return;
            }
            default: {
                HomeFragment f = this.fragment;
                String string2 = f.getString(R.string.common_check_your_network);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.common_check_your_network)");
                f.showError(string2, UnitAction.noOp2);
                return;
            }
        }
    }
}
