/*
 * Runs one of several deferred actions chosen by kind, each casting context and payload to the
 * types its branch expects. Kind 0 and the else branch start a server-side deletion: each shows a
 * loading indicator, builds a request from the stored session key and the payload, then launches
 * the request on the view model's scope. Kind 1 launches work on the activity's lifecycle scope,
 * kind 2 returns a File, and kind 3 passes the device removal to a static call. Callers must pair
 * each kind with the matching context and payload types, or the casts throw ClassCastException.
 */
package app.event.action

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.model.MemberDeleteRequest
import api.model.PaidCloudResponse
import api.model.ReqEventDeleteInfoFromByDay
import app.viewmodel.deleteMemberLauncher
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.EventInfoUI
import com.torlavio.remobell.model.Viewer
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity
import com.torlavio.remobell.ui.event.EventHistoryActivity
import com.torlavio.remobell.ui.information.InformationDetailActivity
import androidx.datastore.preferences.core.Preferences.Key as DataStoreKey
import eventviewmodel.EventDeleteByDayLauncher
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.build.DebugFlags

// One class for several no-argument actions; kind picks which one runs.
class ActionLambda(
    val context: Context,
    val payload: Any?,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Every kind returns Unit except 2, whose result is the File value, so a caller expecting a
     * path must use kind 2.
     */
    override fun invoke(): Any {
        return when (kind) {

            0 -> {
                val activity = context as EventHistoryActivity
                if (DebugFlags.TAG_COND) {
                    Log.e("::EventHistoryActivity::", "startDeleteVideoAllByDay()")
                }
                // The string template turns an absent cam_id extra into the text "null" instead of
                // a null value.
                val camId = "${activity.intent.getStringExtra("cam_id")}"
                val myApplication = activity.applicationContext as MyApplication
                val sessionId = myApplication.prefs.prefKey
                val selectedDay = payload as String
                // Removes every slash from the selected day, so "a/b/c" becomes "abc" in the
                // request.
                val dateFormatted = selectedDay.replace("/", "")
                val reqEventDeleteInfoFromByDay = ReqEventDeleteInfoFromByDay(sessionId, camId, dateFormatted)
                // The indicator starts before the launch so it is visible while the delete runs;
                // EventHistoryLambda's result branches call stopLoading when a reply arrives.
                activity.pagingViewModel.startLoading()
                val eventViewModel = activity.eventViewModel
                if (DebugFlags.TAG_COND) {
                    Log.e("::EventViewModel::", "eventDeleteAllByDay()")
                }
                eventViewModel.viewModelScope.launch(block = EventDeleteByDayLauncher(
                    eventViewModel,
                    reqEventDeleteInfoFromByDay
                ))
                Unit
            }

            1 -> {
                val activity = context as EventHistoryActivity
                // The lifecycle scope cancels this coroutine when the activity is destroyed.
                activity.lifecycleScope.launch { EventHistoryLoader(
                    activity,
                    payload as java.util.ArrayList<EventInfoUI>
                ) }
                Unit
            }


            2 -> {
                val preferencesKeyStr = (payload as DataStoreKey<*>).name
                val preferencesKeyStr2 = "${preferencesKeyStr}.preferences_pb"
                val context2 = context.applicationContext
                // This only builds a File path and touches nothing on disk. For a key named abc
                // the result is filesDir/datastore/abc.preferences_pb.
                File(context2.filesDir, "datastore/$preferencesKeyStr2")
            }

            3 -> {
                // The comparison ignores case, so "YES" or "Yes" also gives true; any other value
                // gives false.
                val cpCam = (payload as PaidCloudResponse).paidCam.equals("yes", true)
                InformationDetailActivity.removeDevice(context as InformationDetailActivity, cpCam)
                Unit
            }

            else -> { // ViewersManagementActivity > viewerDelete()
                // The viewer's phone number goes both into the request body and to the launcher as
                // its own argument.
                val phoneNumber = (payload as Viewer).userCellphoneNo
                if (DebugFlags.TAG_COND) {
                    Log.e("::ViewersManagementActivity::", "viewerDelete")
                }
                val activity = context as ViewersManagementActivity
                val application = activity.applicationContext as MyApplication
                val sessionId = application.prefs.prefKey
                val request = MemberDeleteRequest(phoneNumber)
                val viewModel = activity.viewModel
                // Progress is shown before the coroutine starts, so it covers the whole request.
                viewModel.showProgress()

                viewModel.viewModelScope.launch {
                    deleteMemberLauncher(
                        viewModel,
                        sessionId,
                        request,
                        phoneNumber
                    )
                }
                Unit
            }
        }
    }
}
