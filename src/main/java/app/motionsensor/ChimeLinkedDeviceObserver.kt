/*
 * Drives the chime-linked-device settings screen from two streams, picked by the kind passed at
 * construction. Kind 0 shows the progress bar and blocks touches on the window. Every other kind
 * takes an API result Pair, hides the view model's second progress indicator, and routes on the
 * status string. Error statuses open a confirm dialog. On success the chime adapter is filled with
 * the parsed non-chime devices, and only after that is the chime-mapping request launched in the
 * view model's scope.
 */
package app.motionsensor

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import api.model.ChimeMappingRequest
import app.build.AppLog
import app.build.DebugFlags
import app.chime.mappingProgress
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import com.google.gson.JsonArray
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import kotlin.Pair
import kotlinx.coroutines.launch
import text.LogMessageBuilder as ConcatHelper

/**
 * Observer shared by two streams. kind 0 receives a loading Boolean. Any other kind receives a Pair
 * result whose S is read as a status string and whose T is the payload.
 */
class ChimeLinkedDeviceObserver(
    private val activity: SettingChimeLinkedDeviceActivity,
    private val kind: Int
) : ((Any?) -> Unit) {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // Passing FLAG_NOT_TOUCHABLE as both value and mask turns on only that flag.
                    // The window ignores touches until a later false clears it.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            else -> {
                // Both casts throw ClassCastException unless this stream emits a Pair with a
                // String first element. An unrecognised status only hides the progress.
                val apiResult = value as Pair<*, *>
                activity.viewModel.hideProgress2()
                val payload = apiResult.second
                when (apiResult.first as String) {
                    "http_error" -> {
                        SettingChimeLinkedDeviceActivity.showConfirmDialog(
                            activity,
                            AppUtils.appendObject(payload, " h: "),
                            ConstantUnitLambdaAlt.instance0
                        )
                    }
                    "was_error" -> {
                        val w = payload.toString()
                        // Code 0018 switches the screen to its empty state instead of showing an
                        // error. Any other code is appended to the localized try-again text as
                        // "<message> w: <code>".
                        if (w == "0018") {
                            SettingChimeLinkedDeviceActivity.updateEmptyState(activity, true)
                        } else {
                            val message = activity.resources.getString(R.string.common_try_again)
                            SettingChimeLinkedDeviceActivity.showConfirmDialog(
                                activity,
                                ConcatHelper.concatThree(message, " w: ", w),
                                ConstantUnitLambdaAlt.instance1
                            )
                        }
                    }
                    "network_error" -> {
                        SettingChimeLinkedDeviceActivity.showConfirmDialog(
                            activity,
                            activity.getString(R.string.common_check_your_network),
                            ConstantUnitLambdaAlt.instance2
                        )
                    }
                    "fail" -> {

                    }
                    "success" -> {
                        // An empty array only logs and returns, so the adapter keeps its current
                        // devices and no mapping request is made.
                        val deviceList = payload as JsonArray
                        AppLog.log("SettingChimeLinkedDeviceActivity", "[resDataDeviceList] observe_deviceList.size: ${deviceList.size()}")
                        if (deviceList.size() == 0) {
                            AppLog.log("SettingChimeLinkedDeviceActivity", "resDataDeviceList is Empty")
                            return
                        }
                        // removeIf drops every HomeListInfo.Chime entry. For example, an array
                        // holding one chime and two other devices gives the adapter two entries.
                        val parsedList = DeviceUtils.parseToDevices2(deviceList).apply {
                            removeIf {
                                it is HomeListInfo.Chime
                            }
                        }
                        activity.chimeAdapter.devices = parsedList
                        if (DebugFlags.enabled) {
                            Log.e("::SettingChimeLinkedDeviceActivity::", "getChimeMappingList")
                        }
                        val accountId = (activity.applicationContext as MyApplication).prefs.prefKey
                        val reqChimeMapping = ChimeMappingRequest(accountId)
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch { mappingProgress(viewModel, reqChimeMapping) }
                        return
                    }
                }
            }
        }
    }
}
