/*
 * Handles single-argument callbacks of EventHistoryActivity, with kind choosing among a retry
 * click, paging load-state updates, a progress toggle and three result handlers that each take a
 * Pair of status string and data. The load-state branch decides which views appear (error message,
 * empty-list description, list and buttons) from the paging source's refresh state and the
 * adapter's item count. Each result handler first stops the loading indicator that the requesting
 * action started, then opens a viewer or shows a one-button dialog whose dismiss action is a
 * RefreshAction or UnitFunction instance. The argument is cast per kind, so callers must pass the
 * matching type.
 */
package app.event.action

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventMovie
import com.torlavio.remobell.model.EventThumbnail
import com.torlavio.remobell.ui.event.EventHistoryActivity
import java.io.File
import kotlin.jvm.internal.Lambda
import app.build.AppLog
import app.build.DebugFlags

// One class for several single-argument callbacks of EventHistoryActivity; kind picks which one runs.
class EventHistoryLambda(
    val activity: EventHistoryActivity,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type; the clicked view itself is not used.
                p1 as View
                if (DebugFlags.TAG_COND) {
                    Log.e("::EventHistoryActivity::", "initSearchOptionClickListener() :: buttonErrorRetry Button Click!!!")
                }
                // Hides the error views that branch 1 showed, restarts the indicator, and asks the
                // adapter to retry the failed load; the new load states then come back through
                // branch 1.
                activity.binding.apply {
                    confirmButton.visibility = View.GONE
                    messageText.visibility = View.GONE
                }
                activity.pagingViewModel.startLoading()
                activity.eventPagingAdapter.retry()
            }

            1 -> {
                p1 as CombinedLoadStates
                val activity = activity
                val itemCount = activity.eventPagingAdapter.itemCount
                val refreshStatesIsLoading = p1.refresh is LoadState.Loading
                val refreshStatesIsNotLoading = p1.refresh is LoadState.NotLoading
                val appendStatesIsLoading = p1.append is LoadState.Loading
                val appendStatesIsNotLoading = p1.append is LoadState.NotLoading
                val prependStatesIsLoading = p1.prepend is LoadState.Loading
                val prependStatesIsNotLoading = p1.prepend is LoadState.NotLoading

                AppLog.log("EventHistoryActivity", "[initView] itemCount:" + itemCount +
                    "\n, LoadState.refresh :: Loading => " + refreshStatesIsLoading +
                    "\nLoadState.refresh :: NotLoading=> " + refreshStatesIsNotLoading +
                    "\nLoadState.append :: Loading => " + appendStatesIsLoading +
                    "\nLoadState.append :: NotLoading => " + appendStatesIsNotLoading +
                    "\nLoadState.prepend :: Loading => " + prependStatesIsLoading +
                    "\nLoadState.prepend :: NotLoading => " + prependStatesIsNotLoading + "\n")

                // Both views use source.refresh, not the combined refresh, so they appear only
                // when the paging source's own refresh failed, and they always show or hide
                // together.
                activity.binding.confirmButton.visibility = if (p1.source.refresh is LoadState.Error) View.VISIBLE else View.GONE
                activity.binding.messageText.visibility = if (p1.source.refresh is LoadState.Error) View.VISIBLE else View.GONE

                // Only NotLoading and Loading are handled; an Error refresh changes nothing beyond
                // the two error views above.
                when {
                    p1.source.refresh is LoadState.NotLoading -> {
                        // A finished refresh stops the indicator and the pull-to-refresh spinner
                        // and hides the close button until the item count decides whether to show
                        // it again.
                        activity.pagingViewModel.stopLoading()
                        activity.binding.refreshLayout.isRefreshing = false
                        activity.binding.closeButton.visibility = View.GONE

                        when {
                            // With an empty list the description appears only after append reports
                            // the end of pagination, so an empty list that is still appending
                            // keeps it hidden; pull-to-refresh stays enabled only when the action
                            // button text equals currentDate.
                            activity.eventPagingAdapter.itemCount < 1 -> {
                                AppLog.log("EventHistoryActivity", "[addLoadStateListener] itemCount < 1")
                                if (p1.append.endOfPaginationReached) {
                                    AppLog.log("EventHistoryActivity", "append.endOfPaginationReached")
                                    activity.binding.descriptionLayout.visibility = View.VISIBLE
                                    activity.binding.refreshLayout.isEnabled =
                                        activity.currentDate == activity.binding.actionButton.text.toString()
                                }
                            }

                            else -> {
                                AppLog.log("EventHistoryActivity", "[addLoadStateListener] itemCount > 1")
                                // A null selectionMode value counts as not selecting, so the close
                                // button is shown.
                                if (activity.selectionMode.value == true) {
                                    AppLog.log("EventHistoryActivity", "[addLoadStateListener] _deleteMode.value is true")
                                    activity.binding.closeButton.visibility = View.GONE
                                } else {
                                    activity.binding.closeButton.visibility = View.VISIBLE
                                }
                                activity.binding.descriptionLayout.visibility = View.GONE
                                activity.binding.refreshLayout.isEnabled = true
                                activity.binding.listView.visibility = View.VISIBLE
                                activity.binding.closeButton.isEnabled = true
                                activity.binding.editButton.isEnabled = true
                            }
                        }
                    }

                    // Hiding the description here stops it from lingering from an earlier empty
                    // result while new data loads.
                    p1.source.refresh is LoadState.Loading -> {
                        AppLog.log("EventHistoryActivity", "[addLoadStateListener] ### LoadState.refresh is Loading.")
                        activity.binding.descriptionLayout.visibility = View.GONE
                    }
                }
            }

            2 -> {
                p1 as Boolean
                val activity = activity
                // True shows the progress bar and sets FLAG_NOT_TOUCHABLE so the window gets no
                // touches; false undoes both, so each true call needs a later false or the window
                // stays untouchable.
                if (p1) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            3 -> {
                val pair = p1 as Pair<*, *>
                val activity = activity
                // The indicator stops for any status, but only "success" does anything more; other
                // statuses return without a dialog.
                activity.pagingViewModel.stopLoading()

                if ((pair.first as String) == "success") {
                    val eventThumbnail = pair.second as EventThumbnail
                    val savePath = eventThumbnail.savePath

                    // A non-empty save path opens the thumbnail viewer; an empty one shows a
                    // try-again dialog instead.
                    if (savePath != "" && savePath.length > 0) {
                        activity.openThumbnailActivity(eventThumbnail)
                    } else {
                        activity.showOneButtonDialog(activity.resources.getString(R.string.common_try_again), UnitFunction.instance2)
                    }
                }
            }

            4 -> {
                val pair = p1 as Pair<*, *>
                val activity = activity
                activity.pagingViewModel.stopLoading()

                if ((pair.first as String) == "success") {
                    val dataMap = pair.second as Map<*, *>
                    // The file checked is the map's "path" entry, not the movie's savePath; the
                    // player opens only when that file exists on disk.
                    val path = "${dataMap["path"]}"
                    val eventMovie = dataMap["eventMovie"] as EventMovie
                    val savePath = eventMovie.savePath

                    if (savePath.length > 0) {
                        val exists = File(path).exists()
                        if (exists) {
                            activity.openPlayerActivity(eventMovie)
                        } else {
                            // Records both paths as Crashlytics custom keys, so they are attached
                            // to crash reports sent after this point.
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.setCustomKey("CRASHLYTICS_PATH", path)
                            crashlytics.setCustomKey("CRASHLYTICS_EVENT_MOVIE_PATH", savePath)
                            activity.showOneButtonDialog(activity.resources.getString(R.string.common_try_again), UnitFunction.instance3)
                        }
                    } else {
                        val str = activity.resources.getString(R.string.common_try_again)
                        activity.showOneButtonDialog(str, UnitFunction.instance4)
                    }
                }
            }

            else -> {
                val pair = p1 as Pair<*, *>
                val activity = activity
                activity.pagingViewModel.stopLoading()

                // "fail" only stops the indicator; every other status sets deleteSuccess to true,
                // even on errors, and shows a dialog with its own RefreshAction kind: 0 for
                // success, 5 for HTTP, 4 for network, and 1, 2 or 3 for server error codes.
                when (pair.first as String) {
                    "fail" -> {}
                    "success" -> {
                        if (DebugFlags.TAG_COND) {
                            Log.e("::EventHistoryActivity::", "[resEventDeleteFromByDay]")
                        }
                        activity.deleteSuccess.set(true)
                        activity.showOneButtonDialog(activity.resources.getString(R.string.event_msg_deleted_media), RefreshAction(activity, 0))
                    }

                    "http_error" -> {
                        // The second element is appended after " h: ", so a second value of 500
                        // gives the try-again text followed by " h: 500".
                        val concatObjects = activity.resources.getString(R.string.common_try_again) + " h: " + pair.second
                        activity.deleteSuccess.set(true)
                        activity.showOneButtonDialog(concatObjects, RefreshAction(activity, 5))
                    }

                    "network_error" -> {
                        activity.deleteSuccess.set(true)
                        activity.showOneButtonDialog(activity.getString(R.string.common_check_your_network), RefreshAction(activity, 4))
                    }

                    "was_error" -> {
                        activity.deleteSuccess.set(true)
                        // Two specific codes each get their own message with the try-again text
                        // appended; any other code is shown after " w: ".
                        if (pair.second == "7100") {
                            val byDayNothingMsg = activity.resources.getString(R.string.event_delete_all_by_day_nothing_msg)
                            val concatThree = byDayNothingMsg + " " +
                                activity.resources.getString(R.string.common_try_again)
                            activity.showOneButtonDialog(concatThree, RefreshAction(activity, 1))
                        } else if (pair.second == "7111") {
                            val byDayFailedMsg = activity.resources.getString(R.string.event_delete_all_by_day_failed_msg)
                            val concatThree = byDayFailedMsg + " " +
                                activity.resources.getString(R.string.common_try_again)
                            activity.showOneButtonDialog(concatThree, RefreshAction(activity, 2))
                        } else {
                            val concatObjects = activity.resources.getString(R.string.common_try_again) + " w: " + pair.second
                            activity.showOneButtonDialog(concatObjects, RefreshAction(activity, 3))
                        }
                    }
                }
            }
        }
    }
}
