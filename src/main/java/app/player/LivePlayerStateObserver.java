/*
 * Observer callbacks for the live player. One Function1 class uses its action number to pick a
 * branch, reacting to a LivePlayerActivity's observed values. The branches toggle the progress
 * bar, handle an open result, wire the control buttons once the player is ready or leave when it
 * is not, and answer view clicks by requesting Bluetooth or record permission. Each branch casts
 * its argument to the type it expects (Boolean, Pair or View), so an instance must only receive
 * that type. Every branch returns Unit.
 */
package app.player;

import android.util.Log;
import android.view.View;

import app.build.DebugFlags;
import kotlin.jvm.functions.Function1;
import app.databinding.AbstractStreamingBinding;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;

import kotlin.Unit;
import kotlin.Pair;

public final class LivePlayerStateObserver extends Lambda implements Function1 {
    public final int action;
    public final LivePlayerActivity activity;

    public LivePlayerStateObserver(LivePlayerActivity livePlayerActivity, int action) {
        super(1);
        this.action = action;
        this.activity = livePlayerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 is View.VISIBLE; a false value hides the progress bar with 8, which is GONE.
        int visible = 0;
        Unit unit = Unit.INSTANCE;
        LivePlayerActivity livePlayerActivity = this.activity;
        switch (action) {
            case 0: {
                AbstractStreamingBinding abstractStreamingBinding = livePlayerActivity.binding;
                if (abstractStreamingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                abstractStreamingBinding.progressBar.setVisibility(((Boolean) obj).booleanValue() ? visible : 8);
                return unit;
            }
            case 1: {
                // The Pair holds a status string first and a detail value second. openState is set
                // to FALSE before anything else, so every result clears it, including one that
                // returns early.
                Pair result = (Pair) obj;
                int marker = LivePlayerActivity.initMarker;
                livePlayerActivity.getLiveViewModel().openState.setValue(Boolean.FALSE);
                // A non-empty status finishes the screen unless recordingSelected is set, in which
                // case nothing further happens. An empty status skips this step and matches no
                // case below. After finishOnBack the switch still runs, so an error status both
                // finishes the screen and shows a dialog.
                if (((CharSequence) result.getFirst()).length() > 0) {
                    if (livePlayerActivity.recordingSelected.get()) {
                        return unit;
                    }
                    livePlayerActivity.finishOnBack();
                }
                String status = (String) result.getFirst();
                // Each hashCode case is narrowed by equals, so only the exact strings take effect.
                // "success" does nothing, and any other string falls through without action.
                switch (status.hashCode()) {
                    case -1867169789:
                        status.equals("success");
                        break;
                    case -617237321:
                        if (status.equals("network_error")) {
                            String string = livePlayerActivity.getString(R.string.common_check_your_network);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_check_your_network)");
                            LivePlayerActivity.showConfirmDialog(livePlayerActivity, string, DefaultUnitAction.ACTION_0);
                        }
                        break;
                    // An http_error shows the detail after " h:"; for example, a second value of
                    // 404 gives " h:404". Both dialogs receive a no-op DefaultUnitAction as their
                    // callback.
                    case 1266399121:
                        if (status.equals("http_error")) {
                            LivePlayerActivity.showConfirmDialog(livePlayerActivity, " h:" + result.getSecond(), DefaultUnitAction.ACTION_1);
                        }
                        break;
                }
                return unit;
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                String stateMessage = "[livePlayerState_observe] livePlayerState: " + bool;
                if (DebugFlags.enabled) {
                    Log.e("::LivePlayerActivity::", stateMessage);
                }
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // True wires eight controls to LivePlayerClickListener actions: speaker 4, back 5,
                // snapshot 6, record 7, settings 0, mute 1, fullscreen 2 and thumbnail 3. Another
                // true value replaces those listeners with new ones. False stops the player and
                // finishes the screen.
                if (bool.booleanValue()) {
                    if (DebugFlags.enabled) {
                        Log.e("::LivePlayerActivity::", "initButton()");
                    }
                    // binding is re-read and checked before each use, throwing
                    // UninitializedPropertyAccessException if it was never assigned.
                    AbstractStreamingBinding streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.speakerButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 4));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.backButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 5));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.snapshotButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 6));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.recordButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 7));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.settingsButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 0));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.muteButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 1));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.fullscreenButton.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 2));
                    streamingBinding = livePlayerActivity.binding;
                    if (streamingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    streamingBinding.thumbnailView.setOnClickListener(new LivePlayerClickListener(livePlayerActivity, 3));
                } else {
                    int marker = LivePlayerActivity.initMarker;
                    livePlayerActivity.stopPlayer();
                    livePlayerActivity.finishOnBack();
                }
                return unit;
            }
            case 3: {
                // Actions 3 and 4 both request Bluetooth permission, and the default branch
                // requests record permission; the clicked view is only checked for null.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                livePlayerActivity.requestBluetoothPermission3();
                return unit;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                livePlayerActivity.requestBluetoothPermission3();
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                livePlayerActivity.requestRecordPermission3();
                return unit;
            }
        }
    }
}
