/*
 * Polls the registration-confirmation call every five seconds until one of three things happens:
 * the reply shows a complete registration, a terminal error type arrives, or a deadline chosen by
 * key passes. Each ending is posted to _statusLive as a type/payload pair. Only "unknown_error",
 * an incomplete success, or an unlisted type keep the loop going.
 */
package app.registration

import android.util.Log
import api.model.AppRegistrationRequest
import app.build.DebugFlags
import app.prefs.DeviceUtils
import com.torlavio.remobell.model.ResRegCamApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import util.LogBuilder

suspend fun RegistrationViewModel.pollRegCamApp(
    key: String,
    uuid: String,
    macId: String
) {
    val startTime = System.currentTimeMillis()
    // The deadline is measured from startTime and checked only at the top of each pass. A request
    // that starts just before expiry still runs, so the total time can exceed maxTime.
    val maxTime: Long = DeviceUtils.getEventTimeoutMillis(key)

    if (DebugFlags.isDebug) {
        Log.e("::RegistrationViewModel::", "maxTime: $maxTime")
    }

    // Built once and reused for every poll.
    val appRegistrationRequest = AppRegistrationRequest(uuid)

    while (true) {
        if ((System.currentTimeMillis() - startTime) > maxTime) {
            LogBuilder.postStatus("fail", "", _statusLive)
            break
        }
        if (DebugFlags.isDebug) {
            Log.e("::RegistrationViewModel::", "time: ${System.currentTimeMillis() - startTime} <= $maxTime")
        }

        // Only the network call moves to IO. The five-second delay runs on the caller's
        // dispatcher.
        val result = withContext(Dispatchers.IO) {
            sendRegCamApp(macId, appRegistrationRequest)
        }

        when (result.type) {
            "success" -> {
                // The cast assumes a success result carries a ResRegCamApp. Any other type throws
                // ClassCastException.
                val resData = result.resData as ResRegCamApp

                // Requires registered to be Y in either case, and both camId and camMac to be
                // non-empty. Otherwise nothing is posted and the loop polls again after the delay.
                if (resData.registered.equals("Y", ignoreCase = true)
                    && !resData.camId.isNullOrEmpty()
                    && resData.camMac.isNotEmpty()
                ) {
                    _statusLive.postValue(Pair("success", result.resData))
                    if (DebugFlags.isDebug) {
                        Log.e("::RegistrationViewModel::", "[getReqConfirmCamRegApp] Success, resultType: ${result.type}")
                    }
                    break
                }
            }

            "was_error" -> {
                if (DebugFlags.isDebug) {
                    Log.e("::RegistrationViewModel::", "Was Error")
                }
                _statusLive.postValue(Pair(result.type, result.resultStatus))
                break
            }

            "network_error" -> {
                LogBuilder.postStatus(result.type, "", _statusLive)
                break
            }

            "http_error" -> {
                _statusLive.postValue(Pair(result.type, result.errorCode))
                break
            }

            "unknown_error" -> {
                if (DebugFlags.isDebug) {
                    Log.e("::RegistrationViewModel::", "UnknownHostException")
                }
            }
        }

        delay(5000) // poll again after 5 seconds
    }
}
