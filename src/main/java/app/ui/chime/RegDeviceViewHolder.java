/*
 * Binds one registered doorbell row and manages its expandable sub section. bindDevice picks a
 * branch by HomeListInfo subtype (RemoBellS, RemoBellW, RemoBell), fills in the device image,
 * name, MAC, Wi-Fi and battery icons, and wires row clicks to handlers that carry the adapter and
 * the device. The sub group starts expanded only for devices the adapter reports online, and
 * updateArrowIcon and toggleExpanded keep the arrow icon in step with that visibility. Because
 * views are recycled, each branch sets the visibility of the live view row and of every icon view
 * on each bind.
 */
package app.ui.chime;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.DeviceCommonInfo;
import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import app.databinding.PhoneInfoBaseBinding;

import app.build.AppContextHolder;
import app.build.SnackbarHelper;

import util.LogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class RegDeviceViewHolder extends RecyclerView.ViewHolder {
    public final RegDevicesAdapter adapter;
    /**
     * Generated binding for the row layout; every view that bindDevice touches is reached through
     * it.
     */
    public final PhoneInfoBaseBinding binding;
    /**
     * The binding's infoGroup, cached once; its visibility is what toggleExpanded reads to decide
     * the current state.
     */
    public final Group subGroup;

    public RegDeviceViewHolder(RegDevicesAdapter regDevicesAdapter, PhoneInfoBaseBinding phoneInfoBaseBinding) {
        super(phoneInfoBaseBinding.getRoot());
        Intrinsics.checkNotNullParameter(phoneInfoBaseBinding, "binding");
        adapter = regDevicesAdapter;
        binding = phoneInfoBaseBinding;
        // Taken from the binding once, so toggles and binds act on the same Group instance.
        Group group = phoneInfoBaseBinding.infoGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.layoutGroupSub");
        subGroup = group;
    }

    // Hides the sub group when it is visible, shows it otherwise, and flips the arrow icon.
    public static final void toggleExpanded(RegDeviceViewHolder holder) {
        Group group = holder.subGroup;
        // Read before the flip so the icon reflects the state being entered: visible (0) now means
        // collapsing, so the down arrow is set.
        int visibility = group.getVisibility();
        PhoneInfoBaseBinding phoneInfoBaseBinding = holder.binding;
        if (visibility == 0) {
            phoneInfoBaseBinding.closeButton.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
        } else {
            phoneInfoBaseBinding.closeButton.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
        }
        // Only VISIBLE (0) turns into GONE (8); GONE and INVISIBLE (4) both become VISIBLE, so an
        // invisible group counts as collapsed.
        group.setVisibility(group.getVisibility() == 0 ? 8 : 0);
    }

    /**
     * Up arrow for an expanded group and down arrow for a collapsed one, matching the icons
     * toggleExpanded picks.
     */
    public final void updateArrowIcon(boolean isExpanded) {
        PhoneInfoBaseBinding phoneInfoBaseBinding = binding;
        if (isExpanded) {
            phoneInfoBaseBinding.closeButton.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
        } else {
            phoneInfoBaseBinding.closeButton.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
        }
    }

    /**
     * position is passed only to the history row handlers. Any HomeListInfo subtype other than the
     * three handled leaves every view as it was.
     */
    public final void bindDevice(HomeListInfo device, int position, String camId) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(camId, "camId");
        MyApplication myApplication = MyApplication.instance;
        // Application context, used only by the battery icon loads in the RemoBell branch.
        MyApplication context = AppContextHolder.getApplication();
        if (device instanceof HomeListInfo.RemoBellS) {
            HomeListInfo.RemoBellS remoBellInfo = (HomeListInfo.RemoBellS) device;
            DeviceCommonInfo commonInfo = remoBellInfo.deviceInfo;
            // Online status comes from the adapter by device id. For example, an online device
            // binds with the sub group visible (0) and the up arrow, and an offline one with the
            // group gone (8) and the down arrow.
            boolean isOnline = RegDevicesAdapter.isDeviceOnline(adapter, commonInfo.getDeviceId());
            subGroup.setVisibility(isOnline ? 0 : 8);

            // Called with the same flag as the visibility above, so the arrow and the group agree
            // after every bind.
            updateArrowIcon(isOnline);

            binding.firstIconView.setImageResource(R.drawable.device_remobell_s_image);

            View view = binding.secondRowLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.itemDropLiveView");
            // Shown again explicitly because a recycled view may come from a RemoBell row, where
            // this row is hidden.
            view.setVisibility(0);

            // The device name fills valueText, while the MAC below fills titleText.
            String str = commonInfo.getDeviceName();
            binding.valueText.setText(str);

            String mac = commonInfo.getMac();
            binding.titleText.setText(mac);

            LinearLayout historyRow = binding.firstRowLayout;
            Intrinsics.checkNotNullExpressionValue(historyRow, "binding.itemDropHistory");
            // The history row handler is the only one given the adapter position; the live view
            // and settings handlers get only the device. The S model passes codes 13, 12 and 14 to
            // RegDevicesClickHandler.
            SnackbarHelper.setOnClick(historyRow, new RegDevicesClickHandler(adapter, position, device, 13));

            Intrinsics.checkNotNullExpressionValue(view, "binding.itemDropLiveView");
            // view is the same secondRowLayout made visible above, so the live view handler is
            // attached to a visible row.
            SnackbarHelper.setOnClick(view, new RegDevicesClickHandler(adapter, device, 12));

            LinearLayout settingsRow = binding.thirdRowLayout;
            Intrinsics.checkNotNullExpressionValue(settingsRow, "binding.itemDropSettings");
            SnackbarHelper.setOnClick(settingsRow, new RegDevicesClickHandler(adapter, device, 14));

            ImageButton arrowButton = binding.closeButton;
            Intrinsics.checkNotNullExpressionValue(arrowButton, "binding.buttonArrow");
            // The arrow button and the divider each get their own S-specific handler, and both
            // handlers hold this holder, the adapter and the device.
            SnackbarHelper.setOnClick(arrowButton, new RemoBellSArrowClick(this, adapter, device));

            View hideView = binding.dividerView;
            Intrinsics.checkNotNullExpressionValue(hideView, "binding.viewHideExpand");
            SnackbarHelper.setOnClick(hideView, new RemoBellSToggleClick(this, adapter, device));

            // INVISIBLE (4) hides the battery icon but keeps its layout space; this branch never
            // shows a battery level.
            binding.secondIconView.setVisibility(4);

            // rssiLevelNum must be non-null, since length() is called on it before the switch.
            int length = remoBellInfo.rssiLevelNum.length();
            ImageView wifiBackground = binding.fourthIconView;
            if (length > 0) {
                wifiBackground.setVisibility(0);
                ImageView wifiView = binding.thirdIconView;
                wifiView.setVisibility(0);
                // Only the four exact, case-sensitive strings choose an icon. For example, "Good"
                // shows ic_wifi_good, while "good" falls to default and the view keeps its
                // previous image.
                switch (remoBellInfo.rssiLevelNum) {
                    case "Excellent":
                        wifiView.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    case "Bad":
                        wifiView.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    case "Good":
                        wifiView.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    case "Weak":
                        wifiView.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    default:
                        break;
                }
            } else {
                // With no RSSI text, the background icon stays visible and only the signal icon is
                // hidden with INVISIBLE (4).
                wifiBackground.setVisibility(0);
                binding.thirdIconView.setVisibility(4);
            }
        } else if (device instanceof HomeListInfo.RemoBellW) {
            HomeListInfo.RemoBellW remoBellInfo = (HomeListInfo.RemoBellW) device;
            DeviceCommonInfo commonInfo = remoBellInfo.deviceInfo;
            boolean isOnline = RegDevicesAdapter.isDeviceOnline(adapter, commonInfo.getDeviceId());
            subGroup.setVisibility(isOnline ? 0 : 8);

            updateArrowIcon(isOnline);

            binding.firstIconView.setImageResource(R.drawable.device_remobell_w_image);
            View view = binding.secondRowLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.itemDropLiveView");
            view.setVisibility(0);

            String str = commonInfo.getDeviceName();
            binding.valueText.setText(str);

            String mac = commonInfo.getMac();
            binding.titleText.setText(mac);

            LinearLayout historyRow = binding.firstRowLayout;
            Intrinsics.checkNotNullExpressionValue(historyRow, "binding.itemDropHistory");
            SnackbarHelper.setOnClick(historyRow, new RegDevicesClickHandler(adapter, position, device, 16));

            Intrinsics.checkNotNullExpressionValue(view, "binding.itemDropLiveView");
            SnackbarHelper.setOnClick(view, new RegDevicesClickHandler(adapter, device, 15));

            LinearLayout settingsRow = binding.thirdRowLayout;
            Intrinsics.checkNotNullExpressionValue(settingsRow, "binding.itemDropSettings");
            SnackbarHelper.setOnClick(settingsRow, new RegDevicesClickHandler(adapter, device, 17));

            ImageButton arrowButton = binding.closeButton;
            Intrinsics.checkNotNullExpressionValue(arrowButton, "binding.buttonArrow");
            SnackbarHelper.setOnClick(arrowButton, new RemoBellWArrowClick(this, adapter, device));

            View hideView = binding.dividerView;
            Intrinsics.checkNotNullExpressionValue(hideView, "binding.viewHideExpand");
            SnackbarHelper.setOnClick(hideView, new RemoBellWToggleClick(this, adapter, device));

            // The battery icon is hidden the same way as for the S model.
            binding.secondIconView.setVisibility(4);

            int length = remoBellInfo.rssiLevelNum.length();
            ImageView imageView = binding.fourthIconView;
            if (length > 0) {
                imageView.setVisibility(0);
                ImageView wifiView = binding.thirdIconView;
                wifiView.setVisibility(0);
                switch (remoBellInfo.rssiLevelNum) {
                    case "Excellent":
                        wifiView.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    case "Bad":
                        wifiView.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    case "Good":
                        wifiView.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    case "Weak":
                        wifiView.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    default:
                        break;
                }
            } else {
                // Empty RSSI text: the background stays visible and the signal icon is invisible,
                // as in the S branch.
                imageView.setVisibility(0);
                binding.thirdIconView.setVisibility(4);
            }
        } else if (device instanceof HomeListInfo.RemoBell) {
            HomeListInfo.RemoBell remoBellInfo = (HomeListInfo.RemoBell) device;
            DeviceCommonInfo commonInfo = remoBellInfo.deviceInfo;
            boolean isOnline = RegDevicesAdapter.isDeviceOnline(adapter, commonInfo.getDeviceId());
            subGroup.setVisibility(isOnline ? 0 : 8);

            updateArrowIcon(isOnline);

            binding.firstIconView.setImageResource(R.drawable.device_remobell_image);

            View view = binding.secondRowLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.itemDropLiveView");
            // GONE (8) removes the live view row entirely, and no live view handler is attached
            // for this model.
            view.setVisibility(8);

            String str = commonInfo.getDeviceName();
            binding.valueText.setText(str);

            String mac = commonInfo.getMac();
            binding.titleText.setText(mac);

            LinearLayout historyRow = binding.firstRowLayout;
            Intrinsics.checkNotNullExpressionValue(historyRow, "binding.itemDropHistory");
            // Uses history code 13, the same as the S model, and code 11 for settings.
            SnackbarHelper.setOnClick(historyRow, new RegDevicesClickHandler(adapter, position, device, 13));

            LinearLayout settingsRow = binding.thirdRowLayout;
            Intrinsics.checkNotNullExpressionValue(settingsRow, "binding.itemDropSettings");
            SnackbarHelper.setOnClick(settingsRow, new RegDevicesClickHandler(adapter, device, 11));

            ImageButton arrowButton = binding.closeButton;
            Intrinsics.checkNotNullExpressionValue(arrowButton, "binding.buttonArrow");
            SnackbarHelper.setOnClick(arrowButton, new RemoBellArrowClick(this, adapter, device));

            View hideView = binding.dividerView;
            Intrinsics.checkNotNullExpressionValue(hideView, "binding.viewHideExpand");
            SnackbarHelper.setOnClick(hideView, new RemoBellToggleClick(this, adapter, device));

            int length = remoBellInfo.batteryLevelNum.length();
            ImageView batteryView = binding.secondIconView;
            // For an empty string, length is 0 and isBlank is true, so the icon is hidden; any
            // non-empty value, even whitespace, shows it. For example, "3" loads ic_battery_step_3
            // and "" sets INVISIBLE (4).
            if (length > 0 || !kotlin.text.StringsKt.isBlank(remoBellInfo.batteryLevelNum)) {
                batteryView.setVisibility(0);
                switch (remoBellInfo.batteryLevelNum) {
                    case "1":
                        // Battery images go through LogBuilder.loadImage with the application
                        // context instead of setImageResource.
                        LogBuilder.loadImage(batteryView, 0, context, R.drawable.ic_battery_step_1);
                        break;
                    case "2":
                        LogBuilder.loadImage(batteryView, 0, context, R.drawable.ic_battery_step_2);
                        break;
                    case "3":
                        LogBuilder.loadImage(batteryView, 0, context, R.drawable.ic_battery_step_3);
                        break;
                    case "4":
                        LogBuilder.loadImage(batteryView, 0, context, R.drawable.ic_battery_step_4);
                        break;
                    case "5":
                        LogBuilder.loadImage(batteryView, 0, context, R.drawable.ic_battery_step_5);
                        break;
                    // Values other than "1" to "5" leave the icon visible without loading a new
                    // image.
                    default:
                        batteryView.setVisibility(0);
                        break;
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                batteryView.setVisibility(4);
            }

            // Wi-Fi handling matches the other two branches.
            int rssiLength = remoBellInfo.rssiLevelNum.length();
            ImageView wifiBackground = binding.fourthIconView;
            if (rssiLength > 0) {
                wifiBackground.setVisibility(0);
                ImageView wifiView = binding.thirdIconView;
                wifiView.setVisibility(0);
                switch (remoBellInfo.rssiLevelNum) {
                    case "Excellent":
                        wifiView.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    case "Bad":
                        wifiView.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    case "Good":
                        wifiView.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    case "Weak":
                        wifiView.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    default:
                        break;
                }
            } else {
                wifiBackground.setVisibility(0);
                binding.thirdIconView.setVisibility(4);
            }
        }
    }
}
