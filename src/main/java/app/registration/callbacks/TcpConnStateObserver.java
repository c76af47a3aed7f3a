/*
 * Reacts to two boolean signals of the select-AP screen, chosen by kind. Kind 0 treats the value
 * as a busy flag: true shows the progress bar and blocks touches, and false hides the bar and
 * restores touches. Any other kind treats the value as the TCP connection result. Success resets
 * and then sets the view model's connected state, shows a toast and launches the AP-info coroutine
 * in the view model's scope; failure resets the state and shows a failure toast.
 */
package app.registration.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.build.DebugFlags;
import kotlinx.coroutines.BuildersKt;
import app.databinding.SelectApInfoBaseBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.registration.ApInfoLaunchCoroutineKt;

import com.torlavio.remobell.ui.registration.RegSelectAPInfoListActivity;
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel;

import kotlin.Unit;

public final class TcpConnStateObserver extends Lambda implements Function1 {
    public final int kind;
    public final RegSelectAPInfoListActivity activity;

    public TcpConnStateObserver(RegSelectAPInfoListActivity activity, int initialKind) {
        super(1);
        this.kind = initialKind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object param) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RegSelectAPInfoListActivity activity = this.activity;
        switch (i) {
            case 0: {
                Boolean it = (Boolean) param;
                // A null value throws here, since the Boolean is unboxed right after.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    SelectApInfoBaseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Requires an initialised binding; otherwise the branch throws before any
                    // visibility change.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Block touches on the window while the progress bar is shown
                    activity.getWindow().setFlags(16, 16);
                } else {
                    SelectApInfoBaseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.progressBar.setVisibility(View.GONE);
                    // Clearing flag 16 undoes the setFlags above, so the window accepts touches
                    // again. GONE rather than INVISIBLE gives the bar's space back to the layout.
                    activity.getWindow().clearFlags(16);
                }
                return unit;
            }
            default: {
                Boolean state = (Boolean) param;
                if (DebugFlags.enabled) {
                    Log.e("::RegSelectAPInfoListActivity::", "tcpConState_observe");
                }
                Intrinsics.checkNotNullExpressionValue(state, "state");
                if (state.booleanValue()) {
                    int code = RegSelectAPInfoListActivity.defaultCode;
                    // setDisconnected runs before setConnected, so the success path passes through
                    // the disconnected state first.
                    activity.getViewModel().setDisconnected();
                    Toast.makeText(activity, "Device Connected Success.", Toast.LENGTH_SHORT).show();
                    if (DebugFlags.enabled) {
                        Log.e("::RegSelectAPInfoListActivity::", "onGetApInfoList");
                    }
                    activity.getViewModel().setConnected();
                    TcpViewModel viewModel = activity.getViewModel();
                    // The job is tied to viewModelScope and is cancelled when the view model is
                    // cleared. CoroutineStart.DEFAULT schedules it at once and launch does not
                    // wait, so the observer returns before apInfoLaunchCoroutine finishes.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ApInfoLaunchCoroutineKt.apInfoLaunchCoroutine(viewModel, continuation));
                } else {
                    int code = RegSelectAPInfoListActivity.defaultCode;
                    // On failure only the reset and the toast happen; no coroutine is launched.
                    activity.getViewModel().setDisconnected();
                    Toast.makeText(activity, "Device Connected Fail.", Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
        }
    }
}
