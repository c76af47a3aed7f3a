/*
 * Drives ViewerProfileActivity, with the index fixed at construction choosing the branch and the
 * type of the argument. Index 0 checks a new profile name and launches the update request in the
 * view model's scope, and index 1 opens account deletion. Index 2 turns a blocking progress state
 * on or off, and 3 enables the change button while the input is non-empty. Other indexes receive
 * the request's status Pair; on success they save the new name locally and leave the screen.
 */
package app.account

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import api.model.ReqUpdateProfileNameInfo
import app.viewmodel.UpdateProfileNameLauncher
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity
import com.torlavio.remobell.ui.auth.account.ViewerProfileActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.build.AppLog
import app.build.DebugFlags

class ViewerProfileHandler(private val activity: ViewerProfileActivity, private val index: Int) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(v: Any?) {
    when (index) {
      0 -> {
        (v as View)
        AppLog.log("ViewerProfileActivity", "onChangeClick")
        // Spaces are removed from both names before comparing, so "Ann Lee" and "AnnLee" count as
        // the same name, and the length check below sees 6 characters, not 7.
        val currentProfileName = activity.binding.memEmailView.text.toString().replace(" ", "")
        val newProfileName = activity.viewModel.newProfileName.value.toString().replace(" ", "")
        AppLog.log("ViewerProfileActivity", "newProfileName:$newProfileName, newProfileName.length: ${newProfileName.length}")
        // The checks run in order and stop at the first match: empty, unchanged, then longer than
        // 15 characters. Only a name that passes all three reaches the request.
        when {
          newProfileName.isEmpty() -> {
            val message = activity.resources.getString(R.string.viewer_profile_msg_fields)
            activity.showMessageDialog(message)
          }
          currentProfileName == newProfileName -> {
            val message = activity.resources.getString(R.string.viewer_profile_msg_name_already_use)
            activity.showMessageDialog(message)
          }
          newProfileName.length > 15 -> {
            val message = activity.resources.getString(R.string.viewer_profile_msg_name_invalid)
            activity.showMessageDialog(message)
          }
          else -> {
            if (DebugFlags.isDebug) {
              Log.e("::ViewerProfileActivity::", "updateProfileName")
            }
            val application = activity.applicationContext as MyApplication
            val serverType = application.resolveServerType()
            var svrName = ""
            // Maps the resolved server address to a short server name, which serves as a key for
            // the stored profile name; an address that matches none keeps the initial value.
            when (serverType) {
              "https://was-kor.service.example:8443/HT/WAS" -> svrName = "KOR"
              "https://was-usa.service.example:8443/HT/WAS" -> svrName = "USA"
              "https://wasdev-kor.service.example:8443/HT/WAS" -> svrName = "KOR DEV"
              "https://wasdev-usa.service.example:8443/HT/WAS" -> svrName = "USA DEV"
            }
            val prefs = application.prefs
            val sessionId = prefs.prefKey
            val memNo = prefs.countryCode
            val oldCellphoneNo = prefs.getProfileName(svrName, activity.binding.deleteAccountView.text.toString())
            // The name sent is read again from the input field with spaces removed, while the
            // session and member values come from prefs.prefKey and prefs.countryCode.
            val body = ReqUpdateProfileNameInfo(sessionId, memNo, oldCellphoneNo, activity.binding.newProfileNameInput.text.toString().replace(" ", ""))

            // 2. API 호출
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(block = UpdateProfileNameLauncher(body, viewModel))
          }
        }
      }
      1 -> {
        (v as View)
        val intent = Intent(activity, DeleteAccountActivity::class.java)
        activity.activityLauncher.launch(intent)
      }
      2 -> {
        if (v as Boolean) {
          activity.binding.progressBar.visibility = View.VISIBLE
          // Making the window untouchable blocks further taps while the request runs, and the
          // false branch must clear the flag or the screen stays unresponsive.
          activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
          activity.binding.progressBar.visibility = View.GONE
          activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
      }
      3 -> {
        v as String
        val newViewerInputText = v
        val message = "newViewerInputText:" + newViewerInputText + ", newViewerInputText.length:" + newViewerInputText.length
        if (DebugFlags.isDebug) {
          Log.e("::ViewerProfileActivity::", message)
        }
        // The raw length is checked, so input made only of spaces enables the button but then
        // fails the empty-name check in index 0.
        if (newViewerInputText.length > 0)
          activity.binding.buttonChange.isEnabled = true
        else
          activity.binding.buttonChange.isEnabled = false
      }
      else -> {
        val result = v as Pair<*, *>

        val data = result.second
        when (result.first as String) {
          "network_error" -> {
          }
          "success" -> {
            // The success data is read as the request body type. Its newUserCellphoneNo is stored
            // as the profile name under the server name and the account text shown on screen, and
            // then the screen closes.
            val body = data as ReqUpdateProfileNameInfo
            val application = activity.applicationContext as MyApplication
            val serverType = application.resolveServerType()
            var svrName = ""
            when (serverType) {
              "https://was-kor.service.example:8443/HT/WAS" -> svrName = "KOR"
              "https://was-usa.service.example:8443/HT/WAS" -> svrName = "USA"
              "https://wasdev-kor.service.example:8443/HT/WAS" -> svrName = "KOR DEV"
              "https://wasdev-usa.service.example:8443/HT/WAS" -> svrName = "USA DEV"
            }
            application.prefs.saveProfileName(svrName, activity.binding.deleteAccountView.text.toString(), body.newUserCellphoneNo)
            activity.startOnBack2()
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
            // Code "0001" shows the name-in-use message, while any other failure code is shown as
            // it came.
            if (data == "0001") {
              val message = activity.resources.getString(R.string.viewer_profile_msg_name_already_use)
              activity.showMessageDialog(message)
            } else {
              activity.showMessageDialog(" w:$data")
            }
          }
        }
      }
    }
  }
}
