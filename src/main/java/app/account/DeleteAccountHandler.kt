/*
 * Drives the account-deletion screen through one callable whose `action` picks the job: 0 shows
 * the confirmation dialog, 1 toggles progress, 2 handles the deletion result, and any other value
 * handles a device-list result. The confirmation dialog's dismissListener starts the device-list
 * fetch. The device-list branch then either runs the paid-cloud check or calls startDeleteAccount
 * directly. Both result branches take a Pair of a status string and data, and they hide progress
 * before reading the status.
 */
package app.account

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.build.AppLog
import app.build.DebugFlags
import app.event.action.DialogButtonHandler
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import app.prefs.MessageDialog
import app.prefs.ResultCallback
import com.google.gson.JsonArray
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeleteAccountHandler(
    val activity: DeleteAccountActivity,
    val action: Int
) : (Any?) -> Unit {
    override operator fun invoke(`object`: Any?) {
        val activity = activity
        when (action) {
            0 -> {
                AppLog.log("DeleteAccountActivity", "buttonDeleteAccount Click")
                AppLog.log("DeleteAccountActivity", "deleteAccount()")
                val dialog = MessageDialog(activity)
                dialog.messageText = activity.resources.getString(R.string.delete_account_msg)
                dialog.dialogType = 4
                // Delete: the device list is read first (answer: handler 3), for the paid-cloud check.
                dialog.dismissListener = ResultCallback {
                    if (DebugFlags.enabled) Log.e("::DeleteAccountActivity::", "getDeviceCamList()")
                    activity.viewModel.showProgress()
                    activity.deviceViewModel.fetchStreamUrl((activity.applicationContext as MyApplication).prefs.prefKey, "bell")
                }
                dialog.resultCallback = DialogButtonHandler(dialog, 5)
                dialog.show()
                AppLog.log("DeleteAccountActivity", "twoButtonDialog_type:" + dialog.dialogType)
            }
            1 -> {
                // As on the phone-number screen, FLAG_NOT_TOUCHABLE is set and cleared together
                // with the bar, so true and false calls must come in pairs.
                val isShowProgress = `object` as Boolean
                if (isShowProgress) {
                    activity.binding.progressBarDelete.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBarDelete.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            2 -> {
                val res_delete_account = `object` as Pair<Any, Any>
                activity.viewModel.hideProgress()
                val result: String = res_delete_account.first as String
                val data: Any? = res_delete_account.second
                // A "fail" status does nothing here, and progress was already hidden above.
                when (result) {
                    "success" -> {
                        // The flag is set before the blocking cleanup and the final dialog, so it
                        // is already true when the dialog's action finishes the activity.
                        activity.isReturnPending.set(true)
                        if (DebugFlags.isDevelopment) {
                            Log.e(
                                "::DeleteAccountActivity::", "removeDataStore()"
                            )
                        }
                        val app: MyApplication = activity.applicationContext as MyApplication
                        // The resolved URL is matched exactly against four server addresses to get
                        // a label: "KOR", "USA", "KOR DEV" or "USA DEV". A null or unmatched URL
                        // leaves serverType empty.
                        val serverUrl: String? = app.resolveServerType()
                        var serverType: String = ""
                        when (serverUrl) {
                            "https://was-kor.service.example:8443/HT/WAS" -> serverType = "KOR"
                            "https://was-usa.service.example:8443/HT/WAS" -> serverType = "USA"
                            "https://wasdev-kor.service.example:8443/HT/WAS" -> serverType = "KOR DEV"
                            "https://wasdev-usa.service.example:8443/HT/WAS" -> serverType = "USA DEV"
                        }


                        // runBlocking holds the calling thread until deleteAccountCoroutine
                        // finishes on the IO dispatcher, so the "deleted" dialog appears only
                        // after that work is done.
                        runBlocking(Dispatchers.IO) { deleteAccountCoroutine(app, serverType) }

                        val message = activity.resources.getString(R.string.delete_account_deleted)
                        // finishWithSuccess is passed as the dialog's action rather than called
                        // here.
                        activity.showDialog(message, { activity.finishWithSuccess() })
                    }

                    "was_error" -> activity.showDialog(
                        AppUtils.concatObjects(
                            data, activity.resources.getString(R.string.common_try_again), " w: "
                        ), UnitLambda.ACCOUNT_WAS_ERROR
                    )

                    "http_error" -> {
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data, activity.resources.getString(R.string.common_try_again), " h: "
                            ), AccountActionLambda.ACCOUNT_HTTP_ERROR
                        )
                    }

                    "network_error" -> {
                        activity.showDialog(
                            activity.resources.getString(R.string.common_check_your_network),
                            AccountActionLambda.ACCOUNT_NETWORK_ERROR
                        )
                    }

                    "fail" -> {}
                }
            }
            else -> {  // [resDataDeviceList] Result Data Set
                // Both parts of the Pair are logged before the cast below, so they reach the log
                // even if the status is not a String.
                val res_data_device_list = `object` as Pair<Any, Any>
                activity.viewModel.hideProgress()
                AppLog.log(
                    "DeleteAccountActivity",
                    "[ResultApi] Type:" + res_data_device_list.first + ", Data:" + res_data_device_list.second
                )
                val result: String = res_data_device_list.first as String
                val data: Any? = res_data_device_list.second
                when (result) {
                    "success" -> {
                        // DeviceUtils.parseToDevices2 needs a JsonArray. A non-empty result goes
                        // to the paid-cloud check in lifecycleScope, which is cancelled with the
                        // activity's lifecycle. An empty result starts deletion straight away.
                        val devices = DeviceUtils.parseToDevices2(data as JsonArray)
                        if (devices.size > 0) {
                            activity.lifecycleScope.launch {
                                deleteAccountCloudCheck(activity, devices)
                            }
                        } else activity.startDeleteAccount()
                    }

                    "was_error" -> if (data == "0018") {
                        AppLog.log(
                            "DeleteAccountActivity",
                            "[resDataDeviceList] DeviceList is Empty."
                        )
                        activity.startDeleteAccount()
                    } else {
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data,
                                activity.resources.getString(R.string.common_try_again),
                                " w: "
                            ), UnitLambda.DEVICE_LIST_WAS_ERROR
                        )
                    }

                    "network_error" -> {
                        val textNetwork: String = activity.getString(R.string.common_check_your_network)
                        activity.showDialog(textNetwork, UnitLambda.DEVICE_LIST_NETWORK_ERROR)
                    }

                    "http_error" -> {
                        // "network_error" and "http_error" each show their own dialog with a
                        // UnitLambda constant, and "fail" does nothing.
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data,
                                activity.resources.getString(R.string.common_try_again),
                                " h: "
                            ), UnitLambda.DEVICE_LIST_HTTP_ERROR
                        )
                    }

                    "fail" -> {}
                }
            }
        }
    }
}
