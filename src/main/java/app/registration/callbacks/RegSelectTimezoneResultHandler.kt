/*
 * Handles two kinds of results for the timezone selection screen, chosen by kind: 0 toggles the
 * loading state, and any other value handles the push-number response. On a success result with a
 * non-empty number it starts the next registration screen. That screen is chime type setup for
 * RemoBellS and RemoBellW, and barcode scanning for other models.
 */
package app.registration.callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import app.build.DebugFlags
import api.model.PushNotificationResponse as ResPN
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity

class RegSelectTimezoneResultHandler(private val helper: RegSelectTimezoneActivity, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean; any other input type makes this cast throw.
                val loading = input as Boolean
                if (loading) {
                    helper.binding.progressBar.visibility = View.VISIBLE
                    // While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches until a
                    // false call clears it.
                    helper.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    helper.binding.progressBar.visibility = View.GONE
                    helper.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            else -> {
                val result = input as Pair<*, *>
                // Only a "success" first value is acted on; any other result is dropped without
                // feedback.
                if (result.first == "success") {
                    val displayedResult = result.second as ResPN
                    val resPnForCamReg = displayedResult.pnForCamreg
                    // An empty number is only logged, and the user stays on this screen.
                    if (resPnForCamReg.isEmpty()) {
                        if (DebugFlags.enabled) {
                            Log.e(
                                "::RegSelectTimezoneActivity::",
                                "resPnForCamReg is Error"
                            )
                        }
                    } else {
                        if (DebugFlags.enabled) {
                            Log.e(
                                "::RegSelectTimezoneActivity::",
                                "result_getPN: " + resPnForCamReg
                            )
                        }
                        val pnForCamReg = resPnForCamReg
                        // The two models with a chime step go there first, through the second
                        // launcher; all others go straight to barcode scanning through
                        // resultLauncher.
                        if (helper.modelInfo.model == "RemoBellS" || helper.modelInfo.model == "RemoBellW") {
                            val intent = Intent(helper, RegHomeChimeTypeActivity::class.java)
                            intent.putExtra("select_model", helper.modelInfo.model)
                            intent.putExtra("pn_reg_cam", pnForCamReg)
                            helper.secondResultLauncher.launch(intent)
                        } else {
                            val intent = Intent(helper, RegBarcodeScanActivity::class.java)
                            intent.putExtra("select_model", helper.modelInfo.model)
                            intent.putExtra("pn_reg_cam", pnForCamReg)
                            helper.resultLauncher.launch(intent)
                        }
                    }
                }
            }

        }
    }
}
