/*
 * Handles a click in one of two ways, fixed by the constructor used. Kind 0 passes the stored view
 * to a Kotlin function. Kind 1 takes the clicked access point's SSID and extras from the selecting
 * activity's intent, then starts the configuration activity with them. The owner and payload
 * fields hold different types per kind and are cast back in onClick.
 */
package app.prefs;

import android.content.Intent;
import android.view.View;

import app.build.AppLog;
import app.handlers.AppUtils;
import app.registration.callbacks.ApInfoItemClickListener;
import app.ui.chime.ApListAdapter;
import app.ui.chime.OnItemClickListener;

import com.torlavio.remobell.tcp.CamProto;
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity;
import com.torlavio.remobell.ui.registration.RegSelectAPInfoListActivity;

/**
 * Click listener for a snackbar action (kind 0) or an access-point list item (kind 1).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    // kind 0: runs the snackbar action on the view it was shown for
    public ActionClickListener(final View view, final kotlin.jvm.functions.Function1 action) {
        this.kind = 0;
        this.owner = action;
        this.payload = view;
    }

    // kind 1: opens the access-point configuration for the clicked list item
    public ActionClickListener(ApListAdapter outer, final int kinput, CamProto.ResApInfo apInfo) {
        this.kind = 1;
        this.owner = outer;
        this.payload = apInfo;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) owner;
                View snackbarView = (View) payload;
                action.invoke(snackbarView);
                return;
            }
            // Any kind but 0 lands here. The adapter's listener must be an
            // ApInfoItemClickListener, or the cast throws ClassCastException.
            default: {
                ApListAdapter outer = (ApListAdapter) owner;
                CamProto.ResApInfo apInfo = (CamProto.ResApInfo) payload;
                OnItemClickListener listener = outer.listener;

                ApInfoItemClickListener itemClickListener = (ApInfoItemClickListener) listener;
                AppLog.log("RegSelectAPInfoListActivity", "apInfo_item_click: ".concat(apInfo.getSsid()));
                RegSelectAPInfoListActivity activity = itemClickListener.activity;
                // String.valueOf turns a missing extra into the text "null", so each value
                // forwarded below is a non-null string.
                String selectModel = String.valueOf(activity.getIntent().getStringExtra("select_model"));
                String selectSSID = apInfo.getSsid();
                AppLog.log("RegSelectAPInfoListActivity", "startRegConfigureAPInfoActivity");
                String deviceMac = String.valueOf(activity.getIntent().getStringExtra("device_mac"));
                String pnCamForReg = String.valueOf(activity.getIntent().getStringExtra("pn_reg_cam"));
                // The new intent carries the three extras read here under the same keys, plus
                // wifi_ssid from the clicked item.
                Intent intent = new Intent(activity, RegConfigureAPInfoActivity.class);
                AppUtils.logFive("deviceMac:", deviceMac, ", pnForReg:", pnCamForReg, "RegSelectAPInfoListActivity");
                intent.putExtra("select_model", selectModel);
                intent.putExtra("wifi_ssid", selectSSID);
                intent.putExtra("device_mac", deviceMac);
                intent.putExtra("pn_reg_cam", pnCamForReg);
                // Launched from the activity held by the listener, not from the clicked view's
                // context.
                activity.startActivity(intent);
                return;
            }
        }

    }
}
