/*
 * Routes the results of several registration requests to the camera registration check screen.
 * Each instance is bound to one caseIndex. When invoked with a value from its stream, it either
 * toggles a view's visibility or unpacks a (type, payload) pair and reacts to the type string.
 * Every outcome dialog goes through activity.showMessageDialog with a CamCheckRegistrationCallback
 * or CamCheckRetryCallback that carries a branch index, and each dialog is preceded by setting
 * activity.resultPosted to true. Cases share state on the activity: the device-list case writes
 * statusCode and chimeViewModel.pendingItems, which case 0 and case 8 read later, and cases 3, 5
 * and the final branch write matchedDeviceId.
 */
package app.registration.callbacks

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.model.SetChimeMappingRequest
import app.chime.fetchChimeInfoLoader
import com.google.gson.JsonArray
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ReqChimeMappingInfo
import com.torlavio.remobell.model.ResRegCamApp
import com.torlavio.remobell.model.ResRegChimeApp
import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity
import app.prefs.DeviceUtils
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.build.AppLog
import app.build.DebugFlags

/**
 * Observer callback of the registration check screen; [caseIndex] selects which
 * result stream (as a type/payload pair or a loading flag) this instance handles.
 */
@Suppress("UNCHECKED_CAST", "SuspiciousIndentation", "NAME_SHADOWING")
class RegCamCheckResultHandler(
    private val activity: RegCamCheckRegistrationActivity,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Dispatches on the caseIndex fixed at construction, so one instance only ever runs a single
     * branch, and p1 must have that branch's expected shape. The casts are not checked at compile
     * time but are checked at run time. Invoke throws if a Pair is expected and something else
     * arrives, if cases 1 or 2 get null or a non-Boolean, or if a pair's first element is null or
     * not a String.
     */
    override fun invoke(p1: Any?) {
        // Indexes 0 and 3 to 8 take a (type, payload) Pair and 1 and 2 take a Boolean. Every other
        // value, negative ones included, falls to the final else, which also takes a Pair. The
        // type strings handled are success, was_error, http_error, network_error and fail, though
        // not every case has an arm for each. An unlisted type matches no arm and changes nothing
        // beyond the loading state.
        when (this.caseIndex) {
            // Case 0 increments activity.pendingIndex for every result before branching, whatever
            // its type, so error results advance the count too. The second element is a Boolean on
            // success and an error detail otherwise. This case does not hide loading on entry,
            // unlike cases 3 to 8.
            0 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.pendingIndex++
                    when (resultApi.first as String) {
                        "success" -> {
                            // Only a success whose payload is true can lead to a dialog. A false
                            // payload is logged and otherwise ignored, although pendingIndex has
                            // already been incremented for it.
                            val registered = resultApi.second as Boolean
                            AppLog.log(
                                activity::class.java.simpleName,
                                "[regViewModel.resFwUpdateStatus: $registered]"
                            )
                            if (registered) {
                                // The log records the incremented count so the comparison below
                                // can be followed when tracing.
                                AppLog.log(
                                    activity::class.java.simpleName,
                                    "resFwUpdateStatus:: fwUpdateCount: " + activity.pendingIndex
                                )
                                // statusCode holds the chime count written by the device-list
                                // case, so the success dialog waits until that many case-0 results
                                // have arrived. Example, if pendingIndex starts at 0: two chimes
                                // give statusCode 2. The first true result makes pendingIndex 1
                                // and shows nothing; the second makes it 2 and shows the dialog.
                                // With no chimes, statusCode is 0 and every true result shows the
                                // dialog. Once pendingIndex has passed a non-zero statusCode,
                                // later results show nothing.
                                if (activity.statusCode == activity.pendingIndex || activity.statusCode == 0) {
                                    // resultPosted is set to true immediately before each dialog
                                    // in this class, and nothing here sets it back.
                                    activity.resultPosted.set(true)
                                    // Index 0 is the only CamCheckRegistrationCallback index used
                                    // for a success message in this case.
                                    activity.showMessageDialog(
                                        message = activity.resources.getString(R.string.reg_device_success),
                                        callback = CamCheckRegistrationCallback(
                                            activity,
                                            0
                                        )
                                    )
                                }
                            }
                        }

                        "was_error" -> {
                            // The raw error detail follows a w: marker and is converted with
                            // toString, so a null detail prints as the text null.
                            val msg =
                                activity.resources.getString(R.string.common_try_again) + " w: " + resultApi.second.toString()
                            activity.resultPosted.set(true)
                            // Every was_error result in case 0 shares index 1, whatever detail it
                            // carries.
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    1
                                )
                            )
                        }

                        "http_error" -> {
                            // http_error appends its detail by string concatenation after an h:
                            // marker, which also renders a null detail as null, and uses index 3.
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.common_try_again) + " h: " + resultApi.second,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    3
                                )
                            )
                        }

                        "network_error" -> {
                            // Network errors show a fixed check-network message with no detail
                            // appended and use index 2.
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    2
                                )
                            )
                        }

                        "fail" -> {
                            // fail maps to the firmware-update-failed string rather than the
                            // generic retry text, with index 4. Like the other error arms, it
                            // shows a dialog no matter how pendingIndex compares with statusCode.
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.reg_fw_update_failed),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    4
                                )
                            )
                        }
                    }
                    // The let block's value is discarded. Ending with Unit keeps the block's type
                    // fixed whichever arm of the inner when ran, and a type matching no arm falls
                    // through to here.
                    Unit
                }
            }

            // Case 1 mirrors a Boolean loading flag onto the progress bar. True shows it; false
            // uses GONE, so the bar is removed from layout rather than just hidden.
            1 -> {
                // A null value throws here instead of being treated as false.
                val isLoading = p1 as Boolean
                activity.binding.progressBar.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }

            // Case 2 applies the same kind of Boolean to the title text, so the title is visible
            // only while the flag is true and takes no layout space otherwise.
            2 -> {
                val isLoading = p1 as Boolean
                activity.binding.textViewTitle.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }

            // Case 3 handles a camera registration check and hides loading first for every
            // outcome. It has no http_error arm, so a pair of that type, or of any other unlisted
            // type, does nothing more.
            3 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.regViewModel.hideLoading()
                    when (resultApi.first as String) {
                        "success" -> {
                            // The payload must be a ResRegCamApp. Its three fields are copied into
                            // locals only to build the debug line.
                            val data = resultApi.second as ResRegCamApp
                            val registered = data.registered
                            val camMac = data.camMac
                            val camId = data.camId
                            val reqString = "registered: $registered, cam_mac:$camMac, cam_id:$camId"
                            // Logs with Log.e only when DebugFlags.enabled is true; otherwise
                            // reqString is built and dropped.
                            if (DebugFlags.enabled) {
                                Log.e(
                                    "::RegCamCheckRegistrationActivity::",
                                    reqString
                                )
                            }
                            // registered is compared to Y ignoring case, so a lower-case y also
                            // counts. The flow continues only if camId is non-null and non-empty
                            // and camMac is non-empty. Any other combination ends silently here
                            // with no dialog, unlike case 5, which shows a failure dialog for the
                            // same inputs.
                            if (data.registered.equals("Y", true)) {
                                val camId = data.camId
                                if (!camId.isNullOrEmpty() && data.camMac.isNotEmpty()) {
                                    // getDeviceList is started before matchedDeviceId is written.
                                    // The device-list case in this class never reads
                                    // matchedDeviceId; it matches cameras by the device_mac intent
                                    // extra instead.
                                    RegCamCheckRegistrationActivity.getDeviceList(activity)
                                    activity.matchedDeviceId = camId
                                }
                            }
                        }

                        "was_error" -> {
                            // Known server codes are compared as strings to pick a specific
                            // message. Because when compares with equals, a payload that is not a
                            // String, such as the number 5, falls to else. Example: 0012 selects
                            // reg_cam_input_ap_info_already_registered_mac, while an unlisted 0099
                            // gives the retry text followed by w: 0099.
                            val msg: String = when (resultApi.second) {
                                "0005" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_missed_parameter)
                                }

                                "0006" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_available_request)
                                }

                                "0018" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_exist_pinnumber)
                                }

                                "0002" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_server_timeout)
                                }

                                "0012" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_already_registered_mac)
                                }

                                "0031" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_unregistered_mac)
                                }

                                else -> {
                                    // The fallback keeps the raw code visible in the dialog so
                                    // unlisted codes can still be told apart.
                                    activity.resources.getString(R.string.common_try_again) + " w: " + resultApi.second
                                }
                            }
                            // All was_error codes in case 3 share index 5, whichever message was
                            // chosen.
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    5
                                )
                            )
                        }

                        "network_error" -> {
                            // The setup-failure and check-network strings are joined with no
                            // separator, then the detail is appended after h:, even though this
                            // arm is network_error. A null detail prints as null.
                            val msg = activity.resources.getString(R.string.reg_cam_fail_setup) + activity.resources.getString(
                                R.string.common_check_your_network
                            ) + " h: " + resultApi.second
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    7
                                )
                            )
                        }

                        "fail" -> {
                            // fail shows the check-network-password string with index 6, while
                            // network_error uses index 7. Neither continues to the device list.
                            val msg =
                                activity.resources.getString(R.string.reg_cam_input_ap_info_check_network_password)
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    6
                                )
                            )
                        }
                    }
                    Unit
                }
            }

            // Case 4 receives the device list as a JsonArray. On success it either hands the list
            // to the chime flow or links the camera named by the device_mac extra to every chime.
            // Error types show a dialog, and fail does nothing beyond the loading already hidden
            // on entry.
            4 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.regViewModel.hideLoading()
                    when (resultApi.first as String) {
                        "success" -> {
                            val array = resultApi.second as JsonArray
                            // An empty list only writes a debug line. No dialog is shown and
                            // statusCode and pendingItems keep their previous values.
                            if (array.size() == 0) {
                                if (DebugFlags.enabled) {
                                    Log.e(
                                        "::RegCamCheckRegistrationActivity::",
                                        "device List Empty."
                                    )
                                }
                            } else {
                                // Declared without a value. The non-Chime path assigns it on every
                                // route before the final when reads it: 1 for no chimes, 0 after
                                // the chime loop, -1 when chimes exist but no camera matched.
                                var settingChimeStatus: Int
                                // The cast to ArrayList is checked at run time only against the
                                // ArrayList class. Element types are not checked until the loops
                                // below test them.
                                val itemList = DeviceUtils.parseToDevices2(array) as ArrayList<HomeListInfo>

                                // The same list object is stored on chimeViewModel.pendingItems,
                                // from which case 8 reads it back for RemoBellS and RemoBellW. A
                                // later non-empty list replaces it.
                                activity.chimeViewModel.pendingItems = itemList as ArrayList<Any>
                                // getStringExtra returns null when the extra is absent, and
                                // toString turns that into the text null. That text matches none
                                // of the model names below and takes the non-Chime path.
                                val selectModel =
                                    activity.intent.getStringExtra("select_model").toString()
                                AppLog.log(
                                    activity::class.java.simpleName,
                                    "[resDataDeviceList_observe]selectModel:$selectModel"
                                    )
                                // Only the exact text Chime takes the first path; comparison is
                                // case-sensitive.
                                if (selectModel == "Chime") {
                                    // Chime registration hands the parsed list to
                                    // settingAllCamLinkOnCoroutine in the activity's
                                    // lifecycleScope, which is cancelled when the activity is
                                    // destroyed. This path shows no dialog here and does not touch
                                    // statusCode.
                                    activity.lifecycleScope.launch {
                                        settingAllCamLinkOnCoroutine(
                                            activity,
                                            itemList
                                        )
                                    }
                                } else {
                                    AppLog.log(
                                        activity::class.java.simpleName,
                                        "settingAllChimeLinkOn"
                                    )
                                    // Loading is shown for the scan and hidden again after the
                                    // firmware checks and mapping requests below have been
                                    // started, before the status dialog is chosen.
                                    activity.regViewModel.showLoading()
                                    // The target camera's MAC comes from the device_mac extra. An
                                    // absent extra becomes the text null, which matches no device,
                                    // so camId stays empty.
                                    val getIntentMac =
                                        activity.intent.getStringExtra("device_mac").toString()
                                    AppLog.log(
                                        activity::class.java.simpleName,
                                        "[settingAllChimeLinkOn]getIntentMac:$getIntentMac"
                                    )
                                    // camId and camModelName stay empty strings unless a camera's
                                    // MAC matches. The empty-camId test and the model substring
                                    // tests below depend on that default.
                                    var camId = ""
                                    var camModelName = ""
                                    // Both lists are rebuilt on each call, so nothing carries over
                                    // from an earlier device-list result.
                                    val camList = arrayListOf<HomeListInfo>()
                                    val chimeList = arrayListOf<HomeListInfo>()
                                    // Splits the list by subtype: the six camera types go to
                                    // camList, Chime goes to chimeList, and any other subtype is
                                    // dropped. The first matching arm wins, so if one of these
                                    // types extends another, the earlier arm takes it.
                                    for (item: HomeListInfo in itemList) {
                                        when (item) {
                                            is HomeListInfo.DoorCam3 -> {
                                                camList.add(item)
                                            }

                                            is HomeListInfo.DoorCam2 -> {
                                                camList.add(item)
                                            }

                                            is HomeListInfo.DoorCam -> {
                                                camList.add(item)
                                            }

                                            is HomeListInfo.RemoBellS -> {
                                                camList.add(item)
                                            }

                                            is HomeListInfo.RemoBellW -> {
                                                camList.add(item)
                                            }

                                            is HomeListInfo.RemoBell -> {
                                                camList.add(item)
                                            }

                                            is HomeListInfo.Chime -> {
                                                chimeList.add(item)
                                            }

                                            else -> {}
                                        }
                                    }
                                    // statusCode becomes the chime count before any firmware check
                                    // below is started. With no chimes it is 0, which case 0
                                    // treats as showing the dialog on any true result.
                                    activity.statusCode = chimeList.size
                                    // The message string is built every time but only written when
                                    // DebugFlags.enabled is true.
                                    val messageCam = "[settingAllChimeLinkOn]camList:$camList, chimeList:$chimeList"
                                    if (DebugFlags.enabled) {
                                        Log.e(
                                            "::RegCamCheckRegistrationActivity::",
                                            messageCam
                                        )
                                    }

                                    // Linear search for the first camera whose MAC equals the
                                    // intent MAC ignoring case. Each arm casts camList[i] to its
                                    // own type to read deviceInfo. stop ends the loop after the
                                    // first match, so a later camera with the same MAC cannot
                                    // overwrite camId or camModelName.
                                    for (i in camList.indices) {
                                        AppLog.log(
                                            activity::class.java.simpleName,
                                            "for(i in camList.indices) start"
                                        )
                                        // stop is reset for each camera and set only on a match.
                                        var stop = false
                                        when (camList[i]) {
                                            is HomeListInfo.DoorCam3 -> {
                                                // The comparison ignores case, so lower-case and
                                                // upper-case spellings of the same MAC are equal.
                                                if ((camList[i] as HomeListInfo.DoorCam3).deviceInfo.mac.equals(
                                                        getIntentMac,
                                                        true
                                                    )
                                                ) {
                                                    // deviceId and modelName come from the same matched
                                                    // record. modelName later picks the delay and
                                                    // decides whether chime mapping requests are sent.
                                                    camId = (camList[i] as HomeListInfo.DoorCam3).deviceInfo.deviceId
                                                    camModelName = (camList[i] as HomeListInfo.DoorCam3).deviceInfo.modelName
                                                    stop = true
                                                } else {
                                                    // Non-matching cameras are only logged by type name,
                                                    // and the search moves to the next one.
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "DevicesInfo.DoorCam3"
                                                    )
                                                }
                                            }

                                            is HomeListInfo.DoorCam2 -> {
                                                // Same match-and-copy step for the DoorCam2 type.
                                                if ((camList[i] as HomeListInfo.DoorCam2).deviceInfo.mac.equals(
                                                        getIntentMac,
                                                        true
                                                    )
                                                ) {
                                                    camId = (camList[i] as HomeListInfo.DoorCam2).deviceInfo.deviceId
                                                    camModelName = (camList[i] as HomeListInfo.DoorCam2).deviceInfo.modelName
                                                    stop = true
                                                } else {
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "DevicesInfo.DoorCam2"
                                                    )
                                                }
                                            }

                                            is HomeListInfo.DoorCam -> {
                                                // Same match-and-copy step for the DoorCam type.
                                                if ((camList[i] as HomeListInfo.DoorCam).deviceInfo.mac.equals(
                                                        getIntentMac,
                                                        true
                                                    )
                                                ) {
                                                    camId = (camList[i] as HomeListInfo.DoorCam).deviceInfo.deviceId
                                                    camModelName = (camList[i] as HomeListInfo.DoorCam).deviceInfo.modelName
                                                    stop = true
                                                } else {
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "DevicesInfo.DoorCam"
                                                    )
                                                }
                                            }

                                            is HomeListInfo.RemoBellS -> {
                                                // Same match-and-copy step for the RemoBellS type.
                                                if ((camList[i] as HomeListInfo.RemoBellS).deviceInfo.mac.equals(
                                                        getIntentMac,
                                                        true
                                                    )
                                                ) {
                                                    camId = (camList[i] as HomeListInfo.RemoBellS).deviceInfo.deviceId
                                                    camModelName = (camList[i] as HomeListInfo.RemoBellS).deviceInfo.modelName
                                                    stop = true
                                                } else {
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "DevicesInfo.RemoBellS"
                                                    )
                                                }
                                            }

                                            is HomeListInfo.RemoBellW -> {
                                                // Same match-and-copy step for the RemoBellW type.
                                                if ((camList[i] as HomeListInfo.RemoBellW).deviceInfo.mac.equals(
                                                        getIntentMac,
                                                        true
                                                    )
                                                ) {
                                                    camId = (camList[i] as HomeListInfo.RemoBellW).deviceInfo.deviceId
                                                    camModelName = (camList[i] as HomeListInfo.RemoBellW).deviceInfo.modelName
                                                    stop = true
                                                } else {
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "DevicesInfo.RemoBellW"
                                                    )
                                                }
                                            }

                                            is HomeListInfo.RemoBell -> {
                                                // Same match-and-copy step for the RemoBell type.
                                                if ((camList[i] as HomeListInfo.RemoBell).deviceInfo.mac.equals(
                                                        getIntentMac,
                                                        true
                                                    )
                                                ) {
                                                    camId = (camList[i] as HomeListInfo.RemoBell).deviceInfo.deviceId
                                                    camModelName = (camList[i] as HomeListInfo.RemoBell).deviceInfo.modelName
                                                    stop = true
                                                } else {
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "DevicesInfo.RemoBell"
                                                    )
                                                }
                                            }

                                            else -> {
                                                AppLog.log(
                                                    activity::class.java.simpleName,
                                                    "DevicesInfo.else"
                                                )
                                            }
                                        }

                                        if (stop) break
                                    }
                                    // With no chimes there is nothing to map, so one firmware
                                    // status check is started for the matched camera and status 1
                                    // follows.
                                    if (chimeList.isEmpty()) {
                                        if (DebugFlags.enabled) {
                                            Log.e(
                                                "::RegCamCheckRegistrationActivity::",
                                                "chimeList.isNullOrEmpty || chimeList.size == 0"
                                            )
                                        }
                                        // The delay is chosen by substring of the model name, with
                                        // DC3 tested before DC2. A DC3 model gives 5 * 60000 =
                                        // 300000, a DC2 model 150000, and anything else 0. camId
                                        // is passed as is, so it is empty when no camera matched
                                        // the MAC.
                                        activity.firmwareUpdateStatusCheck(
                                            when {
                                                camModelName.contains("DC3") -> {
                                                    5 * 60000L
                                                }
                                                camModelName.contains("DC2") -> {
                                                    150000L
                                                }
                                                else -> {
                                                    0L
                                                }
                                            }, camId
                                        )
                                        // Status 1 leads to the model-specific finish in the final
                                        // when.
                                        settingChimeStatus = 1
                                    } else {
                                        // With chimes present, linking needs a matched camera. A
                                        // non-empty camId runs the per-chime loop and yields 0; an
                                        // empty one yields -1 and the retry dialog.
                                        settingChimeStatus = when {
                                            camId.isNotEmpty() -> {
                                                // Chimes are handled in list order, and the firmware
                                                // status check is started once per chime. With three
                                                // chimes, firmwareUpdateStatusCheck is called three
                                                // times with the same delay and camId, the same
                                                // number as statusCode.
                                                for (i in chimeList.indices) {
                                                    AppLog.log(
                                                        activity::class.java.simpleName,
                                                        "for (i in chimeList.indices) start"
                                                    )
                                                    // The cast uses the element type collected above, so
                                                    // it holds for every item in chimeList.
                                                    val chimeInfo = chimeList[i] as HomeListInfo.Chime

                                                    // delayTime depends only on camModelName, so it is
                                                    // the same for every chime. The per-branch logs also
                                                    // record the chime and its position in the list.
                                                    val delayTime = when {
                                                        // A DC3 model waits 5 * 60000 = 300000 per chime,
                                                        // with no mapping request sent.
                                                        camModelName.contains("DC3") -> {
                                                            AppLog.log(
                                                                activity::class.java.simpleName,
                                                                "camModelName:$camModelName,\nchimeInfo: $chimeInfo,\n i: $i, chimeList.size: ${chimeList.size}"
                                                            )
                                                            5 * 60000L
                                                        }

                                                        // A DC2 model waits 150000 per chime, again with no
                                                        // mapping request.
                                                        camModelName.contains("DC2") -> {
                                                            AppLog.log(
                                                                activity::class.java.simpleName,
                                                                "camModelName:$camModelName,\nchimeInfo: $chimeInfo,\n i: $i, chimeList.size: ${chimeList.size}"
                                                            )
                                                            150000L
                                                        }

                                                        // A DCM model shows a success dialog with
                                                        // CamCheckRetryCallback index 10 inside the loop, so
                                                        // one dialog call is made per chime, and it uses
                                                        // delay 0.
                                                        camModelName.contains("DCM") -> {
                                                            AppLog.log(
                                                                activity::class.java.simpleName,
                                                                "camModelName:$camModelName,\nchimeInfo: $chimeInfo,\n i: $i, chimeList.size: ${chimeList.size}"
                                                            )
                                                            activity.resultPosted.set(true)
                                                            activity.showMessageDialog(
                                                                message = activity.resources.getString(
                                                                    R.string.reg_device_success
                                                                ),
                                                                callback = CamCheckRetryCallback(
                                                                    activity,
                                                                    10
                                                                )
                                                            )
                                                            0L
                                                        }

                                                        // RMB or RMW models send a chime mapping request for
                                                        // each chime instead of waiting, and use delay 0.
                                                        camModelName.contains("RMB") ||
                                                                camModelName.contains("RMW") ||
                                                                camModelName.contains("RMB") -> {
                                                            AppLog.log(
                                                                activity::class.java.simpleName,
                                                                "camModelName:$camModelName,\nchimeInfo: $chimeInfo,\n i: $i, chimeList.size: ${chimeList.size}"
                                                            )
                                                            // The request fields are first the camera id, second
                                                            // this chime's id, third bell and fourth on.
                                                            val reqChimeMappingInfo = ReqChimeMappingInfo()
                                                            reqChimeMappingInfo.firstValue = camId
                                                            reqChimeMappingInfo.secondValue = chimeInfo.deviceInfo.deviceId
                                                            reqChimeMappingInfo.thirdValue = "bell"
                                                            reqChimeMappingInfo.fourthValue = "on"
                                                            if (DebugFlags.enabled) {
                                                                Log.e(
                                                                    "::RegCamCheckRegistrationActivity::",
                                                                    "[settingChimeMapping]"
                                                                )
                                                            }
                                                            // The application object supplies prefs.prefKey for
                                                            // the request, so applicationContext must be a
                                                            // MyApplication or the cast throws.
                                                            val mMyApplication =
                                                                activity.applicationContext as MyApplication
                                                            // The request runs in chimeViewModel.viewModelScope
                                                            // and is not awaited. The loop goes straight on to
                                                            // the firmware check for this chime.
                                                            // SetChimeMappingRequest receives the chime id
                                                            // before the camera id, the reverse of the field
                                                            // numbering.
                                                            activity.chimeViewModel.viewModelScope.launch {
                                                                activity.chimeViewModel.fetchChimeInfoLoader(
                                                                    SetChimeMappingRequest(
                                                                        mMyApplication.prefs.prefKey,
                                                                        reqChimeMappingInfo.secondValue,
                                                                        reqChimeMappingInfo.firstValue,
                                                                        reqChimeMappingInfo.thirdValue,
                                                                        reqChimeMappingInfo.fourthValue
                                                                    )
                                                                )
                                                            }
                                                            0L
                                                        }

                                                        else -> {
                                                            AppLog.log(
                                                                activity::class.java.simpleName,
                                                                "camModelName:$camModelName,\nchimeInfo: $chimeInfo,\n i: $i, chimeList.size: ${chimeList.size}"
                                                            )
                                                            // Models matching none of the substrings get delay 0
                                                            // and no extra action.
                                                            0L
                                                        }
                                                    }
                                                    // Started for every chime whatever the model branch
                                                    // did, including after a DCM dialog or a mapping
                                                    // launch.
                                                    activity.firmwareUpdateStatusCheck(
                                                        delayTime, camId
                                                    )
                                                    // On the last index the loop logs the count and
                                                    // leaves; earlier indexes go on to the next chime.
                                                    if (i == chimeList.size - 1) {
                                                        AppLog.log(
                                                            activity::class.java.simpleName,
                                                            "chimeList.size: ${chimeList.size}, for-i: $i"
                                                        )
                                                        break
                                                    }
                                                }
                                                if (DebugFlags.enabled) {
                                                    Log.e(
                                                        "::RegCamCheckRegistrationActivity::",
                                                        "for (i in chimeList.indices) end"
                                                    )
                                                }
                                                // 0 marks the linking path as done. The final when
                                                // only logs it, so no dialog comes from this path
                                                // except the DCM ones above.
                                                0
                                            }

                                            else -> {
                                                // An empty camId means no camera in the list had the
                                                // device_mac value, so no chime can be linked.
                                                if (DebugFlags.enabled) {
                                                    Log.e(
                                                        "::RegCamCheckRegistrationActivity::",
                                                        "camId.isEmpty"
                                                    )
                                                }
                                                -1
                                            }
                                        }
                                    }
                                    // Loading is hidden once on every non-Chime route, after all
                                    // firmware checks and mapping requests have been started.
                                    activity.regViewModel.hideLoading()
                                    AppLog.log(
                                        activity::class.java.simpleName,
                                        "selectModel.contains(DC3, DC2, DC) == true ??"
                                    )

                                    // -1 shows the retry text with index 10, 0 only logs, and 1
                                    // finishes by model.
                                    when (settingChimeStatus) {
                                        -1 -> {
                                            activity.resultPosted.set(true)
                                            activity.showMessageDialog(
                                                message = activity.resources.getString(R.string.common_try_again),
                                                callback = CamCheckRegistrationCallback(
                                                    activity,
                                                    10
                                                )
                                            )
                                        }

                                        0 -> {
                                            AppLog.log(
                                                activity::class.java.simpleName,
                                                "settingAllChimeLinkOn() => 0"
                                            )
                                        }

                                        1 -> {
                                            AppLog.log(
                                                activity::class.java.simpleName,
                                                "settingAllChimeLinkOn() => 1"
                                            )
                                            AppLog.log(
                                                activity::class.java.simpleName,
                                                "selectModel: $selectModel"
                                            )
                                            // Model names match exactly and case-sensitively.
                                            // DoorCam and Remobell get the success dialog with
                                            // index 11. RemoBellS and RemoBellW pass the full
                                            // parsed list to setRemoBellsInHomeChimeType. Any
                                            // other value, such as DoorCam2 or the text null, ends
                                            // with no dialog.
                                            when (selectModel) {
                                                "DoorCam", "Remobell" -> {
                                                    activity.resultPosted.set(true)
                                                    activity.showMessageDialog(
                                                        message = activity.resources.getString(
                                                            R.string.reg_device_success
                                                        ),
                                                        callback = CamCheckRegistrationCallback(
                                                            activity,
                                                            11
                                                        )
                                                    )
                                                }

                                                "RemoBellS", "RemoBellW" -> {
                                                    // itemList is the same object just stored on
                                                    // pendingItems, so this route and case 8's route
                                                    // hand over the list from the latest non-empty
                                                    // result.
                                                    RegCamCheckRegistrationActivity.setRemoBellsInHomeChimeType(
                                                        activity,
                                                        itemList
                                                    )
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            }
                            Unit
                        }

                        "was_error" -> {
                            // Errors in fetching the list append the detail after w: with index
                            // 12. The other two arms below do the same: http_error after h: with
                            // index 14, and network_error with no detail and index 13.
                            val wasErrorCode = resultApi.second.toString()
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.common_try_again) + " w: " + wasErrorCode,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    12
                                )
                            )
                        }

                        "http_error" -> {
                            // toString is applied first, so a null status is shown as null.
                            val httpErrorStatus = resultApi.second.toString()
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.common_try_again) + " h: " + httpErrorStatus,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    14
                                )
                            )
                        }

                        "network_error" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    13
                                )
                            )
                        }

                        "fail" -> {}
                    }
                    Unit
                }
            }

            // Case 5 handles a camera registration result like case 3, but every outcome that does
            // not continue to the device list ends in a dialog. It has no http_error arm.
            5 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.regViewModel.hideLoading()
                    when (resultApi.first as String) {
                        "success" -> {
                            val data = resultApi.second as ResRegCamApp
                            val registered = data.registered
                            val camMac = data.camMac
                            val camId = data.camId
                            val reqString = "registered: $registered, cam_mac:$camMac, cam_id:$camId"
                            if (DebugFlags.enabled) {
                                Log.e(
                                    "::RegCamCheckRegistrationActivity::",
                                    reqString
                                )
                            }
                            // Registered Y, ignoring case, with a non-empty camId and camMac
                            // continues to getDeviceList and records camId. Y without those values
                            // and any other registered value both show the same setup-failure
                            // dialog with index 15.
                            if (data.registered.equals("Y", true)) {
                                val camId = data.camId
                                if (!camId.isNullOrEmpty() && data.camMac.isNotEmpty()) {
                                    RegCamCheckRegistrationActivity.getDeviceList(activity)
                                    // The isNullOrEmpty check has already ruled out null, so
                                    // toString returns the id text unchanged.
                                    activity.matchedDeviceId = camId.toString()
                                } else {
                                    // The message joins the setup-failure and check-network
                                    // strings with no detail, since nothing server-side failed
                                    // here.
                                    activity.resultPosted.set(true)
                                    activity.showMessageDialog(
                                        message = activity.resources.getString(R.string.reg_cam_fail_setup) + activity.resources.getString(
                                            R.string.common_check_your_network
                                        ),
                                        callback = CamCheckRegistrationCallback(
                                            activity,
                                            15
                                        )
                                    )
                                }
                            } else {
                                activity.resultPosted.set(true)
                                activity.showMessageDialog(
                                    message = activity.resources.getString(R.string.reg_cam_fail_setup) + activity.resources.getString(
                                        R.string.common_check_your_network
                                    ),
                                    callback = CamCheckRegistrationCallback(
                                        activity,
                                        15
                                    )
                                )
                            }
                        }

                        "was_error" -> {
                            // Same code table as case 3, with index 16 for every code, including
                            // the fallback that shows the raw value after w:.
                            val msg: String = when (resultApi.second) {
                                "0005" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_missed_parameter)
                                }

                                "0006" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_available_request)
                                }

                                "0018" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_exist_pinnumber)
                                }

                                "0002" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_server_timeout)
                                }

                                "0012" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_already_registered_mac)
                                }

                                "0031" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_unregistered_mac)
                                }

                                else -> {
                                    activity.resources.getString(R.string.common_try_again) + " w: " + resultApi.second
                                }
                            }
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    16
                                )
                            )
                        }

                        "network_error" -> {
                            // network_error and fail both show the setup-failure plus
                            // check-network text with no detail, told apart only by index 18
                            // versus 17.
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.reg_cam_fail_setup) +
                                        activity.resources.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    18
                                )
                            )
                        }

                        "fail" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.reg_cam_fail_setup) +
                                        activity.resources.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    17
                                )
                            )
                        }
                    }
                    Unit
                }
            }

            // Case 6 handles a chime registration result of type ResRegChimeApp. Only camMac is
            // needed to continue, and matchedDeviceId is not touched.
            6 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.regViewModel.hideLoading()
                    when (resultApi.first as String) {
                        "success" -> {
                            AppLog.log(
                                activity::class.java.simpleName,
                                "resRegChimeAppResult: Success"
                            )
                            val data = resultApi.second as ResRegChimeApp
                            val registered = data.registered
                            val camMac = data.camMac
                            AppLog.log(
                                activity::class.java.simpleName,
                                "registered: $registered, chime_mac:$camMac"
                            )
                            // Registered Y, ignoring case, plus a non-empty camMac starts
                            // getDeviceList. A missing MAC and a registered value other than Y
                            // both show the setup-failure dialog with index 19.
                            if (data.registered.equals("Y", true)) {
                                val camMac = data.camMac
                                if (!camMac.isNullOrEmpty()) {
                                    RegCamCheckRegistrationActivity.getDeviceList(activity)
                                } else {
                                    activity.resultPosted.set(true)
                                    activity.showMessageDialog(
                                        message = activity.getString(R.string.reg_cam_fail_setup) +
                                                activity.getString(R.string.common_check_your_network),
                                        callback = CamCheckRegistrationCallback(
                                            activity,
                                            19
                                        )
                                    )
                                }
                            } else {
                                activity.resultPosted.set(true)
                                activity.showMessageDialog(
                                    message = activity.getString(R.string.reg_cam_fail_setup) +
                                            activity.getString(R.string.common_check_your_network),
                                    callback = CamCheckRegistrationCallback(
                                        activity,
                                        19
                                    )
                                )
                            }
                        }

                        "was_error" -> {
                            // Same code table as the camera cases, with index 20. network_error
                            // uses 22 and fail 21, both with the plain setup-failure text and no
                            // detail.
                            val msg: String = when (resultApi.second) {
                                "0005" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_missed_parameter)
                                }

                                "0006" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_available_request)
                                }

                                "0018" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_exist_pinnumber)
                                }

                                "0002" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_server_timeout)
                                }

                                "0012" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_already_registered_mac)
                                }

                                "0031" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_unregistered_mac)
                                }

                                else -> {
                                    activity.resources.getString(R.string.common_try_again) + " w: " + resultApi.second
                                }
                            }
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    20
                                )
                            )
                        }

                        "network_error" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.reg_cam_fail_setup) +
                                        activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    22
                                )
                            )
                        }

                        "fail" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.reg_cam_fail_setup) +
                                        activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    21
                                )
                            )
                        }
                    }
                    Unit
                }
            }

            // Case 7 repeats case 6 for the manual chime registration stream, with indexes 23 to
            // 26 in the same pattern: 23 for a failed success result, 24 for codes, 25 for fail,
            // 26 for network errors.
            7 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.regViewModel.hideLoading()
                    when (resultApi.first as String) {
                        "success" -> {
                            AppLog.log(
                                activity::class.java.simpleName,
                                "resRegChimeManuallyAppResult: Success"
                            )
                            val data = resultApi.second as ResRegChimeApp
                            val registered = data.registered
                            val camMac = data.camMac
                            AppLog.log(
                                activity::class.java.simpleName,
                                "registered: $registered, chime_mac:$camMac"
                            )
                            // As in case 6, only camMac decides whether the device list is
                            // fetched, and both failure routes share index 23.
                            if (data.registered.equals("Y", true)) {
                                val camMac = data.camMac
                                if (!camMac.isNullOrEmpty()) {
                                    RegCamCheckRegistrationActivity.getDeviceList(activity)
                                } else {
                                    activity.resultPosted.set(true)
                                    activity.showMessageDialog(
                                        message = activity.getString(R.string.reg_cam_fail_setup) +
                                                activity.getString(R.string.common_check_your_network),
                                        callback = CamCheckRegistrationCallback(
                                            activity,
                                            23
                                        )
                                    )
                                }
                            } else {
                                activity.resultPosted.set(true)
                                activity.showMessageDialog(
                                    message = activity.getString(R.string.reg_cam_fail_setup) +
                                            activity.getString(R.string.common_check_your_network),
                                    callback = CamCheckRegistrationCallback(
                                        activity,
                                        23
                                    )
                                )
                            }
                        }

                        "was_error" -> {
                            // Same code table again, index 24.
                            val msg: String = when (resultApi.second) {
                                "0005" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_missed_parameter)
                                }

                                "0006" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_available_request)
                                }

                                "0018" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_not_exist_pinnumber)
                                }

                                "0002" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_server_timeout)
                                }

                                "0012" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_already_registered_mac)
                                }

                                "0031" -> {
                                    activity.resources.getString(R.string.reg_cam_input_ap_info_unregistered_mac)
                                }

                                else -> {
                                    activity.resources.getString(R.string.common_try_again) + " w: " + resultApi.second
                                }
                            }
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = msg,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    24
                                )
                            )
                        }

                        "network_error" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.reg_cam_fail_setup) +
                                        activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    26
                                )
                            )
                        }

                        "fail" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.reg_cam_fail_setup) +
                                        activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    25
                                )
                            )
                        }
                    }
                    Unit
                }
            }

            // Case 8 handles the result of a chime mapping request and hides loading on entry for
            // every type.
            8 -> {
                (p1 as Pair<*, *>).let { resultApi ->
                    activity.regViewModel.hideLoading()
                    when (resultApi.first as String) {
                        "success" -> {
                            if (DebugFlags.enabled) {
                                Log.e(
                                    "::RegCamCheckRegistrationActivity::",
                                    "[chimeViewModel.resSetAllChimeLinkChimeMapping Success!!!]"
                                )
                            }
                            // The finish depends on the select_model extra. RemoBellS and
                            // RemoBellW pass pendingItems, cast back to HomeListInfo elements, to
                            // setRemoBellsInHomeChimeType. Remobell, Chime and DoorCam2 show the
                            // success dialog with index 27. Any other value, DoorCam included,
                            // ends without a dialog.
                            val getSelectModel =
                                activity.intent.getStringExtra("select_model").toString()
                            when (getSelectModel) {
                                "RemoBellS", "RemoBellW" -> {
                                    // pendingItems is expected to hold the list from a non-empty
                                    // device-list result; the cast does not check its elements.
                                    RegCamCheckRegistrationActivity.setRemoBellsInHomeChimeType(
                                        activity,
                                        activity.chimeViewModel.pendingItems as ArrayList<HomeListInfo>
                                    )
                                    activity.regViewModel.hideLoading()
                                }

                                "Remobell", "Chime", "DoorCam2" -> {
                                    activity.resultPosted.set(true)
                                    activity.showMessageDialog(
                                        message = activity.getString(
                                            R.string.reg_device_success
                                        ),
                                        callback = CamCheckRegistrationCallback(
                                            activity,
                                            27
                                        )
                                    )
                                }
                            }
                        }

                        "was_error" -> {
                            // was_error and network_error use CamCheckRegistrationCallback with 28
                            // and 29.
                            val wasErrorCode = resultApi.second.toString()
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.common_try_again) + " w: " + wasErrorCode,
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    28
                                )
                            )
                        }

                        "http_error" -> {
                            // http_error is the only case-8 error routed to CamCheckRetryCallback,
                            // with index 0.
                            val httpErrorStatus = resultApi.second.toString()
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.resources.getString(R.string.common_try_again) + " h: " + httpErrorStatus,
                                callback = CamCheckRetryCallback(
                                    activity,
                                    0
                                )
                            )
                        }

                        "network_error" -> {
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.common_check_your_network),
                                callback = CamCheckRegistrationCallback(
                                    activity,
                                    29
                                )
                            )
                        }

                        "fail" -> {}
                    }
                    Unit
                }
            }

            else -> {
                // Any caseIndex outside 0 to 8 lands here and expects a Pair whose second element
                // is a device id. Unlike the other Pair cases, it logs every result under
                // DebugFlags before hiding loading.
                val resultApi = p1 as Pair<*, *>
                val resultApi1 = "[ResultApi]Type:${resultApi.first}, Data:${resultApi.second}"
                if (DebugFlags.enabled) {
                    Log.e(
                        "::RegCamCheckRegistrationActivity::",
                        resultApi1
                    )
                }
                activity.regViewModel.hideLoading()
                when (resultApi.first as String) {
                    "success" -> {
                        // The id is stored on matchedDeviceId even when empty. toString on a null
                        // payload gives the text null, which is non-empty and so takes the
                        // non-empty branch.
                        val deviceId = resultApi.second.toString()
                        activity.matchedDeviceId = deviceId
                        if (deviceId.isNotEmpty()) {
                            val getSelectModel =
                                activity.intent.getStringExtra("select_model").toString()
                            // RemoBellS starts a firmware status check with 150000 on the stored
                            // id and shows no dialog here. RemoBellW shows the success dialog with
                            // retry index 1. Any other model does nothing more.
                            if (getSelectModel == "RemoBellS") {
                                activity.firmwareUpdateStatusCheck(
                                    150000L,
                                    activity.matchedDeviceId
                                )
                            } else if (getSelectModel == "RemoBellW") {
                                activity.resultPosted.set(true)
                                activity.showMessageDialog(
                                    message = activity.getString(R.string.reg_device_success),
                                    callback = CamCheckRetryCallback(
                                        activity,
                                        1
                                    )
                                )
                            }
                        } else {
                            // An empty id still shows the success message, with retry index 2.
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(
                                message = activity.getString(R.string.reg_device_success),
                                callback = CamCheckRetryCallback(
                                    activity,
                                    2
                                )
                            )
                        }
                    }

                    "was_error" -> {
                        // All errors here use CamCheckRetryCallback: was_error 5, http_error 4 and
                        // network_error 3, the first two with their detail appended. fail does
                        // nothing beyond hiding loading.
                        activity.resultPosted.set(true)
                        activity.showMessageDialog(
                            message = activity.resources.getString(R.string.common_try_again) + "  w: " + resultApi.second,
                            callback = CamCheckRetryCallback(
                                activity,
                                5
                            )
                        )
                    }

                    "http_error" -> {
                        activity.resultPosted.set(true)
                        activity.showMessageDialog(
                            message = activity.resources.getString(R.string.common_try_again) + " h: " + resultApi.second,
                            callback = CamCheckRetryCallback(
                                activity,
                                4
                            )
                        )
                    }

                    "network_error" -> {
                        activity.resultPosted.set(true)
                        activity.showMessageDialog(
                            message = activity.getString(R.string.common_check_your_network),
                            callback = CamCheckRetryCallback(activity, 3)
                        )
                    }

                    "fail" -> {}
                }
            }
        }
    }
}
