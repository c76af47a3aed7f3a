/*
 * Turns taps on home-screen device rows into navigation: the history, live-view and settings
 * callbacks each branch on the HomeListInfo subtype and pull the device id and model from it.
 * History and live view go through static HomeFragment helpers, while settings builds an Intent
 * and launches it through the fragment's activityLauncher. Chime rows get no history or live view
 * but their own settings screen, and plain RemoBell rows get no live view. The RemoBell type is
 * passed on as "Remobell", with a lowercase b, in both history and settings.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.build.DebugFlags
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import app.ui.chime.ItemClickCallback
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.DeviceInfoForEvent
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.home.HomeFragment
import com.torlavio.remobell.ui.settings.SettingChimeActivity
import com.torlavio.remobell.ui.settings.SettingsActivity

/**
 * The callbacks reach the fragment's view models, launcher, resources and the static HomeFragment
 * helpers through this reference.
 */
class HomeDeviceClickHandler(val fragment: HomeFragment) :
    ItemClickCallback {

        /**
         * Opens the event history for camera and bell rows, tagging it with a model string and a
         * DeviceInfoForEvent that joins the row's deviceInfo with its gmtOffset, expiry times,
         * saveDay and rollingDay.
         */
        override fun onHistoryClick(v: View, devices: HomeListInfo) {
            // The branches are tested top to bottom and only the first matching is-check runs, so
            // if subtypes ever overlap their order decides the result.
            if (devices is HomeListInfo.DoorCam3) {
                val data = devices.deviceInfo
                // The message is built on every DoorCam3 tap but logged only in debug builds; no
                // other branch logs.
                val message = AppUtils.concatThree(
                    "onHistoryClick ### : deviceInfo.modelName => ",
                    data.modelName,
                    "message"
                )
                if (DebugFlags.isDebug) Log.e("::HomeFragment::", message)
                HomeFragment.openHistory(
                    this.fragment,
                    "DoorCam3",
                    DeviceInfoForEvent(
                        data.deviceId,
                        data.deviceName,
                        data.modelName,
                        data.regionName,
                        devices.gmtOffset,
                        devices.remainExpireTime,
                        devices.trialExpireTime,
                        devices.saveDay,
                        devices.rollingDay
                    )
                )
            } else if (devices is HomeListInfo.DoorCam2) {
                val data = devices.deviceInfo
                HomeFragment.openHistory(
                    this.fragment,
                    "DoorCam2",
                    DeviceInfoForEvent(
                        data.deviceId,
                        data.deviceName,
                        data.modelName,
                        data.regionName,
                        devices.gmtOffset,
                        devices.remainExpireTime,
                        devices.trialExpireTime,
                        devices.saveDay,
                        devices.rollingDay
                    )
                )
            } else if (devices is HomeListInfo.DoorCam) {
                val data = devices.deviceInfo
                HomeFragment.openHistory(
                    this.fragment,
                    "DoorCam",
                    DeviceInfoForEvent(
                        data.deviceId,
                        data.deviceName,
                        data.modelName,
                        data.regionName,
                        devices.gmtOffset,
                        devices.remainExpireTime,
                        devices.trialExpireTime,
                        devices.saveDay,
                        devices.rollingDay
                    )
                )
            } else if (devices is HomeListInfo.RemoBellS) {
                val data = devices.deviceInfo
                HomeFragment.openHistory(
                    this.fragment,
                    "RemoBellS",
                    DeviceInfoForEvent(
                        data.deviceId,
                        data.deviceName,
                        data.modelName,
                        data.regionName,
                        devices.gmtOffset,
                        devices.remainExpireTime,
                        devices.trialExpireTime,
                        devices.saveDay,
                        devices.rollingDay
                    )
                )
            } else if (devices is HomeListInfo.RemoBellW) {
                val data = devices.deviceInfo
                HomeFragment.openHistory(
                    this.fragment,
                    "RemoBellW",
                    DeviceInfoForEvent(
                        data.deviceId,
                        data.deviceName,
                        data.modelName,
                        data.regionName,
                        devices.gmtOffset,
                        devices.remainExpireTime,
                        devices.trialExpireTime,
                        devices.saveDay,
                        devices.rollingDay
                    )
                )
            } else if (devices is HomeListInfo.RemoBell) {
                val data = devices.deviceInfo
                // Sends "Remobell", lowercase b, the same spelling onSettingsClick uses for this
                // type.
                HomeFragment.openHistory(
                    this.fragment,
                    "Remobell",
                    DeviceInfoForEvent(
                        data.deviceId,
                        data.deviceName,
                        data.modelName,
                        data.regionName,
                        devices.gmtOffset,
                        devices.remainExpireTime,
                        devices.trialExpireTime,
                        devices.saveDay,
                        devices.rollingDay
                    )
                )
            } else if (devices is HomeListInfo.Chime) {
                // チャイムには履歴画面がない
            }
        }

        /**
         * Requests the initial live-view config and clears pendingRequestType before branching, so
         * both steps also happen for RemoBell and Chime rows, which then open nothing.
         */
        override fun onLiveViewClick(
            v: View,
            devices: HomeListInfo
        ) {
            if (DebugFlags.isDebug) Log.e("::HomeFragment::", "reqInitConfig")

            (fragment.mainActivity.applicationContext as MyApplication).prefs.prefKey.let { appointmentId ->
                fragment.liveViewModel.requestInitConfig(appointmentId)
            }

            // Reset to 0 on every live-view tap, before the subtype branch runs.
            fragment.pendingRequestType = 0

            if (devices is HomeListInfo.DoorCam3) {
                val data = devices.deviceInfo
                // The model passed on comes from DeviceUtils.getModelFromDeviceName applied to
                // modelName, not from the subtype matched here.
                HomeFragment.startLiveView(
                    this.fragment,
                    DeviceUtils.getModelFromDeviceName(data.modelName),
                    data.deviceId
                )
            } else if (devices is HomeListInfo.DoorCam2) {
                val data = devices.deviceInfo
                HomeFragment.startLiveView(
                    this.fragment,
                    DeviceUtils.getModelFromDeviceName(data.modelName),
                    data.deviceId
                )
            } else if (devices is HomeListInfo.DoorCam) {
                val data = devices.deviceInfo
                // Computed before the mode check, so it is ready for the "2" case and unused
                // otherwise.
                val modelName = DeviceUtils.getModelFromDeviceName(data.modelName)
                // "0"ならライブビュー有効化のメッセージ、"2"ならライブビューを開く
                val string = devices.attrs.mode
                // Only "0" and "2" are handled; any other mode, for example "1", matches neither
                // branch and the tap gives no feedback.
                if (string == "0") {
                    // The empty lambda means dismissing the message triggers nothing further.
                    this.fragment.showMessage(
                        this.fragment.resources.getString(R.string.setting_live_view_on_off_enable_message),
                        {}
                    )
                } else if (string == "2") {
                    HomeFragment.startLiveView(this.fragment, modelName, data.deviceId)
                }
            } else if (devices is HomeListInfo.RemoBellS) {
                val data = devices.deviceInfo
                HomeFragment.startLiveView(
                    this.fragment,
                    DeviceUtils.getModelFromDeviceName(data.modelName),
                    data.deviceId
                )
            } else if (devices is HomeListInfo.RemoBellW) {
                val data = devices.deviceInfo
                HomeFragment.startLiveView(
                    this.fragment,
                    DeviceUtils.getModelFromDeviceName(data.modelName),
                    data.deviceId
                )
            } else if (devices is HomeListInfo.RemoBell) {
                // RemoBellではライブビューを開かない
            } else if (devices is HomeListInfo.Chime) {
                // チャイムではライブビューを開かない
            }
        }

        /**
         * Gathers an id and a model string from the subtype, then opens SettingChimeActivity for
         * chimes and SettingsActivity for everything else.
         */
        override fun onSettingsClick(v: View, device: HomeListInfo) {
            // These stay empty unless a branch sets them; a Chime sets chimeId but leaves deviceId
            // empty.
            var deviceId = ""
            var deviceModel = ""
            var chimeId = ""

            // Used as a statement, so a subtype with no branch leaves all three values empty; such
            // a row then reaches SettingsActivity with device_model "" and no cam_id.
            when (device) {
                is HomeListInfo.DoorCam3 -> {
                    val data = device.deviceInfo
                    deviceId = data.deviceId
                    deviceModel = "DoorCam3"
                }
                is HomeListInfo.DoorCam2 -> {
                    val data = device.deviceInfo
                    deviceId = data.deviceId
                    deviceModel = "DoorCam2"
                }

                is HomeListInfo.DoorCam -> {
                    val data = device.deviceInfo
                    deviceId = data.deviceId
                    deviceModel = "DoorCam"
                }

                is HomeListInfo.RemoBellS -> {
                    val data = device.deviceInfo
                    deviceId = data.deviceId
                    deviceModel = "RemoBellS"
                }

                is HomeListInfo.RemoBellW -> {
                    val data = device.deviceInfo
                    deviceId = data.deviceId
                    deviceModel = "RemoBellW"
                }

                is HomeListInfo.RemoBell -> {
                    val data = device.deviceInfo
                    deviceId = data.deviceId
                    deviceModel = "Remobell"
                }

                is HomeListInfo.Chime -> {
                    deviceModel = "Chime"
                    chimeId = device.deviceInfo.deviceId
                }

            }
            // The screen is chosen by the model string set above, so the "Chime" spelling here
            // must match the one in the when branch.
            if (deviceModel == "Chime") {
                // 個別のチャイム設定画面に遷移
                if (DebugFlags.isDebug) Log.e("::HomeFragment::", "startSettingChimeActivity")
                val activity = fragment.mainActivity
                val intent = Intent(activity, SettingChimeActivity::class.java)
                // Sets the class loader this Intent uses when it unparcels its extras.
                intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())

                // Bundle経由でParcelableを受け渡し
                val bundle = Bundle()
                // The whole HomeListInfo row is stored; putParcelable accepting it means
                // HomeListInfo is Parcelable, and it travels inside a nested Bundle under
                // "bundle_device_data".
                bundle.putParcelable("device_data", device)

                intent.putExtra("bundle_device_data", bundle)
                intent.putExtra("device_model", deviceModel)
                intent.putExtra("chime_id", chimeId)
                // Launched through the fragment's activityLauncher rather than started directly,
                // as is the settings screen in the other branch.
                fragment.activityLauncher.launch(intent)
            } else {
                if (DebugFlags.isDebug) Log.e("::HomeFragment::", "startSettingsActivity")
                val activity = fragment.mainActivity
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.putExtra("device_model", deviceModel)
                // cam_id is added only for a matched camera or bell type; otherwise the extra is
                // absent rather than an empty string.
                if (deviceId.isNotEmpty()) {
                    intent.putExtra("cam_id", deviceId)
                }
                fragment.activityLauncher.launch(intent)
            }
        }
    }
