/*
 * Walks the home device list one item at a time, sends an RSSI request for each device through the
 * fragment's view model, and writes a signal label back onto the list entry whose id matches the
 * request. Camera and bell items share one request type keyed by camId, while chime items use a
 * separate request keyed by chimeId. deviceName carries that choice from the type switch to the
 * request call. Each request is awaited before the next item is handled, so requests go out
 * strictly in list order. Error feedback is posted to the main thread, and once the loop ends, for
 * any reason, the updated list is handed to the fragment's showDevices on a new thread.
 */
package app.home

import android.os.Handler
import android.os.Looper
import android.util.Log
import api.model.RssiLevelResponse
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ReqChimeRssiLevelInfo
import com.torlavio.remobell.model.ReqRssiLevelInfo
import com.torlavio.remobell.ui.home.HomeFragment
import java.util.ArrayList

/**
 * TAG labels the AppLog calls, while DEBUG_TAG labels the Log.e lines, which are printed only when
 * DebugFlags.enabled is true.
 */
private const val TAG = "HomeFragment"
private const val DEBUG_TAG = "::HomeFragment::"

/**
 * Requests the RSSI level of every device in [homeList] and stores the resulting level
 * on the matching list item. Stops early on a network error, an HTTP error or a server
 * error other than "0007" and "0008".
 */
internal suspend fun rssiRefreshTask(
    fragment: HomeFragment,
    sessionID: String,
    homeList: ArrayList<HomeListInfo>
) {
    // Iterates by index rather than over the items; the inner loop below reuses the name i, which
    // shadows this one without changing it.
    for (i in
    homeList.indices) {
        // Both request objects are built fresh for every item with the same session id, though
        // only one of them is sent, chosen by deviceName below.
        val reqInfo = ReqRssiLevelInfo()
        reqInfo.setSessionId(sessionID)

        val reqChimeInfo = ReqChimeRssiLevelInfo()
        reqChimeInfo.setSessionId(sessionID)

        var deviceName = ""

        val item = homeList[i]
        // The first matching branch wins, and an item of any type not listed hits break, which
        // ends this outer loop so no later item is requested.
        when {
            item is HomeListInfo.DoorCam3                  -> {
                reqInfo.camId = item.deviceInfo.deviceId
                deviceName = "DoorCam3"
            }
            item is HomeListInfo.DoorCam2                  -> {
                reqInfo.camId = item.deviceInfo.deviceId
                deviceName = "DoorCam2"
            }
            item is HomeListInfo.DoorCam                   -> {
                reqInfo.camId = item.deviceInfo.deviceId
                deviceName = "DoorCam"
            }
            item is HomeListInfo.RemoBellS                 -> {
                reqInfo.camId = item.deviceInfo.deviceId
                deviceName = "RemoBellS"
            }
            item is HomeListInfo.RemoBellW                 -> {
                reqInfo.camId = item.deviceInfo.deviceId
                deviceName = "RemoBellW"
            }
            item is HomeListInfo.RemoBell                  -> {
                reqInfo.camId = item.deviceInfo.deviceId
                deviceName = "Remobell"
            }
            item is HomeListInfo.Chime                     -> {
                reqChimeInfo.chimeId = item.deviceInfo.deviceId
                deviceName = "Chime"
            }
            else                                           -> break
        }

        // The literal "Chime" set in the type switch is what routes a request here; every other
        // name uses the camId request.
        val response =
            if (deviceName == "Chime")
                fragment.homeViewModel.requestChimeRssiLevel(reqChimeInfo)
            else
                fragment.homeViewModel.requestRssiLevel(reqInfo)

        // Only the types "success", "was_error", "network_error" and "http_error" are handled; any
        // other type posts nothing and moves on to the next item.
        when (response.type) {
            "success" -> {
                // The cast assumes a successful payload is an RssiLevelResponse; any other payload
                // makes the cast throw ClassCastException out of this function.
                val resData: RssiLevelResponse = response.resData as RssiLevelResponse

                val rssi = resData.rssi
                var level = ""
                // Ranges are tested from level1 to level4, and the first range that isRssiInRange
                // accepts picks the label; if none matches, level stays the empty string and that
                // is what gets stored.
                when {
                    fragment.isRssiInRange(rssi, resData.level1) -> level = "Excellent"
                    fragment.isRssiInRange(rssi, resData.level2) -> level = "Good"
                    fragment.isRssiInRange(rssi, resData.level3) -> level = "Weak"
                    fragment.isRssiInRange(rssi, resData.level4) -> level = "Bad"
                }

                // Only the level1 range is included in this debug line, not the other three.
                val message =
                    "rssi:" +
                            "$rssi" +
                            ", level:" +
                            "${resData.level1}"

                if (DebugFlags.enabled) {
                    Log.e(DEBUG_TAG, message)
                }

                // Scans the whole list again to find the entry whose id equals the id just
                // requested; a break in any branch leaves only this inner scan, not the outer
                // loop.
                for (i in homeList.indices) {
                    val device = homeList[i]
                    // Camera and bell branches compare against reqInfo.camId and the chime branch
                    // against reqChimeInfo.chimeId, so each entry is matched only against the
                    // request of its own kind.
                    when {
                        device is HomeListInfo.DoorCam3
                        -> {
                            AppLog.log(TAG, "RSSIInfo :: response => for-when => DoorCam3")
                            if (reqInfo.camId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => DoorCam3 => Equal# " +
                                            "camId: ", reqInfo.camId, ", " +
                                            "camInfo.camId: ",
                                    device.deviceInfo.deviceId, TAG
                                )
                                // An rssi of "0" or an empty rssi leaves the entry's previous
                                // rssiLevelNum untouched and lets the scan continue to later
                                // entries.
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }

                        device is HomeListInfo.DoorCam2
                        -> {
                            AppLog.log(TAG, "RSSIInfo :: response => for-when => DoorCam2")
                            if (reqInfo.camId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => DoorCam2 => Equal# " +
                                            "camId: ", reqInfo.camId, ", " +
                                            "camInfo.camId: ",
                                    device.deviceInfo.deviceId, TAG
                                )
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }
                        device is HomeListInfo.DoorCam
                        -> {
                            AppLog.log(TAG, "RSSIInfo :: response => for-when => DoorCam")
                            if (reqInfo.camId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => DoorCam => Equal# " +
                                            "camId: ", reqInfo.camId, ", " +
                                            "camInfo.camId: ",
                                    device.deviceInfo.deviceId, TAG
                                )
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }

                        device is HomeListInfo.RemoBellS
                        -> {
                            AppLog.log(TAG, "RSSIInfo :: response => for-when => RemoBellS")
                            if (reqInfo.camId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => RemoBellS => Equal# " +
                                            "camId: ", reqInfo.camId, ", " +
                                            "camInfo.camId: ",
                                    device.deviceInfo.deviceId, TAG
                                )
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }
                        device is HomeListInfo.RemoBellW
                        -> {
                            AppLog.log(TAG, "RSSIInfo :: response => for-when => RemoBellW")
                            if (reqInfo.camId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => RemoBellW => Equal# " +
                                            "camId: ", reqInfo.camId, ", " +
                                            "camInfo.camId: ",
                                    device.deviceInfo.deviceId,
                                    TAG
                                )
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }

                        device is HomeListInfo.RemoBell
                        -> {
                            AppLog.log(TAG, "RSSIInfo :: response => for-when => RemoBellW")
                            if (reqInfo.camId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => RemoBell => Equal# " +
                                            "camId: ", reqInfo.camId, ", " +
                                            "camInfo.camId: ",
                                    device.deviceInfo.deviceId,
                                    TAG
                                )
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }

                        device is HomeListInfo.Chime
                        -> {
                            AppLog.log(TAG, "ChimeRSSIInfo :: response => for-when => Chime")
                            // Matching uses the chime request's id, which is set only when the
                            // item being processed is a chime.
                            if (reqChimeInfo.chimeId == device.deviceInfo.deviceId) {
                                AppUtils.logFive(
                                    "response => for-when => Chime => Equal# " +
                                            "chimeId: ", reqChimeInfo.chimeId, ", " +
                                            "chimeInfo.camId: ", device.deviceInfo.deviceId, TAG
                                )
                                if (rssi != "0" && rssi.isNotEmpty()) {
                                    device.rssiLevelNum = level
                                    break
                                }
                            }
                        }

                        else -> break
                    }
                    // Printed once per inner iteration that did not break, including iterations
                    // over non-matching entries.
                    if (DebugFlags.enabled) {
                        Log.e(DEBUG_TAG, "RSSIInfo :: inner when - close()")
                    }
                }
                // Reached after the inner scan ends, whether or not it found a matching entry.
                if (DebugFlags.enabled) {
                    Log.e(DEBUG_TAG, "RSSIInfo :: inner loop2@ close()")
                }
            }
            else      -> {
                // The main-looper Handler makes the error runnables run on the UI thread, whatever
                // thread the caller runs this suspend function on.
                val handler = Handler(Looper.getMainLooper())
                when (response.type) {
                    "was_error"     -> {
                        if (DebugFlags.enabled) {
                            Log.e(DEBUG_TAG, "ERROR_WAS_$deviceName :: RSSI.")
                        }
                        // Status codes "0007" and "0008" are passed over here: no error is shown,
                        // and by the check below the loop goes on to the next device.
                        if (response.resultStatus != "0008" && response.resultStatus != "0007") {
                            handler.post(ApiErrorRunnable(fragment, response, 1))
                        }
                    }
                    "network_error" -> {
                        if (DebugFlags.enabled) {
                            Log.e(DEBUG_TAG, "ERROR_NETWORK_$deviceName :: RSSI.")
                        }
                        // A network error shows a snackbar, rather than going through the
                        // ApiErrorRunnable used for the other two error types.
                        handler.post(DisplaySnackBarError(fragment, 1))
                    }
                    "http_error"    -> {
                        if (DebugFlags.enabled) {
                            Log.e(DEBUG_TAG, "ERROR_HTTP_$deviceName :: RSSI.")
                        }
                        handler.post(ApiErrorRunnable(fragment, response, 2))
                    }
                }

                // Network and HTTP errors always stop the outer loop, so at most one such message
                // is posted per run. A "was_error" stops the loop only for statuses other than
                // "0007" and "0008", the same condition that posted its error above. Keep this
                // condition in step with the one above, or an error could be shown while the loop
                // keeps going, or the loop could stop silently.
                if (response.type == "network_error" || response.type == "http_error") {
                    break
                } else {
                    if (response.type == "was_error" && response.resultStatus != "0008"
                        && response.resultStatus != "0007"
                    ) {
                        break
                    }
                }
            }
        }
    }
    // Reached whether the loop ran to the end or stopped at an error or an unknown item type.
    if (DebugFlags.enabled) {
        Log.e(DEBUG_TAG, "RSSI Main loop@ close()")
    }

    // showDevices gets this main-looper Handler and runs on a plain new Thread, so this function
    // returns without waiting for it. homeList is the same list reference whose entries were
    // updated above.
    val handler = Handler(Looper.getMainLooper())
    Thread { fragment.showDevices(handler, homeList) }.start()
}
