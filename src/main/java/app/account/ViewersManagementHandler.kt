/*
 * Handles ViewersManagementActivity events: index 0 takes a Boolean that shows a progress bar and
 * blocks touches, and any other index takes a status Pair from a viewer-removal request. Loading
 * is stopped before the status is read. Errors show a dialog with a w: or h: code suffix, while
 * "fail" shows nothing. On success, every viewer whose cellphone number equals the returned string
 * is removed from the adapter's list, and the adapter is notified.
 */
package app.account

import android.util.Log
import android.view.View
import android.view.WindowManager
import com.torlavio.remobell.R
import com.torlavio.remobell.model.Viewer
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity
import kotlin.jvm.internal.Lambda
import app.build.AppLog
import app.build.DebugFlags

class ViewersManagementHandler(private val activity: ViewersManagementActivity, private val index: Int) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(v: Any?) {
    when (index) {
      0 -> {
        if (v as Boolean) {
          activity.binding.progressBar.visibility = View.VISIBLE
          activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
          activity.binding.progressBar.visibility = View.GONE
          activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
      }
      else -> {
        val result = v as Pair<*, *>

        activity.viewModel.stopLoading()

        val data = result.second
        val message = "[ResultApi]Type:" + result.first + ", Data:" + data
        if (DebugFlags.isDebug) {
          Log.e("::ViewersManagementActivity::", message)
        }

        when (result.first as String) {
          "network_error" -> {
            val networkMessage = activity.resources.getString(R.string.common_check_your_network)
            activity.showMessageDialog(networkMessage)
          }
          "was_error" -> {
            val baseMessage = activity.resources.getString(R.string.common_try_again)
            activity.showMessageDialog("$baseMessage w: $data")
          }
          "http_error" -> {
            val baseMessage = activity.resources.getString(R.string.common_try_again)
            activity.showMessageDialog("$baseMessage h: $data")
          }
          "fail" -> {
          }
          "success" -> {
            val removedCellphoneNo = data as String
            val viewersAdapter = activity.viewersAdapter
            val iterator = viewersAdapter.viewers.iterator()
            // Position counts only the kept items, so it stays the adapter index of the current
            // item after earlier removals. For [A, B, A] with A removed, the first A is removed at
            // 0, B moves position to 1, and the second A is removed at 1.
            var position = 0
            while (iterator.hasNext()) {
              val viewer = iterator.next() as Viewer
              AppLog.log("ViewersAdapter", "viewerItem.user_cellphone_no: ${viewer.userCellphoneNo}, will_remove_viewer_name: $removedCellphoneNo")
              if (viewer.userCellphoneNo == removedCellphoneNo) {
                iterator.remove()
                viewersAdapter.notifyItemRemoved(position)
                AppLog.log("ViewersAdapter", "data: ${viewersAdapter.viewers}, data.size: ${viewersAdapter.viewers.size}")
              } else {
                position++
              }
            }
            // Rebinds every remaining row after the removals, then confirms the deletion in a
            // dialog.
            viewersAdapter.notifyItemRangeChanged(0, viewersAdapter.viewers.size)
            val deletedMessage = activity.resources.getString(R.string.viewers_management_deleted)
            activity.showMessageDialog(deletedMessage)
          }
        }
      }
    }
  }
}
