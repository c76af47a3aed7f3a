/*
 * A zero-argument callback bound to a LivePlayerActivity; invoking it calls the activity's
 * openAppSettings and returns Unit.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torlavio.remobell.ui.streaming.LivePlayerActivity;

import kotlin.Unit;

public final class LivePlayerAction extends Lambda implements Function0 {
    public final int action;
    public final LivePlayerActivity activity;

    public LivePlayerAction(LivePlayerActivity livePlayerActivity, int action) {
        super(0);
        this.action = action;
        this.activity = livePlayerActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LivePlayerActivity livePlayerActivity = this.activity;
        // The action number selects a branch, but case 0, case 1 and every other value all call
        // openAppSettings, so every instance behaves the same whatever its action.
        switch (this.action) {
            case 0: {
                int marker = LivePlayerActivity.initMarker;
                livePlayerActivity.openAppSettings();
                return unit;
            }
            case 1: {
                int marker = LivePlayerActivity.initMarker;
                livePlayerActivity.openAppSettings();
                return unit;
            }
            default: {
                int marker = LivePlayerActivity.initMarker;
                livePlayerActivity.openAppSettings();
                return unit;
            }
        }
    }
}
