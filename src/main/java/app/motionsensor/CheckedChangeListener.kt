/*
 * Drives five settings screens from one switch listener; the constructor's switchId picks which
 * activity the listener is cast to and what a toggle does there. Most branches only record an
 * on/off string in the activity and show or hide layouts. The live view branch builds a settings
 * update request and sends it through the activity's view model. The privacy masking branch sets
 * up the masking view and posts PrivacyMaskingRunnable on the main thread after a two-second
 * delay.
 */
package app.motionsensor

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity
import com.torlavio.remobell.ui.settings.SettingDetailLiveViewActivity
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity
import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity
import api.model.ReqSettingUpdateInfo

/**
 * switchId must match the activity type: 0 chime sound, 1 live view, 2 privacy masking, 3 schedule
 * add/edit, and any other value schedule main. A mismatch makes the `as` cast throw
 * ClassCastException on the first toggle.
 */
class CheckedChangeListener(
    private val activity: AppCompatActivity,
    private val switchId: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) { when (switchId) {
        // Chime sound on/off
        0 -> with(activity as SettingChimeSoundActivity) {
            if (isChecked) {
                if (DebugFlags.enabled) Log.e("::SettingChimeSoundActivity::", "switch_onChanged: true")
                // ChimeSoundClickHandler with clickId 0 reads this "on"/"off" string into the
                // SetChimeMappingRequest it sends.
                linkedOnOffState = "on"
                binding.soundSettingLayout.visibility = View.VISIBLE

            } else {
                if (DebugFlags.enabled) Log.e("::SettingChimeSoundActivity::", "switch_onChanged: false")
                linkedOnOffState = "off"
                binding.soundSettingLayout.visibility = View.GONE

            }//if~else

        }

        // Live view on/off
        1 -> with(activity as SettingDetailLiveViewActivity) {
            // The `as Bundle` cast throws if the intent has no "bundle_device_data" extra.
            val bundle = intent.getBundleExtra("bundle_device_data") as Bundle
            // On API 33 and later the typed getParcelable returns null for a missing entry, which
            // falls through to the empty else branch below. On older versions the untyped result
            // is cast, so a missing entry throws instead.
            val detailData: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("device_data", HomeListInfo::class.java)
            } else {
                bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
            }

            // Only DoorCam devices send an update; a toggle on any other HomeListInfo subtype
            // changes nothing.
            when (detailData) {
                is HomeListInfo.DoorCam -> {
                    AppUtils.logBool("switch live view state: ", "SettingDetailLiveViewActivity", isChecked)
                    // The mode is encoded as "2" for live view on and "0" for off, and it is
                    // written into the attrs before describe() serialises them into the request.
                    if (isChecked) detailData.attrs.mode = "2" else detailData.attrs.mode = "0"

                    val doorCamAttr = detailData.attrs.describe()
                    AppLog.log("SettingDetailLiveViewActivity", "[Mode] update_doorCam_attr: $doorCamAttr}")

                    // The request carries the updated attrs, but saveToCloud and pushNoti are
                    // passed through unchanged from the device data.
                    val reqSetting = ReqSettingUpdateInfo(
                        detailData.deviceInfo.deviceId, doorCamAttr, detailData.saveToCloud, detailData.pushNoti
                    )
                    AppLog.log("SettingDetailMotionSensorActivity", "doorCam_reqSetting:$reqSetting")

                    val sessionId = (applicationContext as MyApplication).prefs.prefKey
                    // beginRequest is called on the view model first, then updateSetting is called
                    // with the session key stored in the app preferences.
                    settingViewModel.beginRequest()
                    settingViewModel.updateSetting(sessionId, reqSetting)
                }

                else -> {}
            }
        }

        // Privacy masking on/off
        2 -> with(activity as SettingDetailPrivacyMaskingActivity) {
            AppLog.log("SettingDetailPrivacyMaskingActivity", "[initClickListener] switchPrivacyOnOff called.")

            if (isChecked) {
                // The view is made touchable before it is resized and before the stored thumbnail
                // is loaded into it.
                myPrivacyMaskingView.setTouchable(true)

                setMyPrivacyMaskingViewWidthAndHeight()
                getInternalStorageThumbnail()

                AppLog.log("SettingDetailPrivacyMaskingActivity", "???????")
                privacyOnOff = "1"
                binding.layoutFlash.visibility = View.VISIBLE
                binding.layoutMain.visibility = View.VISIBLE

                // No request is sent here. beginRequest runs now, and the follow-up work is done
                // by PrivacyMaskingRunnable with id 1 two seconds later.
                settingsViewModel.beginRequest()

                // The handler is bound to the main looper, so the runnable runs on the UI thread.
                // Each switch-on posts a new runnable, and switching off does not remove a pending
                // one.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(PrivacyMaskingRunnable(this, 1), 2000)

            } else {
                privacyOnOff = "0"
                binding.layoutFlash.visibility = View.GONE
                binding.layoutMain.visibility = View.GONE

                // Turning masking off discards all stored regions as well as hiding the layouts.
                imageRegions.clear()
            }//if~else

        }

        // Schedule add/edit on/off
        3 -> with(activity as SettingDetailScheduleAddEditActivity) {
            // The screen's controls are enabled or disabled to match the switch state.
            if (isChecked) {
                setControlsEnabled(true)

            } else {
                setControlsEnabled(false)
            }//if~else

        }

        // Schedule main on/off
        else -> {
            with(activity as SettingDetailScheduleMainActivity) {
                // The divider's visibility is the inverse of the switch: it is hidden when the
                // switch is on and shown when it is off.
                if (isChecked) {
                    binding.divider.visibility = View.GONE
                    cachedText = "on"

                } else {
                    binding.divider.visibility = View.VISIBLE
                    cachedText = "off"
                }//if~else
            }
        }

    }//switch
    }
}
