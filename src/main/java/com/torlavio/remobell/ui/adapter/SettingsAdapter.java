/*
 * Renders the settings list for one device in a RecyclerView. Each SettingItem supplies an icon, a
 * title and a numeric settingType, and onBindViewHolder turns the device's current attribute
 * string for that type into a short value label beside the title. A device must be set, through
 * setDevice or the public field, before any row binds, because getDevice throws while it is null.
 * onCreateViewHolder gives each holder this adapter, and binding reads device and statusValue back
 * through the holder. Taps on a row go through a debounced listener to SettingsItemClick, which
 * receives the row's position and item.
 */
package com.torlavio.remobell.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.build.DebugFlags;
import app.handlers.AppUtils;
import app.databinding.SettingItemBaseBinding;
import app.prefs.DebouncedClickListener;
import app.ui.chime.SettingsItemClick;
import app.ui.chime.SettingsViewHolder;

import api.model.SettingItem;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.BellAttr;
import com.torlavio.remobell.model.BellSAttr;
import com.torlavio.remobell.model.BellWAttr;
import com.torlavio.remobell.model.Cam2Attr;
import com.torlavio.remobell.model.Cam3Attr;
import com.torlavio.remobell.model.CamAttr;
import com.torlavio.remobell.model.HomeListInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state that rows read at bind time: the device, the item list and a status string for
 * settingType 11. Nothing in this class asks RecyclerView to rebind when these change, so callers
 * set them before the list shows or refresh the list themselves.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsViewHolder> {
    /**
     * Null until setDevice or a direct assignment sets it. It is read only through getDevice,
     * which throws while it is null, so it must be set before the first row binds.
     */
    public HomeListInfo device;
    /**
     * Label source for settingType 11 in every device branch. Only "on" and "off" produce a label,
     * so this default empty string leaves that row's value blank.
     */
    public String statusValue = "";
    public Object itemClickListener;

    /**
     * Row i shows items.get(i), and getItemCount reports this list's size, so adapter positions
     * and list indexes match one to one.
     */
    public List<SettingItem> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Fills one row: icon and title straight from the item, a fresh click listener, then a value
     * label chosen first by device class and then by settingType. Every label comes from an exact
     * string match on one attribute. An unmatched string, a settingType with no case for that
     * device, a Chime, or a device class with no branch all leave the label empty.
     */
    @Override
    public final void onBindViewHolder(SettingsViewHolder settingsViewHolder, int i) {
        SettingItem item = (SettingItem) items.get(i);
        SettingItemBaseBinding settingItemBaseBinding = settingsViewHolder.binding;
        settingItemBaseBinding.imageViewIcon.setImageResource(item.imageId);
        settingItemBaseBinding.textViewTitle.setText(item.title);
        View layoutContainer = settingItemBaseBinding.layoutContainer;
        // The position i and the item are captured at bind time, so a click reports the position
        // the row had when it was last bound.
        SettingsItemClick itemClick = new SettingsItemClick(settingsViewHolder.adapter, i, item);
        // Debounced click: repeated taps within 500 ms are ignored
        DebouncedClickListener clickListener = new DebouncedClickListener();
        clickListener.interval = 500;
        clickListener.action = itemClick;
        // The listener is replaced on every bind, so a recycled view never fires for the item it
        // showed before.
        layoutContainer.setOnClickListener(clickListener);
        // Throws UninitializedPropertyAccessException if no device is set, so binding before
        // setDevice fails at this call.
        HomeListInfo device = settingsViewHolder.adapter.getDevice();
        // Only matched values call setText. On any other value, or a setting type this device has
        // no case for, tvValue keeps the empty text set here, so a recycled row does not show the
        // value of the item it showed last.
        TextView valueView = settingItemBaseBinding.textViewValue;
        valueView.setText("");
        // Starts as "1" so that the settingType 20 case for "1" can leave it untouched and still
        // show "1".
        String valueText = "1";
        int settingType = item.settingType;
        // The instanceof checks run in this order and only the first match binds. If one device
        // class extends another, putting the wider type earlier would send the narrower device
        // into the wrong branch.
        if (device instanceof HomeListInfo.DoorCam3) {
            Cam3Attr cam3Attr = ((HomeListInfo.DoorCam3) settingsViewHolder.adapter.getDevice()).attrs;
            switch (settingType) {
                // Detect "0" shows off and "1" shows on. Any other string, including null, fails
                // both Intrinsics.areEqual tests and leaves the label blank.
                case 10: {
                    String nightModeStatus = cam3Attr.getDetect();
                    if (Intrinsics.areEqual(nightModeStatus, "0")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(nightModeStatus, "1")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 11: {
                    // This row reads the adapter's statusValue, not a device attribute, so only
                    // updating that field and rebinding changes what it shows.
                    String status = settingsViewHolder.adapter.statusValue;
                    if (Intrinsics.areEqual(status, "off")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(status, "on")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 12:
                    // getProfile must return non-null here, because a switch on a null String
                    // throws NullPointerException. The Intrinsics.areEqual tests in other cases
                    // simply fail to match on null instead.
                    switch (cam3Attr.getProfile()) {
                        case "0":
                            valueView.setText(R.string.best);
                            break;
                        case "1":
                            valueView.setText(R.string.average);
                            break;
                        case "2":
                            valueView.setText(R.string.low);
                            break;
                        default:
                            break;
                    }
                    break;
                case 13: {
                    // Only "0" (speed) and "3" (quality) have labels. For example, mode "1" leaves
                    // the row blank.
                    String operationMode = cam3Attr.getMode();
                    if (Intrinsics.areEqual(operationMode, "0")) {
                        valueView.setText(R.string.speed);
                    } else if (Intrinsics.areEqual(operationMode, "3")) {
                        valueView.setText(R.string.quality);
                    }
                    break;
                }
                case 14: {
                    // The message is built on every bind of this row but logged only when
                    // DebugFlags.debug is set.
                    String message = "speakerVolume:" + cam3Attr.getSpeakerVolume();
                    if (DebugFlags.debug) {
                        Log.e("::SettingsAdapter::", message);
                    }
                    // DoorCam3 volume levels are "-5", "0" and "5" for low, medium and high. The
                    // DoorCam2 branch maps "16", "32" and "64" to the same three labels, so the
                    // strings are not interchangeable between devices.
                    switch (cam3Attr.getSpeakerVolume()) {
                        case "-5":
                            valueView.setText(R.string.low);
                            break;
                        case "0":
                            valueView.setText(R.string.medium);
                            break;
                        case "5":
                            valueView.setText(R.string.high);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 15:
                    // Night mode "1", "2" and "3" map to auto, off and on in every device branch
                    // that handles settingType 15.
                    switch (cam3Attr.getNightmode()) {
                        case "1":
                            valueView.setText(R.string.auto);
                            break;
                        case "2":
                            valueView.setText(R.string.off);
                            break;
                        case "3":
                            valueView.setText(R.string.on);
                            break;
                        default:
                            break;
                    }
                    break;
                case 16: {
                    // Unlike the other on/off rows, this one is never blank. "1" shows on, and
                    // "0", null or any other value shows off.
                    String switchState = cam3Attr.getPvFlag();
                    if (Intrinsics.areEqual(switchState, "0")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(switchState, "1")) {
                        valueView.setText(R.string.on);
                    } else {
                        valueView.setText(R.string.off);
                    }
                    break;
                }
                case 20:
                    // Shows the debug value itself rather than a string resource. "0", "2" and "3"
                    // set that digit, "1" keeps the initial valueText, and any other value sets an
                    // empty string. Example: debug "2" shows "2", and debug "9" shows nothing.
                    switch (cam3Attr.getDebug()) {
                        case "0":
                            valueText = "0";
                            break;
                        case "1":
                            break;
                        case "2":
                            valueText = "2";
                            break;
                        case "3":
                            valueText = "3";
                            break;
                        default:
                            valueText = "";
                            break;
                    }
                    // setText runs after the inner switch, so every path through settingType 20
                    // writes the label explicitly, even when it writes an empty string.
                    valueView.setText(valueText);
                    break;
                default:
                    break;
            }

        } else if (device instanceof HomeListInfo.DoorCam2) {
            // The DoorCam2 mappings match DoorCam3 except for volume, and there is no case 16, so
            // a pvFlag row shows blank on this device.
            Cam2Attr cam2Attr = ((HomeListInfo.DoorCam2) settingsViewHolder.adapter.getDevice()).attrs;
            switch (settingType) {
                case 10: {
                    String nightModeStatus = cam2Attr.getDetect();
                    if (Intrinsics.areEqual(nightModeStatus, "0")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(nightModeStatus, "1")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 11: {
                    String status = settingsViewHolder.adapter.statusValue;
                    if (Intrinsics.areEqual(status, "off")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(status, "on")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 12:
                    switch (cam2Attr.getProfile()) {
                        case "0":
                            valueView.setText(R.string.best);
                            break;
                        case "1":
                            valueView.setText(R.string.average);
                            break;
                        case "2":
                            valueView.setText(R.string.low);
                            break;
                        default:
                            break;
                    }
                    break;
                case 13: {
                    String operationMode = cam2Attr.getMode();
                    if (Intrinsics.areEqual(operationMode, "0")) {
                        valueView.setText(R.string.speed);
                    } else if (Intrinsics.areEqual(operationMode, "3")) {
                        valueView.setText(R.string.quality);
                    }
                    break;
                }
                case 14:
                    // Volume "16", "32" and "64" show low, medium and high. An in-between value
                    // such as "48" leaves the row blank.
                    switch (cam2Attr.getSpeakerVolume()) {
                        case "16":
                            valueView.setText(R.string.low);
                            break;
                        case "32":
                            valueView.setText(R.string.medium);
                            break;
                        case "64":
                            valueView.setText(R.string.high);
                            break;
                        default:
                            break;
                    }
                    break;
                case 15:
                    switch (cam2Attr.getNightmode()) {
                        case "1":
                            valueView.setText(R.string.auto);
                            break;
                        case "2":
                            valueView.setText(R.string.off);
                            break;
                        case "3":
                            valueView.setText(R.string.on);
                            break;
                        default:
                            break;
                    }
                    break;
                case 20:
                    // The same digit display as the DoorCam3 branch, again relying on valueText
                    // starting as "1".
                    switch (cam2Attr.getDebug()) {
                        case "0":
                            valueText = "0";
                            break;
                        case "1":
                            break;
                        case "2":
                            valueText = "2";
                            break;
                        case "3":
                            valueText = "3";
                            break;
                        default:
                            valueText = "";
                            break;
                    }
                    valueView.setText(valueText);
                    break;
                default:
                    break;
            }

        } else if (device instanceof HomeListInfo.DoorCam) {
            // DoorCam has no settingType 13 or 14. Its mode attribute is read under settingType 17
            // instead, with a different mapping.
            CamAttr camAttr = ((HomeListInfo.DoorCam) settingsViewHolder.adapter.getDevice()).attrs;
            switch (settingType) {
                case 10: {
                    String nightModeStatus = camAttr.getDetect();
                    if (Intrinsics.areEqual(nightModeStatus, "1")) {
                        valueView.setText(R.string.on);
                    } else if (Intrinsics.areEqual(nightModeStatus, "0")) {
                        valueView.setText(R.string.off);
                    }
                    break;
                }
                case 11: {
                    String status = settingsViewHolder.adapter.statusValue;
                    if (Intrinsics.areEqual(status, "off")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(status, "on")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 12:
                    switch (camAttr.getProfile()) {
                        case "0":
                            valueView.setText(R.string.best);
                            break;
                        case "1":
                            valueView.setText(R.string.average);
                            break;
                        case "2":
                            valueView.setText(R.string.low);
                            break;
                        default:
                            break;
                    }
                    break;
                case 15:
                    switch (camAttr.getNightmode()) {
                        case "1":
                            valueView.setText(R.string.auto);
                            break;
                        case "2":
                            valueView.setText(R.string.off);
                            break;
                        case "3":
                            valueView.setText(R.string.on);
                            break;
                        default:
                            break;
                    }
                    break;
                case 17: {
                    // Here mode "0" shows off and "2" shows on. For settingType 13 on other
                    // devices, the same getter reads "0" and "3" as speed and quality.
                    String nightMode = camAttr.getMode();
                    if (Intrinsics.areEqual(nightMode, "0")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(nightMode, "2")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 20:
                    switch (camAttr.getDebug()) {
                        case "0":
                            valueText = "0";
                            break;
                        case "1":
                            break;
                        case "2":
                            valueText = "2";
                            break;
                        case "3":
                            valueText = "3";
                            break;
                        default:
                            valueText = "";
                            break;
                    }
                    valueView.setText(valueText);
                    break;
                default:
                    break;
            }
        } else if (device instanceof HomeListInfo.RemoBellS) {
            BellSAttr bellSAttr = ((HomeListInfo.RemoBellS) settingsViewHolder.adapter.getDevice()).attrs;
            // The label lets settingType 19 leave this outer switch directly from inside its
            // nested switch.
            bellOrNoti: switch (settingType) {
                case 10: {
                    String nightModeStatus = bellSAttr.getDetect();
                    if (Intrinsics.areEqual(nightModeStatus, "1")) {
                        valueView.setText(R.string.on);
                    } else if (Intrinsics.areEqual(nightModeStatus, "0")) {
                        valueView.setText(R.string.off);
                    }
                    break;
                }
                case 11: {
                    String status = settingsViewHolder.adapter.statusValue;
                    if (Intrinsics.areEqual(status, "off")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(status, "on")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 12:
                    switch (bellSAttr.getProfile()) {
                        case "0":
                            valueView.setText(R.string.best);
                            break;
                        case "1":
                            valueView.setText(R.string.average);
                            break;
                        case "2":
                            valueView.setText(R.string.low);
                            break;
                        default:
                            break;
                    }
                    break;
                case 13: {
                    // Same speed/quality mapping as the camera branches. RemoBellS is the only
                    // bell branch that handles settingType 13.
                    String operationMode2 = bellSAttr.getMode();
                    if (Intrinsics.areEqual(operationMode2, "0")) {
                        valueView.setText(R.string.speed);
                    } else if (Intrinsics.areEqual(operationMode2, "3")) {
                        valueView.setText(R.string.quality);
                    }
                    break;
                }
                case 15:
                    switch (bellSAttr.getNightmode()) {
                        case "1":
                            valueView.setText(R.string.auto);
                            break;
                        case "2":
                            valueView.setText(R.string.off);
                            break;
                        case "3":
                            valueView.setText(R.string.on);
                            break;
                        default:
                            break;
                    }
                    break;
                case 18:
                    // Chime values "1", "2" and "3" map to mechanical, digital and none. RemoBellW
                    // encodes the same choice in two attributes, so these values do not carry over
                    // to it.
                    switch (bellSAttr.getChime()) {
                        case "1":
                            valueView.setText(R.string.reg_in_home_chime_type_mechanical);
                            break;
                        case "2":
                            valueView.setText(R.string.reg_in_home_chime_type_digital);
                            break;
                        case "3":
                            valueView.setText(R.string.reg_in_home_chime_type_none);
                            break;
                        default:
                            break;
                    }
                    break;
                case 19:
                    // Each known region case uses break bellOrNoti to skip the fallback below. A
                    // plain break would only leave this inner switch, and the fallback would then
                    // overwrite the label with "all". Example: wdrmode "1" shows horizontal, and
                    // "5" shows all.
                    switch (bellSAttr.getWdrmode()) {
                        case "0":
                            valueView.setText(R.string.setting_bright_region_selection_all);
                            break bellOrNoti;
                        case "1":
                            valueView.setText(R.string.setting_bright_region_selection_horizontal);
                            break bellOrNoti;
                        case "2":
                            valueView.setText(R.string.setting_bright_region_selection_vertical);
                            break bellOrNoti;
                        default:
                            break;
                    }
                    // Unknown region values fall back to "all"
                    valueView.setText(R.string.setting_bright_region_selection_all);
                    break;
                case 20:
                    switch (bellSAttr.getDebug()) {
                        case "0":
                            valueText = "0";
                            break;
                        case "1":
                            break;
                        case "2":
                            valueText = "2";
                            break;
                        case "3":
                            valueText = "3";
                            break;
                        default:
                            valueText = "";
                            break;
                    }
                    valueView.setText(valueText);
                    break;
                default:
                    break;
            }

        } else if (device instanceof HomeListInfo.RemoBellW) {
            // RemoBellW handles settingTypes 10, 11, 12, 15, 18 and 20. It has no mode or region
            // rows.
            BellWAttr bellWAttr = ((HomeListInfo.RemoBellW) settingsViewHolder.adapter.getDevice()).attrs;
            switch (settingType) {
                case 10: {
                    String nightModeStatus = bellWAttr.getDetect();
                    if (Intrinsics.areEqual(nightModeStatus, "1")) {
                        valueView.setText(R.string.on);
                    } else if (Intrinsics.areEqual(nightModeStatus, "0")) {
                        valueView.setText(R.string.off);
                    }
                    break;
                }
                case 11: {
                    String status = settingsViewHolder.adapter.statusValue;
                    if (Intrinsics.areEqual(status, "off")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(status, "on")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 12:
                    switch (bellWAttr.getProfile()) {
                        case "0":
                            valueView.setText(R.string.best);
                            break;
                        case "1":
                            valueView.setText(R.string.average);
                            break;
                        case "2":
                            valueView.setText(R.string.low);
                            break;
                        default:
                            break;
                    }
                    break;
                case 15:
                    switch (bellWAttr.getNightmode()) {
                        case "1":
                            valueView.setText(R.string.auto);
                            break;
                        case "2":
                            valueView.setText(R.string.off);
                            break;
                        case "3":
                            valueView.setText(R.string.on);
                            break;
                        default:
                            break;
                    }
                    break;
                case 18: {
                    // A two-level lookup. Chime "0" shows none, and chime "1" defers to chimetype,
                    // where "0" is mechanical and "1" is digital. Example: chime "1" with
                    // chimetype "2" leaves the row blank, as does any chime other than "0" or "1".
                    String chime = bellWAttr.getChime();
                    if (Intrinsics.areEqual(chime, "0")) {
                        valueView.setText(R.string.reg_in_home_chime_type_none);
                    } else if (Intrinsics.areEqual(chime, "1")) {
                        String chimeType = bellWAttr.getChimetype();
                        if (Intrinsics.areEqual(chimeType, "0")) {
                            valueView.setText(R.string.reg_in_home_chime_type_mechanical);
                        } else if (Intrinsics.areEqual(chimeType, "1")) {
                            valueView.setText(R.string.reg_in_home_chime_type_digital);
                        }
                    }
                    break;
                }
                case 20:
                    // Same digit display as the other branches: "0" to "3" show the digit, and
                    // anything else shows an empty label.
                    switch (bellWAttr.getDebug()) {
                        case "0":
                            valueText = "0";
                            break;
                        case "1":
                            break;
                        case "2":
                            valueText = "2";
                            break;
                        case "3":
                            valueText = "3";
                            break;
                        default:
                            valueText = "";
                            break;
                    }
                    valueView.setText(valueText);
                    break;
                default:
                    break;
            }
        } else if (device instanceof HomeListInfo.RemoBell) {
            // RemoBell handles only settingTypes 10, 11, 12, 15 and 20. Every other type keeps the
            // empty label set before the branches.
            BellAttr bellAttr = ((HomeListInfo.RemoBell) settingsViewHolder.adapter.getDevice()).attrs;
            switch (settingType) {
                case 10: {
                    String nightModeStatus = bellAttr.getDetect();
                    if (Intrinsics.areEqual(nightModeStatus, "1")) {
                        valueView.setText(R.string.on);
                    } else if (Intrinsics.areEqual(nightModeStatus, "0")) {
                        valueView.setText(R.string.off);
                    }
                    break;
                }
                case 11: {
                    String status = settingsViewHolder.adapter.statusValue;
                    if (Intrinsics.areEqual(status, "off")) {
                        valueView.setText(R.string.off);
                    } else if (Intrinsics.areEqual(status, "on")) {
                        valueView.setText(R.string.on);
                    }
                    break;
                }
                case 12:
                    switch (bellAttr.getProfile()) {
                        case "0":
                            valueView.setText(R.string.best);
                            break;
                        case "1":
                            valueView.setText(R.string.average);
                            break;
                        case "2":
                            valueView.setText(R.string.low);
                            break;
                        default:
                            break;
                    }
                    break;
                case 15:
                    switch (bellAttr.getNightmode()) {
                        case "1":
                            valueView.setText(R.string.auto);
                            break;
                        case "2":
                            valueView.setText(R.string.off);
                            break;
                        case "3":
                            valueView.setText(R.string.on);
                            break;
                        default:
                            break;
                    }
                    break;
                case 20:
                    switch (bellAttr.getDebug()) {
                        case "0":
                            valueText = "0";
                            break;
                        case "1":
                            break;
                        case "2":
                            valueText = "2";
                            break;
                        case "3":
                            valueText = "3";
                            break;
                        default:
                            valueText = "";
                            break;
                    }
                    valueView.setText(valueText);
                    break;
                default:
                    break;
            }

        } else if (device instanceof HomeListInfo.Chime) {
            // Chime devices show no setting values
        }
    }

    /**
     * Inflates item_settings with attachToRoot false because RecyclerView adds the view itself.
     * The view type i is ignored, so every row uses this one layout. The holder receives this
     * adapter, and onBindViewHolder later reads device and statusValue from it.
     */
    @Override
    public final SettingsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SettingItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_settings, parent, false);
        return new SettingsViewHolder(this, binding);
    }

    /**
     * Returns the device, or throws UninitializedPropertyAccessException naming "device" when none
     * is set. Because of that, callers need no null check on the result.
     */
    public final HomeListInfo getDevice() {
        HomeListInfo device = this.device;
        if (device == null) {
            Intrinsics.throwUninitializedPropertyAccessException("device");
            // Never reached, because the Intrinsics call always throws. This line only tells the
            // compiler that the branch ends here.
            throw null;
        }
        return device;
    }

    /**
     * Stores the device without notifying RecyclerView, so rows already bound keep their old
     * labels until they are rebound. Passing null makes the next getDevice call throw.
     */
    public final void setDevice(HomeListInfo info) {
        this.device = info;
    }
}
