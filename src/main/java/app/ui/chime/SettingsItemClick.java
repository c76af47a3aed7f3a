/*
 * Handles a click on one row of the settings list. It first derives the device id of the adapter's
 * current device. It then hands control to the SettingsActivity registered as the adapter's
 * itemClickListener. Depending on the clicked item's settingType, it either starts a detail
 * activity with the device data, type and id as extras, or calls openAlert. Any other type does
 * nothing.
 */
package app.ui.chime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.SettingsAdapter;
import com.torlavio.remobell.ui.settings.SettingDetailBrightRegionSelectionActivity;
import com.torlavio.remobell.ui.settings.SettingDetailLiveViewActivity;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorActivity;
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity;
import com.torlavio.remobell.ui.settings.SettingsActivity;

import api.model.SettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsItemClick extends Lambda implements Function1 {
    public final SettingItem $item;
    public final SettingsAdapter this$0;

    public SettingsItemClick(SettingsAdapter settingsAdapter, int i, SettingItem settingItem) {
        super(1);
        this.this$0 = settingsAdapter;
        this.$item = settingItem;
    }

    @Override
    public final Object invoke(Object view) {
        String camId;
        Intrinsics.checkNotNullParameter((View) view, "it");
        SettingsAdapter settingsAdapter = this.this$0;
        // The id is resolved per device subtype, and the first matching branch wins.
        HomeListInfo deviceInfo = settingsAdapter.getDevice();
        if (deviceInfo instanceof HomeListInfo.DoorCam3) {
            camId = ((HomeListInfo.DoorCam3) settingsAdapter.getDevice()).deviceInfo.getDeviceId();
        } else if (deviceInfo instanceof HomeListInfo.DoorCam2) {
            camId = ((HomeListInfo.DoorCam2) settingsAdapter.getDevice()).deviceInfo.getDeviceId();
        } else if (deviceInfo instanceof HomeListInfo.DoorCam) {
            camId = ((HomeListInfo.DoorCam) settingsAdapter.getDevice()).deviceInfo.getDeviceId();
        } else if (deviceInfo instanceof HomeListInfo.RemoBellS) {
            camId = ((HomeListInfo.RemoBellS) settingsAdapter.getDevice()).deviceInfo.getDeviceId();
        } else if (deviceInfo instanceof HomeListInfo.RemoBellW) {
            camId = ((HomeListInfo.RemoBellW) settingsAdapter.getDevice()).deviceInfo.getDeviceId();
        } else {
            // Any other type, such as a Chime, leaves camId empty, and that empty value is still
            // sent as the cam_id extra below.
            camId = deviceInfo instanceof HomeListInfo.RemoBell ? ((HomeListInfo.RemoBell) settingsAdapter.getDevice()).deviceInfo.getDeviceId() : "";
        }
        Object listener = settingsAdapter.itemClickListener;
        if (listener == null) {
            // itemClickListener acts as an uninitialized lateinit property. When it is null, the
            // click throws UninitializedPropertyAccessException instead of opening anything, and
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
            throw null;
        }
        HomeListInfo currentInfo = settingsAdapter.getDevice();
        SettingItem item = this.$item;
        // The listener must be a SettingsActivity, since it is used both to start activities and
        // to show alerts; any other implementation fails here with ClassCastException.
        SettingsActivity activity = (SettingsActivity) listener;
        int settingType = item.settingType;
        // open the detail screen that belongs to the clicked setting
        switch (settingType) {
            // The motion sensor screen gets the device parceled into a nested Bundle under
            // bundle_device_data. The extras class loader is set first, and the type and cam id go
            // in as top-level extras.
            case 10: {
                Intent intent = new Intent(activity, SettingDetailMotionSensorActivity.class);
                intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader());
                Bundle bundle = new Bundle();
                bundle.putParcelable("device_data", currentInfo);
                intent.putExtra("bundle_device_data", bundle);
                intent.putExtra("setting_type", settingType);
                intent.putExtra("cam_id", camId);
                activity.startActivity(intent);
                break;
            }
            // The schedule screen gets only the type and the cam id, with no device bundle.
            case 11: {
                Intent intent = new Intent(activity, SettingDetailScheduleMainActivity.class);
                intent.putExtra("setting_type", settingType);
                intent.putExtra("cam_id", camId);
                activity.startActivity(intent);
                break;
            }
            // Types 12 to 15, 18 and 20 stay in SettingsActivity and are handled by openAlert with
            // the type and the device.
            case 12:
                activity.openAlert(settingType, currentInfo);
                break;
            case 13:
                activity.openAlert(settingType, currentInfo);
                break;
            case 14:
                activity.openAlert(settingType, currentInfo);
                break;
            case 15:
                activity.openAlert(settingType, currentInfo);
                break;
            // The privacy masking screen gets the device bundle but neither setting_type nor
            // cam_id.
            case 16: {
                Intent intent = new Intent(activity, SettingDetailPrivacyMaskingActivity.class);
                intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader());
                Bundle bundle = new Bundle();
                bundle.putParcelable("device_data", currentInfo);
                intent.putExtra("bundle_device_data", bundle);
                activity.startActivity(intent);
                break;
            }
            // The live view screen gets the same three extras as case 10.
            case 17: {
                Intent intent = new Intent(activity, SettingDetailLiveViewActivity.class);
                intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader());
                Bundle bundle = new Bundle();
                bundle.putParcelable("device_data", currentInfo);
                intent.putExtra("bundle_device_data", bundle);
                intent.putExtra("setting_type", settingType);
                intent.putExtra("cam_id", camId);
                activity.startActivity(intent);
                break;
            }
            case 18:
                activity.openAlert(settingType, currentInfo);
                break;
            // The bright-region screen receives only cam_id.
            case 19: {
                Intent intent = new Intent(activity, SettingDetailBrightRegionSelectionActivity.class);
                intent.putExtra("cam_id", camId);
                activity.startActivity(intent);
                break;
            }
            case 20:
                activity.openAlert(settingType, currentInfo);
                break;
            // Unknown types, for example 9 or 21, are ignored and the click has no effect.
            default:
                break;
        }
        // Function1 must return a value, and Unit.INSTANCE marks that the click yields nothing.
        return Unit.INSTANCE;
    }
}
