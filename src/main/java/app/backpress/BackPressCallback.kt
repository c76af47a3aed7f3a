/*
 * Handles the system back press for many screens through one OnBackPressedCallback subclass. Each
 * instance stores an integer kind and a target object, and handleOnBackPressed switches on kind
 * and casts target to the type that branch expects. Depending on the branch, it then finishes the
 * activity, pops a fragment or navigation back stack, or calls a back method on the activity. Only
 * the code that builds the callback decides which kind goes with which target type, so a mismatch
 * shows up as a ClassCastException when back is pressed, not at construction. Debug logging in the
 * branches runs only while DebugFlags.enabled is true.
 */
package app.backpress

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.build.DebugFlags
import androidx.navigation.Navigation as NavigationLookup
import LogUtil.DebugLog
import com.torlavio.remobell.R
import com.torlavio.remobell.StartActivity
import com.torlavio.remobell.ui.country.CountryActivity
import com.torlavio.remobell.ui.event.EventHistoryActivity
import com.torlavio.remobell.ui.event.EventThumbnailActivity
import com.torlavio.remobell.ui.hidden.HiddenMenuActivity
import com.torlavio.remobell.ui.information.InformationDetailActivity
import com.torlavio.remobell.ui.information.InformationFragment
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity
import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiConnectActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiManuallyConnectActivity
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity
import com.torlavio.remobell.ui.registration.RegQRGeneratorActivity
import com.torlavio.remobell.ui.registration.RegSelectModelActivity
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity
import com.torlavio.remobell.ui.settings.SettingChimeActivity
import com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity
import com.torlavio.remobell.ui.settings.SettingDetailBrightRegionSelectionActivity
import com.torlavio.remobell.ui.settings.SettingDetailLiveViewActivity
import com.torlavio.remobell.ui.settings.SettingDetailMotionPushNotificationsActivity
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorActivity

/**
 * Back-press callback shared by many screens: [kind] selects the screen and
 * [target] is the activity, fragment, fragment manager or nav controller it acts on.
 */
class BackPressCallback : OnBackPressedCallback {

    @JvmField
    val kind: Int

    /**
     * Object that the chosen branch casts and acts on. It is held for the callback's whole
     * lifetime, so the activity, fragment, manager or controller stays referenced while the
     * callback is alive.
     */
    @JvmField
    val target: Any

    // The flag only tells this constructor apart; a callback built with it always starts disabled.
    constructor(kind: Int, target: Any, enabled: Boolean) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Starts enabled, so once added to a dispatcher it receives back presses at once.
     */
    constructor(kind: Int, target: Any) : super(true) {
        this.kind = kind
        this.target = target
    }

    /**
     * The dispatcher calls this only while the callback is enabled, and calling it consumes the
     * press. Earlier-registered callbacks and the default activity behaviour do not run unless a
     * branch forwards the press itself.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "CountryActivity", "::", "CountryActivity::handleOnBackPressed()")
                // Calls finish directly rather than a screen-specific back method on the activity.
                val activity: Activity = target as CountryActivity
                if (DebugFlags.enabled) Log.e("::CountryActivity::", "CountryActivity::startOnBack()")
                activity.finish()
            }
            1 -> {
                val fragmentManager = target as FragmentManager
                // Running queued transactions first makes backStackEntryCount include commits
                // still pending, so a just-committed fragment is popped rather than missed.
                fragmentManager.executePendingTransactions()
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    // With an empty back stack, the press is handed to the dispatcher of the
                    // activity hosting the primary navigation fragment. requireActivity throws if
                    // that fragment is not attached. If there is no primary navigation fragment,
                    // the safe-call chain stops and the press is dropped.
                    fragmentManager.primaryNavigationFragment?.requireActivity()?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            // The Boolean result of popBackStack is ignored, so with nothing left to pop the press
            // is simply consumed.
            2 -> (target as NavController).popBackStack()

            3 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "EventHistoryActivity", "::", "EventHistory::handleOnBackPressed()")
                (target as EventHistoryActivity).startOnBack()
            }
            4 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "EventThumbnailActivity", "::", "EventThumbnailActivity::handleOnBackPressed()")
                (target as EventThumbnailActivity).finishOnBack()
            }
            5 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "HiddenMenuActivity", "::", "HiddenMenuActivity::handleOnBackPressed()")
                val activity: Activity = target as HiddenMenuActivity
                if (DebugFlags.enabled) Log.e("::HiddenMenuActivity::", "HiddenMenuActivity::startOnBack()")
                activity.finish()
            }
            // Delegates straight to the activity and logs nothing, unlike most branches.
            6 -> (target as InformationDetailActivity).finishWithResult()

            7 -> {
                if (DebugFlags.enabled) Log.e("::InformationFragment::", "InformationFragment::handleOnBackPressed()")
                val fragment: Fragment = target as InformationFragment
                // Walk up the fragment tree looking for a NavHostFragment, then fall back to the view.
                val navController: NavController = run {
                    var current: Fragment? = fragment
                    while (current != null) {
                        // A fragment that is itself a NavHostFragment uses its own controller.
                        if (current is NavHostFragment) {
                            return@run current.navController
                        }
                        // Checks the primary navigation fragment of the manager that holds
                        // current. This catches a NavHostFragment that is a sibling of current
                        // rather than an ancestor.
                        val primaryNav = current.parentFragmentManager.primaryNavigationFragment
                        if (primaryNav is NavHostFragment) {
                            return@run primaryNav.navController
                        }
                        // Becomes null at a fragment hosted directly by an activity, which ends
                        // the walk.
                        current = current.parentFragment
                    }
                    val fragmentView = fragment.view
                    if (fragmentView != null) {
                        // Navigation.findNavController searches this view and its parents and
                        // throws IllegalStateException if none of them has a controller.
                        NavigationLookup.findNavController(fragmentView)
                    } else {
                        // When the fragment has no view, only a DialogFragment whose dialog has a
                        // window offers a view to search. Any other fragment throws here, with the
                        // fragment named in the message.
                        val dialogView = (fragment as? DialogFragment)?.dialog?.window?.decorView
                            ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
                        NavigationLookup.findNavController(dialogView)
                    }
                }
                // Pops the found controller's stack; as with kind 2, the returned Boolean is
                // ignored.
                navController.popBackStack()
            }
            8 -> {
                (target as SetTimezoneActivity).startOnBackFromSetTimezone()
            }
            9 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "StartActivity", "::", "StartActivity::handleOnBackPressed()")
                val activity = target as StartActivity
                if (DebugFlags.enabled) Log.e("::StartActivity::", "StartActivity::startOnBack()")
                // A second back press within two seconds closes the app.
                if (System.currentTimeMillis() - activity.lastBackPressedAt < 2000L) {
                    activity.finish()
                } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.close_toast), Toast.LENGTH_SHORT).show()
                    // Stores a fresh clock reading so the two-second window counts from this
                    // press. For example, a press at 12500 after one at 10000 resets the stamp to
                    // 12500.
                    activity.lastBackPressedAt = System.currentTimeMillis()
                }
            }
            // Kinds 10 to 20 each target a registration activity. All of them except 11 hand the
            // press to a method on that activity.
            10 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegBarcodeScanActivity", "::", "RegBarcodeScanActivity::handleOnBackPressed()")
                (target as RegBarcodeScanActivity).finishOnBack()
            }
            11 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegCamCheckRegistrationActivity", "::", "RegCamCheckRegistrationActivity::handleOnBackPressed()")
                val activity: Activity = target as RegCamCheckRegistrationActivity
                if (DebugFlags.enabled) Log.e("::RegCamCheckRegistrationActivity::", "RegCamCheckRegistrationActivity::startOnBackFromCamCheckReg()")
                // The result code is set before finish so the calling activity receives 7000 as
                // its result code.
                activity.setResult(7000)
                activity.finish()
            }
            12 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegConfigureAPInfoActivity", "::", "RegConfigureAPInfoActivity::handleOnBackPressed()")
                (target as RegConfigureAPInfoActivity).startOnBack()
            }
            13 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegDeviceTcpCommunicationActivity", "::", "onBackCallbackFromTcpCommunication::handleOnBackPressed()")
                (target as RegDeviceTcpCommunicationActivity).startOnBack()
            }
            14 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegDeviceWiFiConnectActivity", "::", "RegDeviceWiFiConnectActivity::handleOnBackPressed()")
                (target as RegDeviceWiFiConnectActivity).startOnBack()
            }
            15 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegDeviceWiFiManuallyConnectActivity", "::", "RegDeviceWiFiManuallyConnectActivity::handleOnBackPressed()")
                (target as RegDeviceWiFiManuallyConnectActivity).startOnBack()
            }
            16 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegHomeChimeTypeActivity", "::", "RegHomeChimeTypeActivity::handleOnBackPressed()")
                (target as RegHomeChimeTypeActivity).startOnBack()
            }
            17 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegInputDeviceCodeActivity", "::", "RegInputDeviceCodeActivity::handleOnBackPressed()")
                (target as RegInputDeviceCodeActivity).startOnBack()
            }
            18 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegQRGeneratorActivity", "::", "RegQRGeneratorActivity::handleOnBackPressed()")
                (target as RegQRGeneratorActivity).startOnBack()
            }
            19 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegSelectModelActivity", "::", "RegSelectModelActivity::handleOnBackPressed()")
                (target as RegSelectModelActivity).startOnBack()
            }
            20 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "RegSelectTimezoneActivity", "::", "RegSelectTimezoneActivity::handleOnBackPressed()")
                (target as RegSelectTimezoneActivity).startOnBack()
            }
            // Kinds 21 to 28 and the else branch target settings activities. The method each one
            // calls differs per screen, so a new kind needs both its target type and that screen's
            // method matched here.
            21 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingChimeActivity", "::", "SettingChimeActivity::handleOnBackPressed()")
                (target as SettingChimeActivity).finishWithResult()
            }
            22 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingChimeDetailRadioButtonActivity", "::", "SettingChimeDetailRadioButtonActivity::handleOnBackPressed()")
                (target as SettingChimeDetailRadioButtonActivity).exitOnBack()
            }
            23 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingChimeLinkedDeviceActivity", "::", "SettingChimeLinkedDeviceActivity:;handleOnBackPressed()")
                (target as SettingChimeLinkedDeviceActivity).finishOnBack()
            }
            24 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingChimeSoundActivity", "::", "SettingChimeSoundActivity::handleOnBackPressed()")
                (target as SettingChimeSoundActivity).startOnBack()
            }
            25 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingDetailBrightRegionSelectionActivity", "::", "onBackCallbackFromBrightRegionSelectionActivity::handleOnBackPressed()")
                (target as SettingDetailBrightRegionSelectionActivity).startOnBack7()
            }
            26 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingDetailLiveViewActivity", "::", "SettingDetailLiveViewActivity::handleOnBackPressed()")
                (target as SettingDetailLiveViewActivity).startOnBack8()
            }
            27 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingDetailMotionPushNotificationsActivity", "::", "SettingDetailMotionPushNotificationsActivity::handleOnBackPressed()")
                (target as SettingDetailMotionPushNotificationsActivity).backAndSave()
            }
            28 -> {
                if (DebugFlags.enabled) DebugLog.log("::", "SettingDetailMotionSensitivityActivity", "::", "SettingDetailMotionSensitivityActivity::handleOnBackPressed()")
                (target as SettingDetailMotionSensitivityActivity).finishOnBack()
            }
            else -> {
                // Reached for any kind not matched above. A callback built with an unknown kind
                // therefore casts its target to SettingDetailMotionSensorActivity and throws
                // ClassCastException if the target is anything else.
                if (DebugFlags.enabled) DebugLog.log("::", "SettingDetailMotionSensorActivity", "::", "SettingDetailMotionSensorActivity::handleOnBackPressed()")
                (target as SettingDetailMotionSensorActivity).startOnBack()
            }
        }
    }

}
