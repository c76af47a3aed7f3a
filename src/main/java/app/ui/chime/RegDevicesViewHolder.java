package app.ui.chime;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.DeviceCommonInfo;
import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import app.databinding.AbstractDeviceItemBinding;

import app.build.AppContextHolder;
import app.build.DebugFlags;
import app.build.SnackbarHelper;

import util.LogBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Row holder for a registered device. bind fills the row only for DoorCam3, DoorCam2 and DoorCam;
 * for other kinds it changes no view, so a recycled row keeps its earlier content.
 */
public final class RegDevicesViewHolder extends RecyclerView.ViewHolder {
    public final RegDevicesAdapter adapter;
    public final AbstractDeviceItemBinding binding;
    public final Group subGroup;
    
    public RegDevicesViewHolder(RegDevicesAdapter adapter, AbstractDeviceItemBinding binding) {
        // super runs before the null check, so a null binding fails on binding.root before the
        // check is reached.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        
        this.adapter = adapter;
        this.binding = binding;
        
        // access the subGroup from the binding
        Group group = binding.layoutGroupSub;
        // Throws if the layout has no layoutGroupSub, so subGroup is never null after
        // construction.
        Intrinsics.checkNotNullExpressionValue(group, "binding.layoutGroupSub");
        subGroup = group;
    }
    
    // Toggle visibility of the extra group and swap the arrow icon
    public static final void toggleExpand(RegDevicesViewHolder holder) {
        Group isVisible = holder.subGroup;
        if (isVisible.getVisibility() == View.VISIBLE) {
            holder.binding.buttonArrow.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
        } else {
            holder.binding.buttonArrow.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
        }
        // VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
        isVisible.setVisibility(!(isVisible.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }
    
    /**
     * deviceIndex reaches only the history handler. camId is used only in the DoorCam3 debug log.
     */
    public final void bind(HomeListInfo device, int deviceIndex, String camId) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(camId, "camId");
        
        // Context instance
        MyApplication contextInstant = AppContextHolder.getApplication();
        
        // checks for specific device models
        if (device instanceof HomeListInfo.DoorCam3) {
            // specific handling for DoorCam3 model
            // log the camera id when debug logging is on
            String message = "### ### ### doorCam3Bind camId: ".concat(camId);
            // The message is built even when debug logging is off.
            if (DebugFlags.isDebug) {
                Log.e("::RegDevicesAdapter::", message);
            }
            
            // Cast the device to the specific DoorCam3 class to access its properties.
            HomeListInfo.DoorCam3 doorCam3 = (HomeListInfo.DoorCam3) device;
            // Get common information (e.g., deviceId, deviceName, mac) from the doorCam3 object.
            DeviceCommonInfo deviceInfo = doorCam3.getDeviceInfo();
            // Determine if the specific device (DoorCam3) is currently online.
            boolean isOnline = RegDevicesAdapter.isDeviceOnline(adapter, deviceInfo.getDeviceId());
            // Set the visibility of the subGroup based on that state.
            subGroup.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            // Update the expand/collapse icon for this item.
            updateArrow(isOnline);
            
            // SKU-based display (base model or standard model)
            if (Intrinsics.areEqual(doorCam3.getSku(), "DC3-BASE")) {
                // Display the base image for BASE SKU.
                binding.batteryIcon.setImageResource(R.drawable.device_doorcam_3_base_image);
            } else {
                // Display the standard image for other SKUs.
                binding.batteryIcon.setImageResource(R.drawable.device_doorcam_3_image);
            }
            
            // show live view item
            binding.itemDropLiveView.setVisibility(View.VISIBLE);
            
            // Set Device name
            binding.deviceMacView.setText(deviceInfo.getDeviceName());
            
            // Set device MAC
            binding.deviceNameView.setText(deviceInfo.getMac());
            
            // Click listener for history item
            SnackbarHelper.setOnClick(binding.itemDropHistory,
                    new RegDevicesClickHandler(adapter, deviceIndex, device, 5));
            
            // Click listener for live view item
            SnackbarHelper.setOnClick(binding.itemDropLiveView,
                    new RegDevicesClickHandler(adapter, device, 4));
            
            // Click listener for settings item
            SnackbarHelper.setOnClick(binding.itemDropSettings,
                    new RegDevicesClickHandler(adapter, device, 6));
            
            // Click listener for toggle arrow button
            SnackbarHelper.setOnClick(binding.buttonArrow, new DoorCam3ExpandClick(this, adapter, device));
            
            // Click listener for toggle hide arrow button view
            SnackbarHelper.setOnClick(binding.viewHideExpand, new DoorCam3ToggleClick(this, adapter, device));
            
            // bind battery level icon
            String batteryLevel = doorCam3.getBatteryLevelNum();
            // The second test adds nothing beyond the first. Any non-empty value passes, including
            // " ".
            if (batteryLevel.length() > 0 || !StringsKt.isBlank(batteryLevel)) {
                binding.deviceIcon.setVisibility(View.VISIBLE);
                // Only "1"–"5" set a step icon. Any other non-empty value keeps the icon visible
                // with whatever drawable it already had.
                switch (doorCam3.getBatteryLevelNum()) {
                    case "1":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_1);
                        break;
                    
                    case "2":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_2);
                        break;
                    
                    case "3":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_3);
                        break;
                    
                    case "4":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_4);
                        break;
                    
                    case "5":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_5);
                        break;
                    
                    default:
                        binding.deviceIcon.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // INVISIBLE keeps the icon's space, so the row layout does not shift.
                binding.deviceIcon.setVisibility(View.INVISIBLE);
            }
            
            // bind wifi level icon
            String wifiLevel = doorCam3.getRssiLevelNum();
            // Labels match case-sensitively. An unknown label shows both icons but leaves the
            // background image as it was.
            if (wifiLevel.length() > 0) {
                binding.wifiIcon.setVisibility(View.VISIBLE);
                binding.wifiBackgroundIcon.setVisibility(View.VISIBLE);
                
                switch (doorCam3.getRssiLevelNum()) {
                    case "Excellent":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    
                    case "Good":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    
                    case "Bad":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    
                    case "Weak":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    
                    default:
                        break;
                }
            } else {
                // An empty level shows the base wifi icon and hides the level icon.
                binding.wifiIcon.setVisibility(View.VISIBLE);
                binding.wifiBackgroundIcon.setVisibility(View.INVISIBLE);
            }
            
        } else if (device instanceof HomeListInfo.DoorCam2) {
            // Specific handling for DoorCam2 model
            HomeListInfo.DoorCam2 doorCam2 = (HomeListInfo.DoorCam2) device;
            // Get common information (e.g., deviceId, deviceName, mac) from the doorCam2 object.
            DeviceCommonInfo deviceInfo = doorCam2.getDeviceInfo();
            // Determine if the specific device (DoorCam2) is currently online.
            boolean isOnline = RegDevicesAdapter.isDeviceOnline(adapter, deviceInfo.getDeviceId());
            // Set the visibility of the subGroup based on that state.
            subGroup.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            // Update the expand/collapse icon for this item.
            updateArrow(isOnline);
            
            // display default icon
            binding.batteryIcon.setImageResource(R.drawable.device_doorcam_2_image);
            
            // show live view item
            binding.itemDropLiveView.setVisibility(View.VISIBLE);
            
            // Set Device name
            binding.deviceMacView.setText(deviceInfo.getDeviceName());
            
            // Set device MAC
            binding.deviceNameView.setText(deviceInfo.getMac());
            
            // Click listener for history item
            SnackbarHelper.setOnClick(binding.itemDropHistory, new RegDevicesClickHandler(adapter,
                    deviceIndex, device, 8));
            
            // Click listener for live view item
            SnackbarHelper.setOnClick(binding.itemDropLiveView,
                    new RegDevicesClickHandler(adapter, device, 7));
            
            // Click listener for settings item
            SnackbarHelper.setOnClick(binding.itemDropSettings,
                    new RegDevicesClickHandler(adapter, device, 9));
            
            // Click listener for Arrow toggle button
            SnackbarHelper.setOnClick(binding.buttonArrow, new DoorCam2ExpandClick(this, adapter, device));
            
            // Click listener for toggle hide arrow button view
            SnackbarHelper.setOnClick(binding.viewHideExpand, new DoorCamToggleClick(this, adapter, device));
            
            // bind battery level icon
            String batteryLevel = doorCam2.getBatteryLevelNum();
            if (batteryLevel.length() > 0 || !StringsKt.isBlank(batteryLevel)) {
                binding.deviceIcon.setVisibility(View.VISIBLE);
                switch (doorCam2.getBatteryLevelNum()) {
                    case "1":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_1);
                        break;
                    
                    case "2":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_2);
                        break;
                    
                    case "3":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_3);
                        break;
                    
                    case "4":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_4);
                        break;
                    
                    case "5":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_5);
                        break;
                    
                    default:
                        binding.deviceIcon.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                binding.deviceIcon.setVisibility(View.INVISIBLE);
            }
            
            // bind wifi level icon
            String wifiLevel = doorCam2.getRssiLevelNum();
            if (wifiLevel.length() > 0) {
                binding.wifiIcon.setVisibility(View.VISIBLE);
                binding.wifiBackgroundIcon.setVisibility(View.VISIBLE);
                
                switch (doorCam2.getRssiLevelNum()) {
                    case "Excellent":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    
                    case "Good":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    
                    case "Bad":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    
                    case "Weak":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    
                    default:
                        break;
                }
            } else {
                binding.wifiIcon.setVisibility(View.VISIBLE);
                binding.wifiBackgroundIcon.setVisibility(View.INVISIBLE);
            }
        } else if (device instanceof HomeListInfo.DoorCam) {
            // specific handling for DoorCam model
            HomeListInfo.DoorCam doorCam = (HomeListInfo.DoorCam) device;
            // Get common information (e.g., deviceId, deviceName, mac) from the doorCam object.
            DeviceCommonInfo deviceInfo = doorCam.getDeviceInfo();
            // Determine if the specific device (DoorCam) is currently online.
            boolean isOnline = RegDevicesAdapter.isDeviceOnline(adapter, deviceInfo.getDeviceId());
            // Set the visibility of the subGroup based on that state.
            subGroup.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            // Update the expand/collapse icon for this item.
            updateArrow(isOnline);
            
            // default display icon for DoorCam model.
            binding.batteryIcon.setImageResource(R.drawable.device_doorcam_image);
            
            // show live view item
            binding.itemDropLiveView.setVisibility(View.VISIBLE);
            
            // Set Device name
            binding.deviceMacView.setText(deviceInfo.getDeviceName());
            
            // Set device MAC
            binding.deviceNameView.setText(deviceInfo.getMac());
            
            // Click listener for history item
            SnackbarHelper.setOnClick(binding.itemDropHistory,
                    new RegDevicesClickHandler(adapter, deviceIndex, device, 2));
            
            // Click listener for live view item
            SnackbarHelper.setOnClick(binding.itemDropLiveView,
                    new RegDevicesClickHandler(adapter, device, 1));
            
            // Click listener for settings item
            SnackbarHelper.setOnClick(binding.itemDropSettings,
                    new RegDevicesClickHandler(adapter, device, 3));
            
            // Click listener for toggle arrow
            SnackbarHelper.setOnClick(binding.buttonArrow, new DoorCamExpandClick(this, adapter, device));
            
            // Click listener for toggle hide arrow button view
            SnackbarHelper.setOnClick(binding.viewHideExpand, new DoorCamArrowClick(this, adapter, device));
            
            // bind battery level icon
            String batteryLevel = doorCam.getBatteryLevelNum();
            if (batteryLevel.length() > 0 || !StringsKt.isBlank(batteryLevel)) {
                binding.deviceIcon.setVisibility(View.VISIBLE);
                switch (doorCam.getBatteryLevelNum()) {
                    case "1":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_1);
                        break;
                    
                    case "2":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_2);
                        break;
                    
                    case "3":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_3);
                        break;
                    
                    case "4":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_4);
                        break;
                    
                    case "5":
                        LogBuilder.setBatteryStepIcon(binding.deviceIcon, 0, contextInstant, R.drawable.ic_battery_step_5);
                        break;
                    
                    default:
                        binding.deviceIcon.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                binding.deviceIcon.setVisibility(View.INVISIBLE);
            }
  
            // bind wifi level icon
            String wifiLevel = doorCam.getRssiLevelNum();
            if (wifiLevel.length() > 0) {
                binding.wifiIcon.setVisibility(View.VISIBLE);
                binding.wifiBackgroundIcon.setVisibility(View.VISIBLE);
                
                switch (doorCam.getRssiLevelNum()) {
                    case "Excellent":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    
                    case "Good":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    
                    case "Bad":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    
                    case "Weak":
                        binding.wifiBackgroundIcon.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    
                    default:
                        break;
                }
            } else {
                binding.wifiIcon.setVisibility(View.VISIBLE);
                binding.wifiBackgroundIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    // Update the expand arrow (image set based on visibility)
    public final void updateArrow(boolean isVisible) {
        if (isVisible) {
            binding.buttonArrow.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
        } else {
            binding.buttonArrow.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
        }
    }
}
