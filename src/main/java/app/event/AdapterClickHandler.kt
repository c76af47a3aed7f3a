/*
 * Handles a click on one row of a list, choosing its behaviour from a type code fixed at
 * construction: 0 for an event history row, 1 for a time zone row, and any other value for a
 * viewer row. The adapter and the data it receives are cast to the types that code expects, so a
 * mismatched pair fails with a cast error when clicked. Event rows either toggle selection or open
 * the event's media, downloading it first when no local copy exists; time zone rows forward to the
 * adapter's listener; viewer rows may ask to confirm a deletion.
 */
package app.event

import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.build.AppLog
import app.build.DebugFlags
import app.event.action.ActionLambda
import app.event.action.DialogButtonHandler
import app.event.action.DialogLeftClickHandler
import app.prefs.DeviceUtils
import app.prefs.MessageDialog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.EventInfoUI
import com.torlavio.remobell.model.EventMovie
import com.torlavio.remobell.model.EventThumbnail
import com.torlavio.remobell.model.TimeZoneInfo
import com.torlavio.remobell.model.Viewer
import com.torlavio.remobell.ui.adapter.RegTimezoneAdapter
import com.torlavio.remobell.ui.adapter.ViewersAdapter
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity
import com.torlavio.remobell.ui.event.EventHistoryActivity
import eventviewmodel.EventMovieDownloadLauncher
import java.io.File
import kotlinx.coroutines.launch

class AdapterClickHandler(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val data: Parcelable,
    private val type: Int
) : (View) -> Unit {

    /**
     * Viewer rows always use type 2, which reaches the default branch of invoke.
     */
    constructor(position: Int, adapter: ViewersAdapter, viewer: Viewer)
            : this(adapter, position, viewer, 2)

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val adapter = adapter as EventPagingAdapter
                val eventInfoUI = data as EventInfoUI
                val eventInfo: EventInfo = eventInfoUI.eventInfo

                // While the adapter's loading flag is set, a click toggles the row's selection
                // instead of opening its media.
                if (adapter.loading.get()) {
                    AppLog.log("EventPagingAdapter", "[markEventInfoAsSelect]")

                    val currentItem = adapter.snapshot()[position] as EventInfoUI?
                    if (currentItem != null) {
                        val item = adapter.snapshot()[position] as EventInfoUI?
                        currentItem.selectState = !(item != null && item.selectState)
                    }

                    // The change is notified before adapter.items is updated, and the later reads
                    // see the flipped state.
                    adapter.notifyItemChanged(position, null)

                    val updatedItem = adapter.snapshot()[position] as EventInfoUI?
                    AppLog.log(
                        "EventPagingAdapter",
                        "[markEventInfoAsSelect] position:$position, state: ${updatedItem?.selectState}"
                    )

                    val selectedItem = adapter.snapshot()[position] as EventInfoUI?
                    val items = adapter.items
                    // adapter.items tracks the selected rows: the clicked item is added when it
                    // ends up selected and removed otherwise.
                    if (selectedItem != null && selectedItem.selectState) {
                        items.add(eventInfoUI)
                        AppLog.log(
                            "EventPagingAdapter",
                            "[onBindViewHolder] deleteMode :: true :: eventInfoUI: $eventInfoUI, position: $position"
                        )
                    } else {
                        items.remove(eventInfoUI)
                    }
                } else {
                    val thumbnail = eventInfo.thumbnail
                    // Rows without a thumbnail ignore the click.
                    if (thumbnail != null) {
                        val listener = view
                        AppLog.log("EventHistoryActivity", "eventPagingAdapter.onClick()")
                        // A movieFile of "Y" in any letter case picks the video path; any other
                        // value opens the still image.
                        val isMovie = eventInfo.movieFile.equals("Y", ignoreCase = true)
                        val activity = listener.context as EventHistoryActivity
                        if (isMovie) {
                            AppLog.log("EventHistoryActivity", "getEventMediaDown_Movie()")
                            val prefs = (activity.applicationContext as MyApplication).prefs
                            val sessionId = prefs.prefKey
                            val deviceId = prefs.countryCode
                            // The value read from countryCode acts as the device id for the local
                            // path and the download; when it is empty nothing happens.
                            if (deviceId.length > 0) {
                                val path = DeviceUtils.getEventVideoPath(deviceId, eventInfo.camId, eventInfo.modDate)
                                // An existing file is opened straight away; otherwise the paging
                                // view model starts loading and EventMovieDownloadLauncher runs in
                                // the event view model's scope with the same path.
                                if (File(path).exists()) {
                                    AppLog.log("EventHistoryActivity", "File(path) exist. path: $path")
                                    adapter.onItemClick(EventMovie(path, eventInfo))
                                } else {
                                    activity.pagingViewModel.startLoading()
                                    val eventViewModel = activity.eventViewModel
                                    eventViewModel.viewModelScope.launch(
                                        block = EventMovieDownloadLauncher(
                                            eventViewModel, sessionId, deviceId, eventInfo, path
                                        )
                                    )
                                    AppLog.log("EventHistoryActivity", "path: $path")
                                }
                            }
                        } else {
                            AppLog.log("EventHistoryActivity", "getEventMediaDown_Thumbnail")
                            val prefs = (activity.applicationContext as MyApplication).prefs
                            val sessionId = prefs.prefKey
                            val deviceId = prefs.countryCode
                            if (deviceId.length > 0) {
                                val path = DeviceUtils.getEventImagePath(deviceId, eventInfo.camId, eventInfo.modDate)
                                if (File(path).exists()) {
                                    AppLog.log("EventHistoryActivity", "File(path) exist. path: $path")
                                    adapter.onItemClick(EventThumbnail(path, eventInfo))
                                } else {
                                    activity.pagingViewModel.startLoading()
                                    val eventViewModel = activity.eventViewModel
                                    // Unlike the movie branch, the thumbnail download is a direct
                                    // call on the event view model.
                                    eventViewModel.downloadThumbnail(path, sessionId, deviceId, eventInfo)
                                    AppLog.log("EventHistoryActivity", "path: $path")
                                }
                            }
                        }
                    }
                    eventInfo.thumbnail
                }
            }

            // The row's TimeZoneInfo and position go unchanged to the adapter's timezoneListener.
            1 -> {
                (adapter as RegTimezoneAdapter).timezoneListener
                    .onTimezoneSelected(view, position, data as TimeZoneInfo)
            }

            else -> {
                val adapter = adapter as ViewersAdapter

                val clickMessage = "[viewer.click] position: $position"
                if (DebugFlags.enabled) {
                    Log.e("::ViewersAdapter::", clickMessage)
                }

                val listener = adapter
                val viewer = data as Viewer
                val activity = listener.context as ViewersManagementActivity
                val application = activity.applicationContext as MyApplication
                val prefs = application.prefs
                // The user id is read from the svrUrl preference, while the server address comes
                // from the application.
                val userId = prefs.svrUrl
                val svrUrl = application.serverUrl
                // Region label for the configured server
                val serverName = when (svrUrl) {
                    "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                    "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                    "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                    "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                    else -> ""
                }
                // An unlisted server address yields an empty label, which is still passed to
                // getProfileName with the user id.
                val profileName = prefs.getProfileName(serverName, userId)

                val profileMessage = "[initClickListener]profileName:$profileName, " +
                        "viewer_cellphone_no:${viewer.userCellphoneNo}"
                if (DebugFlags.enabled) {
                    Log.e("::ViewersManagementActivity::", profileMessage)
                }

                // Clicking the viewer whose number equals the profile name does nothing; any other
                // viewer gets a delete confirmation dialog.
                if (profileName != viewer.userCellphoneNo) {
                    val message = activity
                        .resources
                        .getString(R.string.viewers_management_confirm_delete, viewer.userCellphoneNo)

                    // The numeric codes given to ActionLambda, the dialog and its handlers are
                    // passed through as they stand.
                    val confirmAction = ActionLambda(activity, viewer, 4)
                    MessageDialog(activity).apply {
                        messageText = message
                        dialogType = 2
                        dismissListener = DialogLeftClickHandler(this, confirmAction, 22)
                        resultCallback = DialogButtonHandler(this, 6)
                        show()
                    }
                }
            }
        }
    }
}
