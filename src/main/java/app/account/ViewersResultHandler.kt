/*
 * Turns the result of a viewer-list request into the list shown on the viewers management screen.
 * Each result is a pair of a status string and a payload, and the progress indicator is hidden
 * before anything else. On success the payload, a JSON array of viewer objects, becomes Viewer
 * items. The entry whose cellphone number matches the stored profile name is moved to the front,
 * and the list is attached to the activity's recycler view. Error statuses show a retry or network
 * dialog, and "fail" is ignored.
 */
package app.account

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.build.DebugFlags
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.Viewer
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity
import java.util.Collections

/**
 * It implements the function type, so an instance can be passed straight to anything expecting a
 * callback on the status and payload pair.
 */
class ViewersResultHandler(private val activity: ViewersManagementActivity) : (Pair<String, Any?>) -> Unit {

    override fun invoke(result: Pair<String, Any?>) {
        // Progress is hidden before the status is checked, so every status, including ones no
        // branch matches, clears the spinner.
        activity.viewModel.hideProgress()
        val message = "[ResultApi]Type:${result.first}, Data:${result.second}"
        if (DebugFlags.enabled) {
            Log.e("::ViewersManagementActivity::", message)
        }

        when(result.first) {
            "success" -> {
                // The cast throws if a success payload is not a JsonArray. Each element is cast to
                // JsonObject below, and every listed field must hold a string value, or the
                // `asString` call fails.
                val viewersList = result.second as JsonArray
                var currentLoginProfileNumber = 0
                val myApplication = activity.applicationContext as MyApplication
                val svcUrl = myApplication.prefs.svrUrl
                // The resolved server type is matched against four fixed server addresses to get a
                // region label used as a preference key; any other value gives an empty label.
                val svrTypeString: String = when (myApplication.resolveServerType()) {
                    "https://was-usa.appserver.example:8443/HT/WAS" -> "USA"
                    "https://was-kor.appserver.example:8443/HT/WAS" -> "KOR"
                    "https://wasdev-kor.appserver.example:8443/HT/WAS" -> "KOR DEV"
                    "https://wasdev-usa.appserver.example:8443/HT/WAS" -> "USA DEV"
                    else -> ""
                }
                // The stored profile name is compared with each viewer's cellphone number, so it
                // is expected to hold that number.
                val currentLoginProfileId = myApplication.prefs.getProfileName(svrTypeString, svcUrl)
                val viewers = viewersList.mapIndexed { index, viewer ->
                    val viewersObject = viewer as JsonObject
                    val userName = viewersObject.get("user_nm").asString
                    val userCellPhoneNo = viewersObject.get("user_cellphone_no").asString
                    val loginDate = viewersObject.get("login_dt").asString
                    val userAgent = viewersObject.get("user_agent").asString
                    val lastCertDate = viewersObject.get("last_cert_dt").asString
                    val photoId = viewersObject.get("photo_id").asString
                    val viewerItem = Viewer(userName, userCellPhoneNo, loginDate, userAgent, lastCertDate, photoId)
                    // The last matching index wins if several viewers share the number, and with
                    // no match the index stays 0 so no swap happens. For example, with [A, B, C]
                    // and C matching, the swap gives [C, B, A], so A moves to the old slot of C
                    // rather than shifting down.
                    if (viewerItem.userCellphoneNo == currentLoginProfileId) { currentLoginProfileNumber = index }

                    viewerItem
                }.toMutableList()

                // The currently logged-in profile is shown first
                if (currentLoginProfileNumber != 0) Collections.swap(viewers, 0, currentLoginProfileNumber)

                // The list, the adapter and a new LinearLayoutManager are set on each success, so
                // a later result replaces what is shown.
                activity.viewersAdapter.viewers = viewers
                activity.binding.viewersRecyclerView.adapter = activity.viewersAdapter
                activity.binding.viewersRecyclerView.layoutManager = LinearLayoutManager(activity)
        }

            "was_error" -> { activity.showMessageDialog("${activity.resources.getString(R.string.common_try_again)} w: ${result.second}") }
            "http_error" -> { activity.showMessageDialog("${activity.resources.getString(R.string.common_try_again)} h: ${result.second}") }
            "network_error" -> { activity.showMessageDialog(activity.getString(R.string.common_check_your_network)) }
            "fail" -> {}
        }
    }

}
