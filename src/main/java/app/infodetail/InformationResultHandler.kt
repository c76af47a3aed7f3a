/*
 * Applies a device-list result to the information fragment; the result is a Pair of an outcome key
 * and a payload. Loading ends first. The key then picks what to show: the parsed device list, the
 * no-device view, or a quit-confirm dialog. Unknown keys and "fail" only end loading.
 */
package app.infodetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.information.InformationFragment
import app.prefs.DeviceUtils

class InformationResultHandler(val target: InformationFragment) : (Any?) -> Unit {

    override fun invoke(params: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = params as Pair<String, Any?>
        target.viewModel.endLoading()

        when (result.first) {
            "success" -> {
                // On success the payload must be a JsonArray. The placeholder and no-device views
                // are hidden, and the parsed devices replace the adapter's items. The adapter and
                // a new LinearLayoutManager are attached again on each success.
                val array = result.second as JsonArray
                target.binding!!.placeholderBinding.root.visibility = View.GONE
                target.binding!!.noDeviceView.visibility = View.INVISIBLE
                target.binding!!.deviceListLayout.visibility = View.VISIBLE
                val deviceList = DeviceUtils.parseDevices(array)
                target.informationAdapter.items = deviceList.toMutableList()
                target.binding!!.deviceRecyclerView.adapter = target.informationAdapter
                val layoutManager = LinearLayoutManager(target.mainActivity)
                target.binding!!.deviceRecyclerView.layoutManager = layoutManager
            }

            "fail" -> {
            }

            "was_error" -> {
                // The payload is compared as it is, so only a String equal to "0018" shows the
                // no-device view. Any other code is shown in the dialog, followed by " w:".
                if (result.second == "0018") {
                    target.binding!!.deviceListLayout.visibility = View.GONE
                    target.binding!!.placeholderBinding.root.visibility = View.INVISIBLE
                    target.binding!!.noDeviceView.visibility = View.VISIBLE
                } else {
                    target.showQuitConfirmDialog(
                        "${result.second} w:",
                        WasErrorCallback.INFORMATION_FRAGMENT_IS_WAS_ERROR,
                    )
                }
            }

            "network_error" -> {
                target.showQuitConfirmDialog(
                    target.getString(R.string.common_check_your_network),
                    ErrorDialogCallbacks.INFORMATION_FRAGMENT_IS_NETWORK_ERROR,
                )
            }

            "http_error" -> {
                // The payload text comes first, then the try-again string, then " h: ".
                target.showQuitConfirmDialog(
                    "${result.second}${target.n().getString(R.string.common_try_again)} h: ",
                    ErrorDialogCallbacks.INFORMATION_FRAGMENT_IS_HTTP_ERROR,
                )
            }

            else -> {}
        }
    }

}
