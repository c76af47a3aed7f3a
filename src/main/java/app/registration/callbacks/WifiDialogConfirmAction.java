package app.registration.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's dialog confirm actions that callers create as WifiDialogConfirmAction(kind, activity):
 * kind 4 (RegConfigureAPInfoActivity, location is off) opens the location settings; kind 5
 * (RegDeviceWiFiConnectActivity, the phone has no network) only closes the dialog.
 */
public final class WifiDialogConfirmAction implements Function0 {
    public final int kind;
    public final Activity activity;

    public WifiDialogConfirmAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
