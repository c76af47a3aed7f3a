/*
 * Shows one device setting as a group of radio buttons and checks the button that matches the
 * device's current value. onCreate inflates the data-binding layout, registers the back-press
 * callback, obtains a SettingsViewModel and subscribes two result handlers to its settings and
 * status LiveData. Each onResume reads the setting type and a HomeListInfo parcel from the
 * launching intent. It then sets the header, shows the matching group section and checks the
 * stored value. After that it attaches a SettingRadioListener to every group. All of this goes
 * through the shared binding field, so onCreate must assign it before any other method runs.
 */
package com.torlavio.remobell.ui.settings

import LogUtil.DebugLog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import app.event.action.DialogCancelClickHandler
import app.event.action.ObserverWrapper

import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory

import app.handlers.AppUtils

import app.databinding.MainBindingBase

import app.motionsensor.BackPressCallback
import app.motionsensor.RadioButtonResultLambda
import app.motionsensor.SettingRadioListener

import app.chime.SettingsViewModel

import app.prefs.MessageDialog


import app.build.AppLog
import app.build.DebugFlags

import util.LogBuilder

class SettingDetailRadioButtonActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate by casting the inflated ViewDataBinding; every other method reads it,
     * so calling them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBindingBase
    lateinit var settingViewModel: SettingsViewModel
    /**
     * Created with the activity and handed to ViewModelProvider in onCreate, which returns the
     * same SettingsViewModel across configuration changes for this owner.
     */
    val viewModelFactory = MyViewModelFactory()

    /**
     * Registered on onBackPressedDispatcher in onCreate with this activity as lifecycle owner, so
     * system back presses go to it only while the activity is at least started.
     */
    val backPressedCallback = BackPressCallback(this, 3)

    companion object {
        // Used when the intent has no "setting_type" extra; 0 matches none of the setting
        // branches, so setUIFromSavedData then sets no header and makes no section visible.
        private const val DEFAULT_SETTING_TYPE = 0

        // Builds a MessageDialog of dialogType 1 with text entry off and shows it. Inside apply,
        // `this` is the dialog, so DialogCancelClickHandler receives the dialog rather than the
        // activity, together with the given function and the code 15. The function is passed on
        // and not invoked here.
        @JvmStatic
        fun showConfirmDialog(activity: SettingDetailRadioButtonActivity, text: String, type: Function0<*>) {
            MessageDialog(activity).apply {
                messageText = text
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, type, 15)
                show()
            }
        }

        // Checks the first radio in fourthView and explicitly unchecks the second and third. The
        // result is therefore the same whether or not the three buttons share a RadioGroup.
        @JvmStatic
        fun setFirstRadioChecked(activity: SettingDetailRadioButtonActivity) {
            (activity.binding.fourthView.firstRadio as RadioButton).setChecked(true)
            val zero = activity.binding.fourthView.secondRadio as RadioButton
            zero.setChecked(false)
            val element = activity.binding.fourthView.thirdRadio as RadioButton
            element.setChecked(false)
        }

        // Performs exactly the same three setChecked calls as setFirstRadioChecked on the same
        // fourthView buttons.
        @JvmStatic
        fun setFirstRadioCheckedAlt(activity: SettingDetailRadioButtonActivity) {
            (activity.binding.fourthView.firstRadio as RadioButton).setChecked(true)
            val view = activity.binding.fourthView.secondRadio as RadioButton
            view.setChecked(false)
            val view2 = activity.binding.fourthView.thirdRadio as RadioButton
            view2.setChecked(false)
        }
    }

    /**
     * Chooses the UI from two inputs, the device subtype and the setting-type number. For each
     * pair it handles, it writes the header into messageText, makes one section's root visible and
     * checks the radio button whose stored string attribute matches. Sections for other settings
     * are not touched here. A pair with no branch, or an attribute string with no case, leaves the
     * group with nothing checked by this method.
     */
    fun setUIFromSavedData() {
        AppLog.log("SettingDetailRadioButtonActivity", "setUIFromSavedData")
        // The number picks the branch below, for example 12 for video quality or 20 for debug.
        // Absent, it falls back to DEFAULT_SETTING_TYPE.
        val intExtra = intent.getIntExtra("setting_type", DEFAULT_SETTING_TYPE) // デフォルト値を設定

        // バンドルからデータを取得
        val args = intent.getBundleExtra("bundle_device_data") as Bundle
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call and a cast. In both paths a missing "bundle_device_data" bundle or "device_data"
        // entry makes the non-null cast throw, so the launching intent must carry both.
        val capturedStableDeviceData: HomeListInfo = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("device_data", HomeListInfo::class.java) as HomeListInfo
            }
        else {
            args.getParcelable<Parcelable>("device_data") as HomeListInfo
            }

        LogBuilder.logInt(intExtra, "[selected_setting_type]settingType:", "SettingDetailRadioButtonActivity")

        // Each HomeListInfo subtype supports its own subset of setting types. DoorCam3 and
        // DoorCam2 handle 12, 13, 14, 15 and 20. DoorCam handles 12, 15 and 20. RemoBellS handles
        // 12, 13, 15, 18 and 20. RemoBellW handles 12, 15, 18 and 20. RemoBell handles 12, 15 and
        // 20.
        when (capturedStableDeviceData) {
            is HomeListInfo.DoorCam3 -> {
                when (intExtra) {
                    12 -> {    // 画質
                        val cam2 = capturedStableDeviceData
                        //ログ
                        AppUtils.logTwo("[selected_type_value]:", cam2.attrs.profile,"SettingDetailRadioButtonActivity",)
                        //画質設定の表示
                        val videoQ = getString(R.string.setting_video_quality)
                        binding.messageText.setText(videoQ)
                        //画質の表示
                        binding.thirdItemView.root.visibility = View.VISIBLE
                        //設定
                        val rg = binding.thirdItemView.groupVideoQuality
                        // profile "0", "1" and "2" map to best, average and low. Any other string,
                        // such as "3", checks nothing.
                        when (cam2.attrs.profile) {
                            "0" -> rg.check(R.id.video_quality_best)
                            "1" -> rg.check(R.id.video_quality_average)
                            "2" -> rg.check(R.id.video_quality_low)
                        }
                    }

                    20 -> {    // デバッグ
                        val device = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]: ", device.attrs.debug, "SettingDetailRadioButtonActivity")
                        //ヘッダーの表示
                        binding.messageText.setText(getString(R.string.setting_debug))
                        //デバッグの表示
                        binding.firstRowView.root.visibility = View.VISIBLE
                        //設定
                        val rg1 = binding.firstRowView.groupDebug
                        // debug strings "0" to "3" map one-to-one onto the four debug radio ids.
                        when (device.attrs.debug) {
                            "0" -> rg1.check(R.id.debug_0)
                            "1" -> rg1.check(R.id.debug_1)
                            "2" -> rg1.check(R.id.debug_2)
                            "3" -> rg1.check(R.id.debug_3)
                        }
                    }
                    13 -> {  // 接続モード
                        val cam2 = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", cam2.attrs.mode, "SettingDetailRadioButtonActivity")
                        //接続モードの表示
                        val connect = getString(R.string.setting_connection_mode)
                        binding.messageText.setText(connect)
                        //接続モードの表示
                        binding.firstItemView.rootLayout.visibility = View.VISIBLE
                        //設定
                        val rg2 = binding.firstItemView.groupConnectionMode
                        // Only mode strings "0" (speed priority) and "3" (quality priority) are
                        // recognised; "1" or "2" leave the group unchecked.
                        when (cam2.attrs.mode) {
                            "0" -> rg2.check(R.id.connection_mode_speed_priority)
                            "3" -> rg2.check(R.id.connection_mode_quality_priority)
                        }
                    }
                    15 -> {   // ナイトモード
                        val cam2 = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", cam2.attrs.nightmode, "SettingDetailRadioButtonActivity")
                        val nightM = getString(R.string.setting_night_mode)
                        //ヘッダーの表示
                        binding.messageText.setText(nightM)
                        //ナイトモードの表示
                        binding.secondItemView.root.visibility = View.VISIBLE
                        //設定
                        val rg2 = binding.secondItemView.groupNightMode
                        // The night-mode strings are not in button order: "1" is auto, "3" is on
                        // and "2" is off. The same mapping is repeated in every device branch.
                        when (cam2.attrs.nightmode) {
                            "1" -> rg2.check(R.id.night_mode_auto)
                            "3" -> rg2.check(R.id.night_mode_on)
                            "2" -> rg2.check(R.id.night_mode_off)
                        }
                    }
                    14 -> {  // スピーカー音量
                        val cam2 = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", cam2.attrs.speakerVolume,
                            "SettingDetailRadioButtonActivity",
                        )

                        //スピーカー音量
                        val speaker = getString(R.string.setting_speaker_volume)
                        binding.messageText.setText(speaker)
                        //UI切り替え
                        binding.secondRowView.rootLayout.visibility = View.VISIBLE
                        // For DoorCam3 the speaker volume is stored as "-5", "0" or "5", mapping
                        // to low, medium and high. The DoorCam2 branch uses different strings for
                        // the same three buttons.
                        val rg2 = binding.secondRowView.groupSpeakerVolume
                        //設定
                        when (cam2.attrs.speakerVolume) {
                            "-5" -> rg2.check(R.id.speaker_volume_low)
                            "0" -> rg2.check(R.id.speaker_volume_medium)
                            "5" -> rg2.check(R.id.speaker_volume_high)
                        }
                    }
                }
            }
            is HomeListInfo.DoorCam2 -> {

                // Same five setting types as DoorCam3, read from DoorCam2's own attrs.
                when (intExtra) {

                    20 -> { // デバッグ
                        val device = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]: ", device.attrs.debug, "SettingDetailRadioButtonActivity")
                        binding.messageText.setText(getString(R.string.setting_debug))    // ヘッダー
                        binding.firstRowView.root.visibility = View.VISIBLE
                        val childView = binding.firstRowView.groupDebug
                        when (device.attrs.debug) {
                            "0" -> childView.check(R.id.debug_0)
                            "1" -> childView.check(R.id.debug_1)
                            "2" -> childView.check(R.id.debug_2)
                            "3" -> childView.check(R.id.debug_3)
                        }
                    }

                    15 -> {    // ナイトモード
                        val device = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", device.attrs.nightmode, "SettingDetailRadioButtonActivity")
                        binding.messageText.text = getString(R.string.setting_night_mode)
                        binding.secondItemView.root.visibility = View.VISIBLE
                        // This local val shadows the binding field for the rest of the block, so
                        // `binding` below means the night-mode RadioGroup, not the layout binding.
                        val binding = binding.secondItemView.groupNightMode
                        when (device.attrs.nightmode) {
                            "1" -> binding.check(R.id.night_mode_auto)
                            "3" -> binding.check(R.id.night_mode_on)
                            "2" -> binding.check(R.id.night_mode_off)
                        }

                    }

                    12 -> { // 画質
                        val device = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", device.attrs.profile, "SettingDetailRadioButtonActivity")
                        binding.messageText.setText(getString(R.string.setting_video_quality))    // ヘッダー
                        binding.thirdItemView.root.visibility = View.VISIBLE
                        val childView = binding.thirdItemView.groupVideoQuality
                        when (device.attrs.profile) {
                            "0" -> childView.check(R.id.video_quality_best)
                            "1" -> childView.check(R.id.video_quality_average)
                            "2" -> childView.check(R.id.video_quality_low)
                        }

                    }


                    13 -> { // 接続モード
                        val element = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", element.attrs.mode, "SettingDetailRadioButtonActivity")
                        val string = getString(R.string.setting_connection_mode)
                        // ヘッダー
                        binding.messageText.setText(string)
                        // UI切り替え
                        binding.firstItemView.rootLayout.visibility = View.VISIBLE
                        // As in the night-mode block, this local `binding` hides the activity
                        // field from here to the end of the branch.
                        val binding = binding.firstItemView.groupConnectionMode
                        when (element.attrs.mode) {
                            "3" -> binding.check(R.id.connection_mode_quality_priority)
                            "0" -> binding.check(R.id.connection_mode_speed_priority)
                        }
                    }

                    14 -> { // スピーカー音量
                        val cam2 = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", cam2.attrs.speakerVolume,"SettingDetailRadioButtonActivity",)
                        // ヘッダー
                        val string = getString(R.string.setting_speaker_volume)
                        binding.messageText.setText(string)
                        // UI
                        binding.secondRowView.rootLayout.setVisibility(View.VISIBLE)
                        val b = binding.secondRowView.groupSpeakerVolume
                        // DoorCam2 stores volume as "16", "32" or "64". For example, speakerVolume
                        // "32" checks speaker_volume_medium, while DoorCam3's "0" reaches the same
                        // button.
                        when (cam2.attrs.speakerVolume) {
                            "16" -> b.check(R.id.speaker_volume_low)
                            "32" -> b.check(R.id.speaker_volume_medium)
                            "64" -> b.check(R.id.speaker_volume_high)
                        }
                    }
                }
            }

            is HomeListInfo.DoorCam -> {
                // DoorCam has no connection-mode or speaker-volume branch, so types 13 and 14 fall
                // through with nothing shown.
                when (intExtra) {

                    20 -> {
                        // デバッグ
                        var arg = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]: " , arg.attrs.debug, "SettingDetailRadioButtonActivity",)
                        // ヘッダーの表示
                        val string = getString(R.string.setting_debug)
                        binding.messageText.setText(string)
                        // デバッグの表示
                        binding.firstRowView.root.visibility =  View.VISIBLE

                        val childAt = binding.firstRowView.groupDebug
                        when (arg.attrs.debug) {
                            "0" -> childAt.check(R.id.debug_0)
                            "1" -> childAt.check(R.id.debug_1)
                            "2" -> childAt.check(R.id.debug_2)
                            "3" -> childAt.check(R.id.debug_3)
                        }
                    }
                    15 -> {
                        // ナイトモード
                        val device_Data = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", device_Data.attrs.nightmode, "SettingDetailRadioButtonActivity")
                        val constant = getString(R.string.setting_night_mode)
                        // ヘッダーの表示
                        binding.messageText.setText(constant)
                        binding.secondItemView.root.visibility = View.VISIBLE
                        val view = binding.secondItemView.groupNightMode
                        val d = device_Data.attrs.nightmode
                        // Logged unconditionally through AppLog, in addition to the logTwo call
                        // above.
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.nightmode:${d}")
                        when (d) {
                            "1" -> view.check(R.id.night_mode_auto)
                            "3" -> view.check(R.id.night_mode_on)
                            "2" -> view.check(R.id.night_mode_off)
                        }
                    }

                    12 -> { // 画質
                        val device_Data = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:",  device_Data.attrs.profile,"SettingDetailRadioButtonActivity",)
                        // ヘッダーの表示
                        val constant = getString(R.string.setting_video_quality)
                        binding.messageText.setText(constant)
                        // 表示
                        binding.thirdItemView.root.visibility =  View.VISIBLE

                        val it = binding.thirdItemView.groupVideoQuality
                        val d1 = device_Data.attrs.profile
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.profile:${d1}")
                        when (d1) {
                            "0" -> it.check(R.id.video_quality_best)
                            "1" -> it.check(R.id.video_quality_average)
                            "2" -> it.check(R.id.video_quality_low)
                        }

                    }
                }
            }

            is HomeListInfo.RemoBellS -> {
                // RemoBellS adds the in-home chime type (18) and has no speaker-volume branch.
                when (intExtra) {
                    20 -> {
                        val it = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]: ", it.attrs.debug, "SettingDetailRadioButtonActivity")
                        // ヘッダー
                        binding.messageText.setText(getString(R.string.setting_debug))
                        // デバッグ項目の表示
                        binding.firstRowView.root.visibility = View.VISIBLE
                        val view = binding.firstRowView.groupDebug
                        when (it.attrs.debug) {
                            "0" -> view.check(R.id.debug_0)
                            "1" -> view.check(R.id.debug_1)
                            "2" -> view.check(R.id.debug_2)
                            "3" -> view.check(R.id.debug_3)
                        }
                    }
                    15 -> {
                        // ナイトモード
                        val element = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", element.attrs.nightmode, "SettingDetailRadioButtonActivity")
                        val constant = getString(R.string.setting_night_mode)
                        binding.messageText.setText(constant)
                        binding.secondItemView.root.visibility = View.VISIBLE
                        val it = binding.secondItemView.groupNightMode
                        val radio = element.attrs.nightmode
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.nightmode:$radio")
                        when (element.attrs.nightmode) {
                            "1" -> it.check(R.id.night_mode_auto)
                            "3" -> it.check(R.id.night_mode_on)
                            "2" -> it.check(R.id.night_mode_off)
                        }
                    }
                    13 -> {
                        // 接続モード
                        val first = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:" , first.attrs.mode, "SettingDetailRadioButtonActivity")
                        // 接続モードの表示
                        val constant = getString(R.string.setting_connection_mode)
                        binding.messageText.setText(constant)
                        // 接続モードの表示
                        binding.firstItemView.rootLayout.visibility = View.VISIBLE
                        val c = binding.firstItemView.groupConnectionMode
                        val mode = first.attrs.mode
                        // Equivalent to a when with two cases; any other mode string checks
                        // neither button.
                        if (mode == "0") {
                            c.check(R.id.connection_mode_speed_priority)
                        } else if (mode == "3") {
                            c.check(R.id.connection_mode_quality_priority)
                        }
                    }
                    18 -> { // 室内チャイムの種類
                        val it = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", it.attrs.chime, "SettingDetailRadioButtonActivity")
                        // ヘッダー
                        binding.messageText.setText(getString(R.string.setting_in_home_chime_type))
                        // 表示切り替え
                        (binding.fourthView.rootLayout as ConstraintLayout).setVisibility(View.VISIBLE)

                        val view = binding.fourthView.groupHomeChimeType as RadioGroup
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.chime:${it.attrs.chime}")

                        // For RemoBellS the chime value alone selects the button: "1" is
                        // mechanical, "2" is digital and "3" is none.
                        when (it.attrs.chime) {
                            "1" -> view.check(R.id.chime_type_mechanical)
                            "2" -> view.check(R.id.chime_type_digital)
                            "3" -> view.check(R.id.chime_type_none)
                        }

                    }
                    12 -> { // 画質
                        val element = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", element.attrs.profile,"SettingDetailRadioButtonActivity",)
                        // 画質設定の表示
                        val constant = getString(R.string.setting_video_quality)
                        binding.messageText.setText(constant)
                        //　画質の表示
                        binding.thirdItemView.root.visibility = View.VISIBLE

                        val temp = binding.thirdItemView.groupVideoQuality
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.profile:${element.attrs.profile}")
                        when (element.attrs.profile) {
                            "0" -> temp.check(R.id.video_quality_best)
                            "1" -> temp.check(R.id.video_quality_average)
                            "2" -> temp.check(R.id.video_quality_low)
                        }
                    }
                }
            }

            is HomeListInfo.RemoBellW -> {
                // RemoBellW adds the chime type (18) but, unlike RemoBellS, has no connection-mode
                // branch.
                when (intExtra) {

                    20 -> {
                        val it = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]: " , it.attrs.debug,"SettingDetailRadioButtonActivity",)
                        // ヘッダー
                        binding.messageText.setText(getString(R.string.setting_debug))
                        // デバッグの表示
                        binding.firstRowView.root.visibility =  View.VISIBLE
                        // デバッグ
                        val tmp2 = binding.firstRowView.groupDebug
                        when (it.attrs.debug) {
                            "0" -> tmp2.check(R.id.debug_0)
                            "1" -> tmp2.check(R.id.debug_1)
                            "2" -> tmp2.check(R.id.debug_2)
                            "3" -> tmp2.check(R.id.debug_3)
                        }


                    }
                    15 -> {
                        val element = capturedStableDeviceData
                        AppUtils.logTwo( "[selected_type_value]:", element.attrs.nightmode,"SettingDetailRadioButtonActivity",)
                        // ヘッダーの表示
                        val constant = getString(R.string.setting_night_mode)
                        binding.messageText.setText(constant)
                        // 表示
                        binding.secondItemView.root.visibility =  View.VISIBLE

                        // 設定
                        val it = binding.secondItemView.groupNightMode
                        val d1 = element.attrs.nightmode

                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.nightmode:${d1}")
                        when (d1) {
                            "1" -> it.check(R.id.night_mode_auto)
                            "3" -> it.check(R.id.night_mode_on)
                            "2" -> it.check(R.id.night_mode_off)
                        }


                    }


                    18 -> { // 室内チャイムの種類

                        val it = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", it.attrs.chime, "SettingDetailRadioButtonActivity")
                        // ヘッダー
                        binding.messageText.setText(getString(R.string.setting_in_home_chime_type))
                        // 表示切り替え
                        (binding.fourthView.rootLayout as ConstraintLayout).setVisibility(View.VISIBLE)

                        val view = binding.fourthView.groupHomeChimeType as RadioGroup
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.chime:${it.attrs.chime}")

                        // 設定
                        val type = it.attrs.chime
                        // RemoBellW splits the chime into two attributes. For example, chime "1"
                        // with chimetype "1" checks digital, and chime "1" with chimetype "0"
                        // checks mechanical. Chime "0" checks none whatever chimetype holds. Chime
                        // "1" with any other chimetype checks nothing.
                        if (type == "1") {
                            val subType = it.attrs.chimetype
                            if (subType == "0")
                            {
                                view.check(R.id.chime_type_mechanical)
                            }
                            else if (subType == "1")
                            {
                                view.check(R.id.chime_type_digital)
                            }

                        }
                        else if (type == "0")
                        {
                            view.check(R.id.chime_type_none)
                        }


                    }
                    12 -> { // 画質
                        val firstItem = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:",firstItem.attrs.profile, "SettingDetailRadioButtonActivity",)
                        // ヘッダー
                        val constant = getString(R.string.setting_video_quality)
                        binding.messageText.setText(constant)
                        // 表示
                        binding.thirdItemView.root.visibility =  View.VISIBLE

                        val item = binding.thirdItemView.groupVideoQuality
                        val item2 = firstItem.attrs.profile
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.profile:${item2}")
                        when (item2) {
                            "1" -> item.check(R.id.video_quality_average)
                            "0" -> item.check(R.id.video_quality_best)
                            "2" -> item.check(R.id.video_quality_low)
                        }


                    }
                }
            }
            is HomeListInfo.RemoBell -> {
                // RemoBell only supports debug, night mode and video quality.
                when (intExtra) {

                    20 -> {
                        // デバッグ
                        val it = capturedStableDeviceData
                        AppUtils.logTwo( "[selected_type_value]: ", it.attrs.debug,"SettingDetailRadioButtonActivity",)
                        // ヘッダーの表示
                        binding.messageText.setText(getString(R.string.setting_debug))
                        // デバッグの表示
                        binding.firstRowView.root.visibility =  View.VISIBLE
                        // 設定
                        val radio = binding.firstRowView.groupDebug
                        when (it.attrs.debug) {
                            "0" -> radio.check(R.id.debug_0)
                            "1" -> radio.check(R.id.debug_1)
                            "2" -> radio.check(R.id.debug_2)
                            "3" -> radio.check(R.id.debug_3)
                        }
                    }
                    15 -> {
                        // ナイトモード
                        val element = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", element.attrs.nightmode, "SettingDetailRadioButtonActivity")
                        val constant = getString(R.string.setting_night_mode)
                        // ヘッダーの表示
                        binding.messageText.setText(constant)
                        // ナイトモードの表示
                        binding.secondItemView.root.visibility = View.VISIBLE
                        // 設定
                        val it = binding.secondItemView.groupNightMode
                        val d = element.attrs.nightmode
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.nightmode:${d}")
                        when (d) {
                            "1" -> it.check(R.id.night_mode_auto)
                            "3" -> it.check(R.id.night_mode_on)
                            "2" -> it.check(R.id.night_mode_off)
                        }
                    }

                    12 -> { // 画質
                        val it = capturedStableDeviceData
                        AppUtils.logTwo("[selected_type_value]:", it.attrs.profile, "SettingDetailRadioButtonActivity")
                        // ヘッダー
                        val string = getString(R.string.setting_video_quality)
                        binding.messageText.setText(string)
                        // 表示
                        binding.thirdItemView.root.visibility = View.VISIBLE
                        val item = binding.thirdItemView.groupVideoQuality
                        val d1 = it.attrs.profile
                        AppLog.log("SettingDetailRadioButtonActivity", "device.attrs.profile:${d1}")
                        when (d1) {
                            "0" -> item.check(R.id.video_quality_best)
                            "1" -> item.check(R.id.video_quality_average)
                            "2" -> item.check(R.id.video_quality_low)
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows a dialogType 2 MessageDialog with its text view enabled. The red text comes from a
     * string resource and the body from the caller. The left-button result goes to
     * DialogLeftClickHandler. The supplied function is passed to a DialogCancelClickHandler with
     * code 18, attached as the dismiss listener rather than the result callback.
     */
    fun showDoorbellCheckDialog(context: Context, text: String, type: Function0<*>) {
        val dialog = MessageDialog(context)
        dialog.textViewEnabled = true
        val string = resources.getString(R.string.reg_in_home_doorbell_check_type)
        dialog.redText = string
        dialog.messageText = text
        dialog.dialogType = 2
        dialog.resultCallback = DialogLeftClickHandler(dialog)
        dialog.dismissListener = DialogCancelClickHandler(dialog, type, 18)
        dialog.show()
    }

    /**
     * Closes the activity with finish(); the debug line is written only when DebugFlags.enabled is
     * set.
     */
    fun startOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "SettingDetailRadioButtonActivity", "::", "SettingDetailRadioButtonActivity::startOnBack()")
            }
        finish()
    }

    /**
     * Order matters: super.onCreate first, then the content view and binding, because later steps
     * and onResume dereference binding.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        var radioResultLambda: RadioButtonResultLambda
        super.onCreate(savedInstanceState)
        val bind_data = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_setting_detail_radio_button)
        // The cast fails at startup if the binding generated for this layout is not a
        // MainBindingBase.
        binding = bind_data as MainBindingBase
        // Passing this as the lifecycle owner lets the dispatcher drop the callback automatically
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        if (DebugFlags.enabled) {
            Log.e("::SettingDetailRadioButtonActivity::", "initViewModel")
            }
        // The factory constructs the SettingsViewModel; the provider keeps one instance per
        // activity owner, so both observers below watch the same LiveData.
        settingViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)

        val settingsData = settingViewModel.settingsLiveData
        // Each LiveData gets its own RadioButtonResultLambda. The settings observer is built with
        // 0 and the status observer with 1, and both are wrapped in ObserverWrapper with 29. The
        // var is reassigned, but each observer keeps the instance it was built with.
        radioResultLambda = RadioButtonResultLambda(this, 0)
        // Observing with this as owner means updates arrive only while the activity is at least
        // started, and the observer is removed on destroy.
        settingsData.observe(this, ObserverWrapper(29, radioResultLambda))
        val statusData = settingViewModel.statusLiveData
        radioResultLambda = RadioButtonResultLambda(this, 1)
        statusData.observe(this, ObserverWrapper(29, radioResultLambda))
        }


    /**
     * Runs on every return to the foreground, so the intent is read again and the checked buttons
     * are set again each time.
     */
    public override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) {
            Log.e("::SettingDetailRadioButtonActivity::", "onResume")
            }
        // The UI is filled before the listeners below are attached. On the first onResume, the
        // check() calls made by setUIFromSavedData therefore run while no SettingRadioListener is
        // set on these groups.
        this.setUIFromSavedData()
        if (DebugFlags.enabled) {
            Log.e("::SettingDetailRadioButtonActivity::", "initClickListener")
            }
        // The back button goes through ClickListener with code 20 and this activity, separately
        // from the system back press handled by backPressedCallback.
        binding.backButton.setOnClickListener(ClickListener(20, this))
        // Each group gets its own SettingRadioListener index: 0 video quality, 1 night mode, 2
        // speaker volume, 3 connection mode, 4 chime type and 5 debug. setOnCheckedChangeListener
        // replaces any listener a previous onResume set.
        val radioListener = SettingRadioListener(this, 0)
        binding.thirdItemView.groupVideoQuality.setOnCheckedChangeListener(radioListener)
        binding.secondItemView.groupNightMode.setOnCheckedChangeListener(SettingRadioListener(this, 1))
        binding.secondRowView.groupSpeakerVolume.setOnCheckedChangeListener(SettingRadioListener(this, 2))
        binding.firstItemView.groupConnectionMode.setOnCheckedChangeListener(SettingRadioListener(this, 3))
        (binding.fourthView.groupHomeChimeType as RadioGroup).setOnCheckedChangeListener(SettingRadioListener(this, 4))
        // The debug group is wired last; like the others, it is wired even when its section stays
        // hidden.
        binding.firstRowView.groupDebug.setOnCheckedChangeListener(SettingRadioListener(this, 5))
        }
}
