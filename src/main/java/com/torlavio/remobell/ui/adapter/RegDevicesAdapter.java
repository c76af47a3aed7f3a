/*
 * Shows registered devices in three row kinds, DoorCam models, RemoBell models and Chime, each
 * with its own layout and holder. The list lives in an AsyncListDiffer: the owner submits new
 * lists to differ, and RegDevicesDiffCallback decides which changes reach the adapter through
 * AdapterListUpdateCallback. getItemViewType maps a device type to 0, 1 or 2, and
 * onCreateViewHolder maps that number back to a layout and holder. onBindViewHolder dispatches on
 * the holder class, then on the device class. Chime rows read a per-device Boolean through
 * isDeviceOnline, and setDeviceState passes a new value for the same region label and device id.
 */
package com.torlavio.remobell.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.DeviceCommonInfo;
import com.torlavio.remobell.model.HomeListInfo;

import app.databinding.AbstractDeviceItemBinding;
import app.databinding.ConfigBaseBinding;
import app.databinding.PhoneInfoBaseBinding;

import kotlin.NoWhenBranchMatchedException;

import app.prefs.CheckCountryFlagFlowKt;
import app.prefs.LoginPreferenceRepository;
import app.prefs.RegionFlagPrefsLoader;

import app.build.AppContextHolder;
import app.build.ViewClickHelper;

import app.ui.chime.RegDeviceViewHolder;
import app.ui.chime.RegDevicesClickHandler;
import app.ui.chime.ChimeToggleClick;
import app.ui.chime.ChimeVisibilityClick;
import app.ui.chime.ChimeViewHolder;
import app.ui.chime.RegDevicesViewHolder;
import app.ui.chime.ItemClickCallback;
import app.ui.chime.RegDevicesDiffCallback;

import kotlinx.coroutines.Dispatchers;
import app.async.CoroutineLauncher;

public final class RegDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Count, view type and bind all read differ.getCurrentList(), so positions match the list the
     * differ last applied, not one still being diffed.
     */
    public final AsyncListDiffer<HomeListInfo> differ = new AsyncListDiffer<>(
            new AdapterListUpdateCallback(this),
            new AsyncDifferConfig.Builder<>(RegDevicesDiffCallback.INSTANCE).build());
    public ItemClickCallback deviceSelector;
    /**
     * Each onCreateViewHolder of the matching kind overwrites one of these three fields. Each
     * field therefore holds only the most recently inflated binding of its kind, not the binding
     * of any particular row.
     */
    public ConfigBaseBinding chimeBinding;
    public AbstractDeviceItemBinding doorCamBinding;
    public PhoneInfoBaseBinding remoBellBinding;

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is returned for the DoorCam models, 2 for the RemoBell models and 0 for Chime. These
        // numbers must stay in step with onCreateViewHolder.
        HomeListInfo device = differ.getCurrentList().get(position);
        if (device instanceof HomeListInfo.DoorCam3) {
            return 1;
        } else if (device instanceof HomeListInfo.DoorCam2) {
            return 1;
        } else if (device instanceof HomeListInfo.DoorCam) {
            return 1;
        } else if (device instanceof HomeListInfo.RemoBellS) {
            return 2;
        } else if (device instanceof HomeListInfo.RemoBellW) {
            return 2;
        } else if (device instanceof HomeListInfo.RemoBell) {
            return 2;
        } else if (device instanceof HomeListInfo.Chime) {
            return 0;
        }
        // An entry of any other type fails here, before a holder is created for it.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeListInfo device = differ.getCurrentList().get(position);
        // The holder class is checked first. A holder whose device does not fit its kind returns
        // without binding anything.
        if (holder instanceof RegDevicesViewHolder) {
            if (device instanceof HomeListInfo.DoorCam3) {
                ((RegDevicesViewHolder) holder).bind(device, position, ((HomeListInfo.DoorCam3) device).deviceInfo.getDeviceId());
            } else if (device instanceof HomeListInfo.DoorCam2) {
                ((RegDevicesViewHolder) holder).bind(device, position, ((HomeListInfo.DoorCam2) device).deviceInfo.getDeviceId());
            } else {
                if (!(device instanceof HomeListInfo.DoorCam)) {
                    return;
                }
                ((RegDevicesViewHolder) holder).bind(device, position, ((HomeListInfo.DoorCam) device).deviceInfo.getDeviceId());
            }
        } else if (holder instanceof RegDeviceViewHolder) {
            if (device instanceof HomeListInfo.RemoBellS) {
                ((RegDeviceViewHolder) holder).bindDevice(device, position, ((HomeListInfo.RemoBellS) device).deviceInfo.getDeviceId());
            } else if (device instanceof HomeListInfo.RemoBellW) {
                ((RegDeviceViewHolder) holder).bindDevice(device, position, ((HomeListInfo.RemoBellW) device).deviceInfo.getDeviceId());
            } else {
                if (!(device instanceof HomeListInfo.RemoBell)) {
                    return;
                }
                ((RegDeviceViewHolder) holder).bindDevice(device, position, ((HomeListInfo.RemoBell) device).deviceInfo.getDeviceId());
            }
        } else if (holder instanceof ChimeViewHolder && (device instanceof HomeListInfo.Chime)) {
            ChimeViewHolder chimeHolder = (ChimeViewHolder) holder;
            HomeListInfo.Chime chime = (HomeListInfo.Chime) device;
            DeviceCommonInfo deviceInfo = chime.deviceInfo;
            RegDevicesAdapter adapter = chimeHolder.adapter;
            // Runs a blocking preference lookup on the IO dispatcher during bind. The result
            // decides whether the sub-layout is open and which arrow icon is shown.
            boolean expanded = isDeviceOnline(adapter, deviceInfo.getDeviceId());
            chimeHolder.subLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
            ConfigBaseBinding binding = chimeHolder.binding;
            if (expanded) {
                binding.buttonArrow.setImageResource(R.drawable.ic_arrow_drop_up_2_24dp);
            } else {
                binding.buttonArrow.setImageResource(R.drawable.ic_arrow_drop_down_2_24dp);
            }
            binding.imageDevice.setImageResource(R.drawable.device_chime_image);
            binding.textDeviceName.setText(deviceInfo.getDeviceName());
            binding.textDeviceInfo.setText(deviceInfo.getMac());
            LinearLayout itemDropSettings = binding.itemDropSettings;
            // All three listeners are set again on every bind, so a recycled row always gets
            // handlers for the chime it now shows.
            ViewClickHelper.setOnClick(itemDropSettings, new RegDevicesClickHandler(adapter, chime, 0));
            ImageButton buttonArrow = binding.buttonArrow;
            ViewClickHelper.setOnClick(buttonArrow, new ChimeToggleClick(chimeHolder, adapter, chime));
            View viewHideExpand = binding.viewHideExpand;
            ViewClickHelper.setOnClick(viewHideExpand, new ChimeVisibilityClick(chimeHolder, adapter, chime));
            ImageView imageWifiBase = binding.imageWifiBase;
            // An empty signal string hides imageWifi and keeps the base. An unknown non-empty value shows
            // imageWifi with whatever drawable it already had.
            if (chime.rssiLevelNum.length() > 0) {
                imageWifiBase.setVisibility(View.VISIBLE);
                ImageView imageWifi = binding.imageWifi;
                imageWifi.setVisibility(View.VISIBLE);
                // Cases match exactly and case-sensitively; for example "good" hits default and
                // keeps the previous icon.
                switch (chime.rssiLevelNum) {
                    case "Excellent":
                        imageWifi.setImageResource(R.drawable.ic_wifi_excellent);
                        break;
                    case "Bad":
                        imageWifi.setImageResource(R.drawable.ic_wifi_bad);
                        break;
                    case "Good":
                        imageWifi.setImageResource(R.drawable.ic_wifi_good);
                        break;
                    case "Weak":
                        imageWifi.setImageResource(R.drawable.ic_wifi_weak);
                        break;
                    default:
                        break;
                }
            } else {
                imageWifiBase.setVisibility(View.VISIBLE);
                binding.imageWifi.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 gives the chime layout, 1 the DoorCam layout and 2 the RemoBell layout; any other
        // number throws.
        if (viewType == 0) {
            ViewDataBinding inflate = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_reg_chime, parent, false
            );
            this.chimeBinding = (app.databinding.ConfigBaseBinding) inflate;
            return new ChimeViewHolder(this, this.chimeBinding);
        } else if (viewType == 1) {
            ViewDataBinding inflate = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_reg_doorcam, parent, false
            );
            this.doorCamBinding = (app.databinding.AbstractDeviceItemBinding) inflate;
            return new RegDevicesViewHolder(this, this.doorCamBinding);
        } else if (viewType != 2) {
            throw new RuntimeException("viewType error.");
        } else {
            ViewDataBinding inflate = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_reg_remobell, parent, false
            );
            remoBellBinding = (app.databinding.PhoneInfoBaseBinding) inflate;
            return new RegDeviceViewHolder(this, remoBellBinding);
        }
    }

    /**
     * Maps the configured server address to a region label. It then waits on the IO dispatcher for
     * the Boolean that the flag flow yields for that label and deviceId.
     */
    public static boolean isDeviceOnline(RegDevicesAdapter adapter, String deviceId) {
        MyApplication application = AppContextHolder.getInstance();
        String url = application.resolveServerType();
        // Region label of the configured server
        String region;
        // Four known server addresses map to KOR, USA, KOR DEV and USA DEV. Any other address
        // gives an empty label, so every unknown server is looked up under that same empty label.
        switch (url) {
            case "https://was-kor.bellcloud.example:8443/HT/WAS":
                region = "KOR";
                break;
            case "https://was-usa.bellcloud.example:8443/HT/WAS":
                region = "USA";
                break;
            case "https://wasdev-kor.bellcloud.example:8443/HT/WAS":
                region = "KOR DEV";
                break;
            case "https://wasdev-usa.bellcloud.example:8443/HT/WAS":
                region = "USA DEV";
                break;
            default:
                region = "";
                break;
        }
        LoginPreferenceRepository prefs = application.prefs;
        // The continuation-style lambda lets the suspending flow run inside runBlockingOn. The
        // cast unboxes its result, so the flow must produce a Boolean.
        return (Boolean) CoroutineLauncher.runBlockingOn(Dispatchers.getIO(), (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> CheckCountryFlagFlowKt.produceCheckCountryFlagFlow(prefs, region, deviceId, (kotlin.coroutines.Continuation) cont));
    }

    /**
     * Uses the same address-to-label switch as isDeviceOnline. A value set here is read back there
     * only while both switches stay identical.
     */
    public static void setDeviceState(RegDevicesAdapter adapter, String deviceId, boolean state) {
        MyApplication application = AppContextHolder.getInstance();
        String url = application.resolveServerType();
        // Region label of the configured server
        String region;
        switch (url) {
            case "https://was-kor.bellcloud.example:8443/HT/WAS":
                region = "KOR";
                break;
            case "https://was-usa.bellcloud.example:8443/HT/WAS":
                region = "USA";
                break;
            case "https://wasdev-kor.bellcloud.example:8443/HT/WAS":
                region = "KOR DEV";
                break;
            case "https://wasdev-usa.bellcloud.example:8443/HT/WAS":
                region = "USA DEV";
                break;
            default:
                region = "";
                break;
        }
        LoginPreferenceRepository prefs = application.prefs;
        // Blocks the caller until RegionFlagPrefsLoader, given the label, preferences, id and new
        // state, completes.
        CoroutineLauncher.runBlockingOn(Dispatchers.getIO(), (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> new RegionFlagPrefsLoader(region, prefs, deviceId, state).invoke((kotlin.coroutines.Continuation) cont));
    }
}
