/*
 * Serves as the callback for the live-view setting screen, with the branch fixed at construction.
 * Branch 0 takes a Boolean and shows or hides the progress bar while blocking or restoring window
 * touches. Any other branch takes a result Pair, clears the view model's result, and dispatches on
 * its type string. On success it reads the device from the intent bundle and shows a confirm
 * dialog only for the DoorCam subtype. Error types open a confirm dialog, each with its own
 * completion lambda.
 */
package app.motionsensor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailLiveViewActivity
import kotlin.jvm.internal.Lambda

internal class LiveViewCallback(
    val activity: SettingDetailLiveViewActivity,
    val branch: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * The suppression covers the untyped getParcelable call used below API 33.
     */
    @Suppress("DEPRECATION")
    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> { // shows or hides the loading indicator and blocks touches meanwhile
                val isLoading = p1 as Boolean
                if (isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.window.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(FLAG_NOT_TOUCHABLE)
                }
            }
            else -> { // result of the live view setting request
                // The cast fails unless a result branch receives a Pair. The result is cleared
                // before dispatch, and "fail" and unlisted types do nothing.
                val result = p1 as Pair<*, *>
                activity.settingViewModel.clearResult()
                when (result.first as String) {
                    "success" -> {
                        // The cast to Bundle throws if the "bundle_device_data" extra is missing.
                        val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                        val deviceData =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getParcelable("device_data", HomeListInfo::class.java)
                            } else {
                                bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                            }

                        // Only the DoorCam subtype produces a dialog. For any other subtype the
                        // when's null value is discarded and the success path ends silently.
                        when (deviceData) {
                            is HomeListInfo.DoorCam -> {
                                // The model name fills the format argument of the
                                // press-status-button string.
                                val doorbellName = DeviceUtils.getModelName("DoorCam")
                                val msg = activity.resources
                                    .getString(R.string.setting_live_view_press_status_button, doorbellName)
                                SettingDetailLiveViewActivity.showConfirmDialog(activity, msg, UnitLambda.instance3)
                            }
                            else -> null
                        }
                    }
                    "fail" -> { }
                    "was_error" -> {
                        SettingDetailLiveViewActivity.showConfirmDialog(
                            activity,
                            AppUtils.concatObjects(
                                result.second,
                                activity.resources.getString(R.string.common_try_again),
                                " w: "
                            ),
                            UnitLambda.instance6
                        )
                    }
                    "http_error" -> {
                        SettingDetailLiveViewActivity.showConfirmDialog(
                            activity,
                            AppUtils.concatObjects(
                                result.second,
                                activity.resources.getString(R.string.common_try_again),
                                " h: "
                            ),
                            UnitLambda.instance5
                        )
                    }
                    "network_error" -> {
                        SettingDetailLiveViewActivity.showConfirmDialog(
                            activity,
                            activity.getString(R.string.common_check_your_network),
                            UnitLambda.instance4
                        )
                    }
                }
            }
        }
        return Unit
    }
}
