/*
 * Serves as the callback for the bright-region selection screen, with the constructor's branch
 * choosing what invoke does on each call. Branch 0 takes a Boolean and toggles the progress bar
 * and window touch blocking. Branch 1 takes a result Pair from loading the device list, finds the
 * entry whose id matches the intent's "cam_id", and sets the region radio group and area views
 * from its wdr mode. Any other branch takes a result Pair and only reacts to error types by
 * opening a confirm dialog. Both result branches clear the view model's result and log the Pair
 * when DebugFlags is on.
 */
package app.motionsensor

import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import com.google.gson.JsonArray
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailBrightRegionSelectionActivity
import kotlin.jvm.internal.Lambda
import app.build.DebugFlags
import util.LogBuilder

/**
 * The branch is fixed at construction, so each instance always runs the same path. Extending
 * Lambda with arity 1 and implementing (Any?) -> Any lets one instance stand wherever a
 * one-argument callback is expected.
 */
internal class BrightRegionSelectionCallback(
    val activity: SettingDetailBrightRegionSelectionActivity,
    val branch: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * The type of p1 depends on the branch: a Boolean for branch 0 and a Pair for every other
     * branch. An argument of the wrong type fails with a ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> { // shows or hides the loading indicator and blocks touches meanwhile
                val isLoading = p1 as Boolean
                if (isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // Making the window ignore touches stops the user from changing the selection
                    // while the request runs. Touches come back only when a false value arrives
                    // and the flag is cleared below.
                    activity.window.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(FLAG_NOT_TOUCHABLE)
                }
            }
            1 -> { // restores the saved region of this camera from the device list
                val result = p1 as Pair<*, *>
                // The result is cleared here before it is logged, while the other result branch
                // clears it after logging. Both still clear it before dispatching on the type.
                activity.settingsViewModel.clearResult()
                val message = AppUtils.appendAndGet(
                    "message",
                    result.second,
                    LogBuilder.create(result.first, "[ResultApi]Type:", ", Data:")
                )
                // The message is built on every call, but it is written to the log only when
                // DebugFlags.enabled is true.
                if (DebugFlags.enabled) Log.e("::SettingDetailBrightRegionSelectionActivity::", message)

                // The first element is cast to String and matched against the known result types.
                // "fail" and any unlisted type do nothing.
                when (result.first as String) {
                    "success" -> {
                        // The cast fails if a "success" result does not carry a JsonArray.
                        val homeListInfoList = DeviceUtils.parseToDevices2(result.second as JsonArray)
                        if (DebugFlags.enabled) {
                            Log.e(
                                "::SettingDetailBrightRegionSelectionActivity::",
                                "setUIFromSavedData"
                            )
                        }
                        // If the extra is absent, the null String's toString() yields "null", so
                        // normally no entry matches and the UI keeps its current state.
                        val camId = activity.intent.getStringExtra("cam_id").toString()
                        // The loop does not stop at the first match. If several entries share the
                        // camera id, the last one sets remoBellInfo and the UI.
                        for (i in homeListInfoList.indices) {
                            if (homeListInfoList[i] is HomeListInfo.RemoBellS) {
                                val remoBellS = homeListInfoList[i] as HomeListInfo.RemoBellS
                                if (remoBellS.deviceInfo.getDeviceId() == camId) {
                                    activity.remoBellInfo = remoBellS
                                    val regionGroup = activity.binding.regionGroup
                                    // Each case checks one radio button and hides the other two
                                    // areas, so exactly one area stays visible. For example, "1"
                                    // selects horizontal and shows only areaHorizontal. Any value
                                    // other than "0", "1" or "2" falls back to the same layout as
                                    // "0".
                                    when (remoBellS.attrs.getWdrmode()) {
                                        "0" -> {
                                            regionGroup.check(R.id.region_select_all)
                                            activity.binding.areaHorizontal.visibility = View.GONE
                                            activity.binding.areaVertical.visibility = View.GONE
                                            activity.binding.areaAll.visibility = View.VISIBLE
                                        }
                                        "1" -> {
                                            regionGroup.check(R.id.region_select_horizontal)
                                            activity.binding.areaAll.visibility = View.GONE
                                            activity.binding.areaVertical.visibility = View.GONE
                                            activity.binding.areaHorizontal.visibility = View.VISIBLE
                                        }
                                        "2" -> {
                                            regionGroup.check(R.id.region_select_vertical)
                                            activity.binding.areaAll.visibility = View.GONE
                                            activity.binding.areaHorizontal.visibility = View.GONE
                                            activity.binding.areaVertical.visibility = View.VISIBLE
                                        }
                                        else -> {
                                            regionGroup.check(R.id.region_select_all)
                                            activity.binding.areaHorizontal.visibility = View.GONE
                                            activity.binding.areaVertical.visibility = View.GONE
                                            activity.binding.areaAll.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "fail" -> { }
                    "was_error" -> {
                        // In this branch a "was_error" dialog shows the error data without the
                        // try-again text that the "http_error" case adds. Each error type passes
                        // its own completion lambda.
                        SettingDetailBrightRegionSelectionActivity.showConfirmDialog(
                            activity,
                            AppUtils.appendObject(result.second, " w: "),
                            UnitLambda.instance2
                        )
                    }
                    "http_error" -> {
                        SettingDetailBrightRegionSelectionActivity.showConfirmDialog(
                            activity,
                            AppUtils.concatObjects(
                                result.second,
                                activity.resources.getString(R.string.common_try_again),
                                " h: "
                            ),
                            UnitLambda.instance1
                        )
                    }
                    "network_error" -> {
                        SettingDetailBrightRegionSelectionActivity.showConfirmDialog(
                            activity,
                            activity.getString(R.string.common_check_your_network),
                            UnitLambda.instance0
                        )
                    }
                }
            }
            else -> {
                // Here "success" needs no UI update. Each error type hands the dialog a
                // BrightRegionFinishLambda with a different branch number, so what follows the
                // dialog depends on which error occurred.
                val result = p1 as Pair<*, *>
                val message = AppUtils.appendAndGet(
                    "message",
                    result.second,
                    LogBuilder.create(result.first, "[ResultApi]Type:", ", Data:")
                )
                if (DebugFlags.enabled) Log.e("::SettingDetailBrightRegionSelectionActivity::", message)
                activity.settingsViewModel.clearResult()

                when (result.first as String) {
                    "success" -> { }
                    "fail" -> { }
                    "was_error" -> {
                        SettingDetailBrightRegionSelectionActivity.showConfirmDialog(
                            activity,
                            AppUtils.concatObjects(
                                result.second,
                                activity.resources.getString(R.string.common_try_again),
                                " w: "
                            ),
                            BrightRegionFinishLambda(activity, 2)
                        )
                    }
                    "http_error" -> {
                        SettingDetailBrightRegionSelectionActivity.showConfirmDialog(
                            activity,
                            AppUtils.concatObjects(
                                result.second,
                                activity.resources.getString(R.string.common_try_again),
                                " h: "
                            ),
                            BrightRegionFinishLambda(activity, 1)
                        )
                    }
                    "network_error" -> {
                        SettingDetailBrightRegionSelectionActivity.showConfirmDialog(
                            activity,
                            activity.getString(R.string.common_check_your_network),
                            BrightRegionFinishLambda(activity, 0)
                        )
                    }
                }
            }
        }
        // Unit is returned because the function type requires an Any result.
        return Unit
    }
}
