/*
 * Runs settingAllCamLinkOn for the registration check screen and turns its integer result into UI.
 * A result of 1 shows the success dialog, -1 shows the try-again dialog, and 0 only hides the
 * loading indicator.
 */
package app.registration.callbacks

import android.util.Log
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity
import app.build.DebugFlags

suspend fun settingAllCamLinkOnCoroutine(
    helper: RegCamCheckRegistrationActivity, list: ArrayList<HomeListInfo>
) {
    val result = RegCamCheckRegistrationActivity.settingAllCamLinkOn(helper, list)
    // Results other than 1, -1 and 0 match no branch, so loading stays shown and no dialog
    // appears.
    when (result) {
        1 -> {
            if (DebugFlags.enabled) {
                Log.e("::RegCamCheckRegistrationActivity::", "settingAllCamLinkOn() => 1")
            }
            helper.regViewModel.hideLoading()
            // resultPosted is set before the dialog for 1 and -1, but not for 0.
            helper.resultPosted.set(true)
            val message = helper.resources.getString(R.string.reg_device_success)
            // Callback kind 9 handles the success dialog, and kind 8 the retry one.
            helper.showMessageDialog(message, CamCheckRegistrationCallback(helper, 9))
        }

        -1 -> {
            if (DebugFlags.enabled) {
                Log.e("::RegCamCheckRegistrationActivity::", "settingAllCamLinkOn() => -1")
            }
            helper.regViewModel.hideLoading()
            helper.resultPosted.set(true)
            val message = helper.resources.getString(R.string.common_try_again)
            helper.showMessageDialog(message, CamCheckRegistrationCallback(helper, 8))
        }

        // A result of 0 hides loading without a dialog and leaves resultPosted unchanged.
        0 -> {
            helper.regViewModel.hideLoading()
            if (DebugFlags.enabled) {
                Log.e("::RegCamCheckRegistrationActivity::", "settingAllCamLinkOn() => 0")
            }
        }
    }
}
