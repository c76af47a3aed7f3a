/*
 * Shows a try-again error on the home fragment with a code taken from the API result appended;
 * kind picks the label, the code getter and the no-op callback.
 */
package app.home;

import com.torlavio.remobell.R;
import com.torlavio.remobell.http.ResultApi;
import com.torlavio.remobell.ui.home.HomeFragment;

public final class ApiErrorRunnable implements Runnable {
    public final int kind;
    public final HomeFragment fragment;
    public final ResultApi api;

    public ApiErrorRunnable(HomeFragment f, ResultApi api, int kind) {
        this.kind = kind;
        this.fragment = f;
        this.api = api;
    }

    @Override
    public final void run() {
        // Kind 1 appends getResultStatus after " w: "; kind 0 and every other value append
        // getErrorCode after " h: " and differ only in the callback, so an error code of 500 gives
        // the localized try-again text followed by " h: 500".
        switch (kind) {
            case 1: {
                StringBuilder sb = new StringBuilder();
                HomeFragment f2 = this.fragment;
                sb.append(f2.requireContext().getString(R.string.common_try_again));
                sb.append(" w: ");
                sb.append(this.api.getResultStatus());
                f2.showError(sb.toString(), UnitAction.noOp3);
                return;
            }
            case 0: {
                StringBuilder sb2 = new StringBuilder();
                HomeFragment f3 = this.fragment;
                sb2.append(f3.requireContext().getString(R.string.common_try_again));
                sb2.append(" h: ");
                sb2.append(this.api.getErrorCode());
                f3.showError(sb2.toString(), UnitAction.noOp1);
                return;
            }
            default: {
                StringBuilder sb3 = new StringBuilder();
                HomeFragment f1 = this.fragment;
                sb3.append(f1.requireContext().getString(R.string.common_try_again));
                sb3.append(" h: ");
                sb3.append(this.api.getErrorCode());
                f1.showError(sb3.toString(), UnitAction.noOp4);
                return;
            }
        }
    }
}
