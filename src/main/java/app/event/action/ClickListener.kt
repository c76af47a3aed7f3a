/*
 * Routes a click to one of many screens through a single View.OnClickListener. The integer id
 * chosen at construction selects a branch, and data is cast to the type that branch expects before
 * a method on it is called. The caller must pair each id with a matching data object, because a
 * mismatch throws ClassCastException at click time rather than at construction. Ids 0 to 28 each
 * have their own branch, and any other id falls to the last branch, which treats data as a
 * ForgotPasswordActivity.
 */
package app.event.action

import android.util.Log
import android.view.View

import com.torlavio.remobell.ui.auth.account.ChangePhoneNumberActivity
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity
import com.torlavio.remobell.ui.auth.account.InfoActivity
import com.torlavio.remobell.ui.auth.account.ViewerProfileActivity
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity
import com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity
import com.torlavio.remobell.ui.event.EventThumbnailActivity
import com.torlavio.remobell.ui.information.InformationDetailActivity
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiConnectActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiManuallyConnectActivity
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity
import com.torlavio.remobell.ui.registration.RegQRGeneratorActivity
import com.torlavio.remobell.ui.registration.RegSelectModelActivity
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity
import com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity
import com.torlavio.remobell.ui.settings.SettingDetailBrightRegionSelectionActivity
import com.torlavio.remobell.ui.settings.SettingDetailLiveViewActivity
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorActivity
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorSettingActivity
import com.torlavio.remobell.ui.settings.SettingDetailRadioButtonActivity
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity
import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity

import kotlin.jvm.internal.Ref

import app.build.DebugFlags

/**
 * The id and data pair is fixed for the listener's life, so each pairing needs its own instance;
 * data is typed Any so that any target can be passed.
 */
class ClickListener(private val id: Int, private val data: Any) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Only this.id decides the branch; the clicked view v may be null and is never read.
        when (this.id) {
            // Each single-line branch has the same shape: cast data to the screen type, call one
            // method on it, and ignore any return value.
            0 -> (this.data as EventThumbnailActivity).finishOnBack()
            1 -> (this.data as InformationDetailActivity).finishWithResult()
            2 -> (this.data as SetTimezoneActivity).startOnBackFromSetTimezone()
            3 -> {
                // Records when the hidden button of the start screen was pressed
                val hiddenThreeButtonClickTime = this.data as Ref.LongRef
                // Writing through the shared LongRef lets the code that passed it in see the new
                // click time, in milliseconds since the epoch, without a return value.
                hiddenThreeButtonClickTime.element = System.currentTimeMillis()
                Log.e("StartActivity", "[buttonHiddenThree]clickTime:" + hiddenThreeButtonClickTime.element)
            }
            4 -> (this.data as RegDeviceTcpCommunicationActivity).previousActivity()
            5 -> (this.data as RegDeviceWiFiConnectActivity).previousActivity()
            6 -> (this.data as RegDeviceWiFiManuallyConnectActivity).previousActivity2()
            7 -> (this.data as RegHomeChimeTypeActivity).previousActivity()
            8 -> (this.data as RegInputDeviceCodeActivity).previousActivity()
            9 -> (this.data as RegQRGeneratorActivity).previousActivity()
            10 -> (this.data as RegSelectModelActivity).previousActivity()
            11 -> (this.data as RegSelectTimezoneActivity).previousActivity()
            12 -> (this.data as SettingChimeDetailRadioButtonActivity).exitOnBack()
            13 -> (this.data as SettingChimeLinkedDeviceActivity).finishOnBack()
            14 -> (this.data as SettingChimeSoundActivity).startOnBack()
            15 -> (this.data as SettingDetailBrightRegionSelectionActivity).startOnBack7()
            16 -> (this.data as SettingDetailLiveViewActivity).startOnBack8()
            17 -> (this.data as SettingDetailMotionSensitivityActivity).finishOnBack()
            18 -> (this.data as SettingDetailMotionSensorActivity).startOnBack()
            19 -> (this.data as SettingDetailMotionSensorSettingActivity).finishOnBack()
            20 -> (this.data as SettingDetailRadioButtonActivity).startOnBack()
            21 -> (this.data as SettingDetailScheduleAddEditActivity).onWindowBackFromAddEdit()
            22 -> (this.data as SettingDetailScheduleMainActivity).exitScreen()
            // Id 23 lets a screen attach any action without a dedicated branch; data must be a
            // no-argument function, and its result is discarded.
            23 -> (this.data as (() -> Unit)).invoke()
            24 -> {
                val activity = this.data as ChangePhoneNumberActivity
                // The log call runs only when DebugFlags.logEnabled is set, while the method call
                // after it runs either way; branches 25 and 26 follow the same pattern.
                if (DebugFlags.logEnabled) {
                    Log.e("::ChangePhoneNumberActivity::", "button Arrow Back Click")
                }
                activity.finishWithResult()
            }
            25 -> {
                val activity = this.data as DeleteAccountActivity
                if (DebugFlags.logEnabled) {
                    Log.e("::DeleteAccountActivity::", "button Arrow Back Click")
                }
                activity.finishWithBackResult()
            }
            26 -> {
                val activity = this.data as InfoActivity
                if (DebugFlags.logEnabled) {
                    Log.e("::InfoActivity::", "button Arrow Back Click")
                }
                // Unlike branches 24 and 25, id 26 goes through onBackPressed instead of a
                // result-returning method.
                activity.onBackPressed()
            }
            27 -> (this.data as ViewerProfileActivity).startOnBack2()
            28 -> (this.data as ViewersManagementActivity).startOnBack3()
            else -> {
                // Every id outside 0 to 28 reaches this branch, for example 29 or -1, so such ids
                // must come with a ForgotPasswordActivity.
                val activity = this.data as ForgotPasswordActivity
                // Result code 200 is set before finish so that it is delivered to the starting
                // activity when this one closes.
                activity.setResult(200)
                activity.finish()
            }
        }
    }
}
