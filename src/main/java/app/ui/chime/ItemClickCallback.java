package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;

/**
 * The home list's device buttons (RegDevicesAdapter.deviceSelector): history, live view and
 * settings of a row's device. HomeDeviceClickHandler is the one implementation.
 */
public interface ItemClickCallback {
    void onHistoryClick(View v, HomeListInfo device);

    void onLiveViewClick(View v, HomeListInfo device);

    void onSettingsClick(View v, HomeListInfo device);
}
