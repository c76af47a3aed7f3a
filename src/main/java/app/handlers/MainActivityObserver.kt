/*
 * Reacts to observed view-model results for the main screen, with each instance handling one kind
 * of result, chosen by the case index passed at construction. Index 0 toggles a busy state and
 * index 1 handles a device list, which may resume a pending push live view. Index 2 turns a push
 * streaming check into a stream URL request, and index 3 launches the player. Index 4 may show a
 * link list dialog, and any other index reads an init config that can swap the player activity.
 * Every result except the boolean arrives as a pair of a status string and a payload, and statuses
 * a branch does not list are ignored.
 */
package app.handlers

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import api.model.CanBeStreamingInfo
import api.model.ResStreamUrlInfo
import app.build.AppLog
import app.build.DebugFlags
import app.prefs.DeviceUtils
import app.prefs.DialogHelper
import app.prefs.LinkListDialog
import app.prefs.PreferencesFlowReader
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.R
import com.torlavio.remobell.RtspMainActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MainActivityObserver(activity: MainActivity, caseIndex: Int) : (Any?) -> Unit {
     /**
      * Starts at 0 but is overwritten in init, so the branch an instance runs is fixed by the
      * constructor argument.
      */
     private var caseIndex = 0
     private val activity: MainActivity

    init {
        this.caseIndex = caseIndex
        this.activity = activity
    }

    /** The error dialogs of the push live-view requests (cases 2 and 3): server status, network, HTTP code. */
    private fun showPushRequestError(result: Pair<*, *>) {
        // The status is cast to String, so a non-String first value throws, and a status outside
        // these three shows nothing. The payload goes into the message for was_error and
        // http_error with different markers, while network_error uses only the fixed string.
        when (result.first as String) {
            "was_error" -> {
                val errorMsg =
                    AppUtils.concatObjects(result.second, activity.resources.getString(R.string.common_try_again), " w: ")
                MainActivity.showConfirmDialog(activity, errorMsg, ConstantLambda.INSTANCE_2)
            }

            "network_error" -> {
                val errorMsg: kotlin.String =
                    activity.resources.getString(R.string.common_check_your_network)
                MainActivity.showConfirmDialog(activity, errorMsg, ConstantLambda.INSTANCE_0)
            }

            "http_error" -> {
                val errorMsg =
                    AppUtils.concatObjects(result.second, activity.resources.getString(R.string.common_try_again), "h: ")
                MainActivity.showConfirmDialog(activity, errorMsg, ConstantLambda.INSTANCE_1)
            }
        }
    }

    /**
     * Each branch casts obj without checking it, so a null value or a value of the wrong type for
     * this instance's index throws instead of being skipped.
     */
    override fun invoke(obj: Any?) {
        when (caseIndex) {
            0 ->  {
                if (obj as Boolean) {
                    if (DebugFlags.enabled) { Log.e(TAG, "viewModel.progress :: true")}

                    (activity.binding.progressBarMainActivity).setVisibility(View.VISIBLE)
                    // FLAG_NOT_TOUCHABLE makes the window ignore touches while the progress bar is
                    // visible. Only the false branch clears it, so each true must later be
                    // followed by a false, or the screen stays unresponsive.
                    activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    if (DebugFlags.enabled) {
                        Log.e(TAG, "viewModel.progress :: false")
                    }

                    (activity.binding.progressBarMainActivity).setVisibility(View.GONE)
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            1 -> {
                val result = obj as Pair<*, *>

                when (result.first as String) {
                    "success" -> {
                        run {
                            val returnValue = result.second as JsonArray
                            if (!returnValue.isEmpty()) {
                                DeviceUtils.parseToDevices2(returnValue).toMutableList()

                                // A pending push live view starts only when a non-empty device
                                // list arrives and the pending flag reads true; it then uses the
                                // cam id and code stored on the activity.
                                if (activity.pendingPushStream.get()) {
                                    activity.startLiveViewFromPush2(activity.camId, activity.code)
                                }
                            }
                        }
                    }

                    "was_error" -> {
                         run {
                            // Code 0018 only leads to a log line about an empty list. Other server
                            // codes, and the network, fail and http statuses, do nothing in this
                            // branch.
                            if (result.second == "0018") {
                                if (DebugFlags.enabled) {
                                    Log.e(TAG, "[resDataDeviceList] DeviceList is Empty.")
                                }
                            }
                        }
                    }

                    "network_error" -> {}

                    "fail" -> {}

                    "http_error" -> {}
                }
            }

            2 -> {
                val result_2 = obj as Pair<*, *>

                when (result_2.first as String) {
                    "success" -> {
                        run {
                            val returnValue = result_2.second as CanBeStreamingInfo

                            if (DebugFlags.enabled) {
                                Log.e(TAG, "startGetStreamUrl()")
                            }
                            // The request passes the stored prefKey, the cam id and the whole
                            // CanBeStreamingInfo object.
                            activity.viewModel.reqGetStreamUrlFromPush(
                                activity.app.prefs.prefKey,
                                returnValue.camId,
                                returnValue
                            )
                        }
                    }

                    "was_error", "network_error", "http_error" -> showPushRequestError(result_2)

                    "fail" -> {
                        if (DebugFlags.enabled) {
                            Log.e(TAG, "resDataCanBeStreamingFromPush_observe :: FAIL")
                        }
                    }
                }
            }

            3 -> {
                val result_3 = obj as Pair<*, *>

                when (result_3.first as String) {
                    "success" -> {
                         run {
                            val returnValue3Data = result_3.second as ResStreamUrlInfo

                            AppLog.log("MainActivity", "StreamUrlInfo: $returnValue3Data")

                            val streamUrlInfo = returnValue3Data.streamUrlInfo
                            // Each of these three !! reads throws if the response lacks the
                            // streaming info, the message time or the live-view flag, and in that
                            // case no player is launched.
                            val canBeStreamInfo = returnValue3Data.canBeStreamInfo!!
                            val msgTime = returnValue3Data.msgTime!!
                            val isLiveView = returnValue3Data.liveView!!

                            // Opens the live view player with the received stream information
                            AppLog.log("MainActivity", "openLiveViewActivity")
                            // The player intent is whatever playerActivity holds at this moment;
                            // the init config branch may already have replaced it with the RTSP
                            // activity.
                            val intent = activity.playerActivity
                            AppLog.log("MainActivity", "intent : $intent")
                            // The system class loader is set for the extras before the parcelable
                            // stream info is bundled, and the same info's url is also sent as a
                            // plain extra.
                            intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
                            val bundle = Bundle()
                            bundle.putParcelable("stream_url_info", streamUrlInfo)
                            intent.putExtra("bundle_stream_url_info", bundle)
                            intent.putExtra("url", streamUrlInfo.url)
                            intent.putExtra("msg_id", canBeStreamInfo.objectId)
                            intent.putExtra("msg_time", msgTime)
                            intent.putExtra("msg_camId", canBeStreamInfo.camId)
                            intent.putExtra("msg_cam_model", canBeStreamInfo.camModelName)
                            intent.putExtra("msg_cam_nm", canBeStreamInfo.camName)
                            intent.putExtra("live_view", isLiveView)
                            // Launched through the activity's result launcher, so the player's
                            // outcome goes to the callback that launcher was registered with.
                            activity.liveViewLauncher.launch(intent)
                        }
                    }

                    "was_error", "network_error", "http_error" -> showPushRequestError(result_3)

                    "fail" -> {
                        if (DebugFlags.enabled) {
                            Log.e(TAG, "resDataStreamUrlFromPush_observe :: FAIL")
                        }
                        // Here fail also shows a try-again dialog, whereas in case 2 fail only
                        // logs.
                        MainActivity.showConfirmDialog(activity, activity.resources.getString(R.string.common_try_again), ConstantLambda.INSTANCE_2)
                    }
                }
            }

            4 -> {
                val result_h = obj as Pair<*, *>

                when (result_h.first as String) {
                    "success" -> {
                        // The payload's string form is parsed by Gson as a JSON list. The cast to
                        // List<String> is unchecked, so an item that is not a string only fails
                        // later, when it is read as a string.
                        val urlList = result_h.second.toString()

                        val e1 = Gson()
                        val returnValue4Data = e1.fromJson(urlList, List::class.java) as List<String>

                        if (!returnValue4Data.isEmpty()) {
                            val mFormat: DateFormat =
                                SimpleDateFormat("yyyyMMdd")
                            val nowCal = Calendar.getInstance()
                            // nowCal marks the day seven days ago, and the dialog stays hidden
                            // while the stored no-show date is later than that day.
                            nowCal.add(Calendar.DAY_OF_MONTH, -7)

                            var noShowTimePref: Date?
                            if (runBlocking(Dispatchers.IO, PreferencesFlowReader(activity.app.prefs)) as String != "") {
                                noShowTimePref = Date(
                                    runBlocking(
                                        Dispatchers.IO,
                                        PreferencesFlowReader(activity.app.prefs)
                                    ) as String
                                )
                            } else {
                                // With no stored date, ten days ago is used; that always falls
                                // before the seven-day mark, so the dialog shows.
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DAY_OF_MONTH, -10)
                                noShowTimePref = cal.getTime()
                            }
                            // Comparing eight-digit yyyyMMdd strings orders whole days the same
                            // way the calendar does, and the time of day is dropped. For example,
                            // a stored date three days ago formats later than seven days ago, the
                            // comparison is positive, and only the log runs. A date exactly seven
                            // days ago compares equal, so the dialog shows.
                            if ((mFormat.format(noShowTimePref)!!.compareTo(mFormat.format(nowCal.getTime())) > 0)) {
                                if (DebugFlags.enabled) {
                                    Log.e(
                                        TAG,
                                        "noShowTimePref : " + mFormat.format(noShowTimePref) + ", " +
                                                "nowCal.time : " + mFormat.format(nowCal.getTime())
                                    )
                                }
                            } else {
                                if (DebugFlags.enabled) {
                                    Log.e(
                                        TAG,
                                        "noShowTimePref : " + mFormat.format(noShowTimePref) + ", " +
                                                "nowCal.time : " + mFormat.format(nowCal.getTime())
                                    )
                                }
                                // Touching outside does not close this dialog. It is dismissed
                                // here on a list item click, and the positive and negative
                                // handlers do nothing.
                                val urlAlertDialog = LinkListDialog(activity)
                                urlAlertDialog.layoutType = 1
                                urlAlertDialog.setCanceledOnTouchOutside(false)
                                urlAlertDialog.getWindow()!!.setBackgroundDrawableResource(R.drawable.background_white_radius_40)
                                urlAlertDialog.layoutType = 1

                                urlAlertDialog.linkList = returnValue4Data
                                urlAlertDialog.dialogHelper = object : DialogHelper {
                                    override fun getDialog(): Dialog? {
                                        return urlAlertDialog
                                    }

                                    override fun onClickPositiveListener(
                                        view: View?,
                                        vararg objects: kotlin.Any?
                                    ) {
                                    }

                                    override fun onClickNegativeListener(
                                        view: View?,
                                        vararg objects: kotlin.Any?
                                    ) {
                                    }

                                    override fun onClickListItemListener(
                                        view: View?,
                                        vararg objects: kotlin.Any?
                                    ) {
                                        urlAlertDialog.dismiss()
                                    }
                                }
                                urlAlertDialog.show()
                            }
                        }
                    }
                }
            }

            else -> {
                val result_GetInitConfig = obj as Pair<*, *>
                if (result_GetInitConfig.first as String == "success") {
                    // The !! throws if a success result carries a null config.
                    val resInitConfig: Any = result_GetInitConfig.second!!
                    val aa: StringBuilder = StringBuilder()
                    aa.append("InitConfig:")
                    aa.append(resInitConfig)
                    if (DebugFlags.enabled) {
                        Log.e(TAG, aa.toString())
                    }

                    // The config's string form has its quotes and braces removed and is split on
                    // colons, keeping the first and last pieces. For example, {"FFMPEG":"false"}
                    // becomes FFMPEG:false, which matches and swaps the player. With
                    // {"A":"x","FFMPEG":"false"} the first piece is A, so nothing changes.
                    val aa1: kotlin.String = resInitConfig.toString().replace("\"", "")
                        .replace("{", "").replace("}", "")
                        .split(":").first()
                    val bb: kotlin.String = resInitConfig.toString().replace("\"", "")
                        .replace("{", "").replace("}", "")
                        .split(":").last()
                    if (aa1 == "FFMPEG" && bb == "false") {
                        // Changes only the intent that the stream URL success branch reads later;
                        // a player that is already running is unaffected.
                        activity.playerActivity =
                            Intent(activity.mainActivity, RtspMainActivity::class.java)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "::MainActivity::"
    }
}
