/*
 * Handles the result of a device-list request for InfoActivity, given as a Pair whose first item
 * is a status string and whose second item is its data. It stops the loading state first. It then
 * either fills a horizontal list from the parsed JSON array or switches the screen to a hint or a
 * message dialog. A status that matches no branch changes nothing further.
 */
package app.account

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.DeviceUtils
import com.google.gson.JsonArray
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.account.InfoActivity
import kotlin.jvm.internal.Lambda

class DevicesResultHandler(private val activity: InfoActivity) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(v: Any?) {
    val result = v as Pair<*, *>

    activity.viewModel.stopLoading()

    val data = result.second

    when (result.first as String) {
      "success" -> {
        val array = data as JsonArray
        activity.binding.toolbar.root.visibility = View.GONE
        activity.binding.hintText.visibility = View.INVISIBLE
        activity.binding.scrollView.visibility = View.VISIBLE
        // The parsed devices are copied to a list and cast so the adapter can take them, and the
        // adapter is attached only after its items are set.
        val deviceList = DeviceUtils.parseToDevices2(array)
        activity.informationAdapter.items = deviceList.toList() as List<com.torlavio.remobell.model.HomeListInfo>
        activity.binding.itemList.adapter = activity.informationAdapter
        activity.binding.itemList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
      }
      "was_error" -> {
        // Only this error code swaps the device list for the hint text; any other code opens a
        // dialog that returns home.
        if (data == "0018") {
          activity.binding.scrollView.visibility = View.GONE
          activity.binding.toolbar.root.visibility = View.INVISIBLE
          activity.binding.hintText.visibility = View.VISIBLE
        } else {
          InfoActivity.showMessageDialog(activity, " w:$data", AppValues.TYPE_MOVE_TO_HOME)
        }
      }
      "network_error" -> {
        val message = activity.getString(R.string.common_check_your_network)
        InfoActivity.showMessageDialog(activity, message, AppValues.TYPE_MOVE_TO_LOGIN)
      }
      "http_error" -> {
        val message = activity.resources.getString(R.string.common_try_again) + " h: " + data
        InfoActivity.showMessageDialog(activity, message, AppValues.TYPE_HTTP_ERROR)
      }
    }
  }
}
