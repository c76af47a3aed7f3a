/*
 * One listener class serves several controls of MainActivity; the action code fixed at
 * construction decides in onClick whether to open the system page for this app or switch tabs.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;

import com.torlavio.remobell.MainActivity;

/**
 * Click handler for {@link MainActivity}: action 0 opens this app's system
 * settings page, actions 1 to 3 switch to the home, shop and account tabs.
 */
public final class MainClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity value, int action) {
        this.action = action;
        this.activity = value;
    }

    @Override
    public final void onClick(android.view.View originalView) {

        final MainActivity activity = this.activity;

        // Only 0, 1 and 2 are matched explicitly; 3 and any other code, negative ones included,
        // fall to the account tab.
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(268435456);
                // Uri.fromParts builds package:<this app's package name>, which tells the settings
                // screen which app to show.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;

            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectTab("home");
                break;

            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectTab("shop");
                break;

            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectTab("account");
                break;
        }
    }
}
