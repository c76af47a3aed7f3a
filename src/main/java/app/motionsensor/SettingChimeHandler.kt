/*
 * Routes one callback from SettingChimeActivity to one of five behaviours chosen by kind, with the
 * argument's expected type depending on that kind. Kinds 0 and 1 ignore the argument and open the
 * linked-device or detail screen. Kind 2 takes a Boolean that shows or hides a blocking progress
 * state. Kind 3 and every other kind take a Pair of a result-type string and data. Kind 3 stores
 * its success data in activity.pendingChimeId, and kind 1 later forwards that value as
 * "chime_debug", so it sends a value only after a kind 3 success has arrived.
 */
package app.motionsensor

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.torlavio.remobell.R
import app.handlers.AppUtils
import com.torlavio.remobell.model.HomeListInfo
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.ui.settings.SettingChimeActivity
import com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import util.LogBuilder

/**
 * Click handlers and observer callbacks of [SettingChimeActivity], selected by [kind].
 */
class SettingChimeHandler(
    private val activity: SettingChimeActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Casts p0 without checking, so a Boolean sent to a Pair kind, or the reverse, throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // If "chime_id" is absent, Kotlin's toString on null yields the text "null", and
                // that text is forwarded as the id.
                val clockActionProxy = { ->
                    val chimeId = activity.intent.getStringExtra("chime_id").toString()
                    val intent = Intent(activity, SettingChimeLinkedDeviceActivity::class.java)
                    intent.putExtra("chime_id", chimeId)
                    activity.startActivity(intent)
                }

                clockActionProxy()

            }

            // Rebuilds the device bundle from this activity's own intent, so the detail screen
            // gets the same HomeListInfo under the same keys.
            1 -> {
                val clockActionProxy = { ->
                    val chimeId = activity.intent.getStringExtra("chime_id").toString()
                    val currentActivity = activity

                    val bundleDeviceData = currentActivity.intent.getBundleExtra("bundle_device_data")!!
                    val homeListInfoData = if (Build.VERSION.SDK_INT >= 33) {
                        // API 33 and above use the typed getParcelable overload, and older levels
                        // use the deprecated untyped one. In both branches a missing or
                        // non-HomeListInfo value fails the cast and throws.
                        bundleDeviceData.getParcelable("device_data", HomeListInfo::class.java) as HomeListInfo
                    } else {
                        @Suppress("DEPRECATION")
                        bundleDeviceData.getParcelable<Parcelable>("device_data") as HomeListInfo
                    }
                    val intent = Intent(currentActivity, SettingChimeDetailRadioButtonActivity::class.java)
                    intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())

                    val bundle = Bundle()
                    bundle.putParcelable("device_data", homeListInfoData)
                    intent.putExtra("bundle_device_data", bundle)
                    intent.putExtra("chime_id", chimeId)
                    intent.putExtra("chime_debug", currentActivity.pendingChimeId)
                    currentActivity.startActivity(intent)
                }

                clockActionProxy()

            }

            // Blocks all touches on the window while the progress bar is visible, so the user
            // cannot trigger another action mid-request.
            2 -> {
                val visibilityToggleProxy = { isVisible: Boolean ->
                    if (isVisible) {
                        activity.binding.progressBar.visibility = View.VISIBLE
                        activity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    } else {
                        // Clearing FLAG_NOT_TOUCHABLE is the only step that makes the window
                        // accept touches again, so every true call needs a matching false call.
                        activity.binding.progressBar.visibility = View.GONE
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }

                val isVisible = (p0 as Boolean)

                visibilityToggleProxy(isVisible)

            }

            // Handles one result as (type, data). It logs every result first, then acts by type:
            // success, was_error, network_error and http_error each have a branch, while "fail"
            // and unknown types are ignored.
            3 -> {
                val resultApiHandler = { toggle: Pair<*, *> ->
                    val builder = LogBuilder.begin(toggle.first, "[ResultApi] Type: ", ", Data: ")
                    AppLog.log("SettingChimeActivity", builder.append(toggle.second).toString())

                    val str = toggle.second.toString()

                    val titleStr = activity.resources.getString(R.string.common_try_again)

                    when (toggle.first as String) {
                        "success" -> {
                            activity.binding.includeDebug.textViewValue.text = (str)
                            // Kept for kind 1, which passes it to the detail screen as
                            // "chime_debug".
                            activity.pendingChimeId = str
                            AppUtils.logTwo("resultGetChimeAttr: ", str, "SettingChimeActivity")
                        }

                        "was_error" -> {
                            // The message is built from the data, the try-again text and the
                            // marker " w: ". The http_error branch uses " h: " instead, so the two
                            // error types give different dialog text.
                            SettingChimeActivity.showConfirmDialog(
                                activity,
                                AppUtils.concatObjects(toggle.second, titleStr, " w: "),
                                ConstantUnitLambda.instance2
                            )
                        }

                        "network_error" -> {
                            val networkStr = activity.getString(R.string.common_check_your_network)
                            // The network message ignores the data and shows only the fixed
                            // string.
                            SettingChimeActivity.showConfirmDialog(
                                activity,
                                networkStr,
                                ConstantUnitLambda.instance0
                            )
                        }

                        "fail" -> {}
                        "http_error" -> {
                            SettingChimeActivity.showConfirmDialog(
                                activity,
                                AppUtils.concatObjects(toggle.second, titleStr, " h: "),
                                ConstantUnitLambda.instance1)
                        }

                        else -> {}
                    }
                }

                val toggle = (p0 as Pair<*, *>)

                resultApiHandler(toggle)

            }


            else -> {
                // Covers every kind above 3 and mirrors kind 3 with three differences. It logs
                // only when DebugFlags.enabled is set, it hides the progress before checking the
                // type, and on success it writes the data into the toggle's TextView.
                val resultApiHandler = { toggle: Pair<*, *> ->
                    val builder = LogBuilder.begin(toggle.first, "[ResultApi] Type: ", ", Data: ")
                    val message = AppUtils.appendAndGet("message", toggle.second, builder)
                    if (DebugFlags.enabled) {android.util.Log.e("::SettingChimeActivity::", message); }

                    activity.viewModel.hideProgress2()

                    val str = toggle.second.toString()

                    val titleStr = activity.resources.getString(R.string.common_try_again)

                    when (toggle.first as String) {
                        "success" -> {
                            (activity.binding.toggle.view as TextView).text = str
                        }

                        "was_error" -> {
                            // The dialog callbacks here are different instances from those in kind
                            // 3, so the two handlers can react differently when a dialog is
                            // closed.
                            SettingChimeActivity.showConfirmDialog(
                                activity,
                                AppUtils.concatObjects(toggle.second, titleStr, " w: "),
                                ConstantUnitLambda.instance5
                            )
                        }

                        "network_error" -> {
                            val networkStr = activity.getString(R.string.common_check_your_network)
                            SettingChimeActivity.showConfirmDialog(
                                activity,
                                networkStr,
                                ConstantUnitLambda.instance3
                            )
                        }

                        "fail" -> {}
                        "http_error" -> {
                            SettingChimeActivity.showConfirmDialog(
                                activity,
                                AppUtils.concatObjects(toggle.second, titleStr, " h: "),
                                ConstantUnitLambda.instance4)
                        }

                        else -> {}
                    }
                }

                val toggle = (p0 as Pair<*, *>)

                resultApiHandler(toggle)
            }
        }
    }
}
