/*
 * Sends the serial request to the firmware-status endpoint again and again and decodes a success
 * body into a FirmwareUpdateStatus. It then decides whether the current version already meets the
 * latest one. If it does, success is posted and polling stops. If it does not, submit is enabled
 * and the loop waits five seconds before asking again. Each error kind posts its own pair to
 * resultLive and stops. A response type that none of the checks name leads straight into the next
 * request, with no delay.
 */
package app.registration

import android.util.Log
import api.model.FirmwareUpdateStatus
import api.model.ReqFwUpdateStatusInfo
import app.build.AppLog
import app.build.DebugFlags
import app.service.ServiceHandler
import util.LogBuilder.postError
import com.torlavio.remobell.api.RegistrationApi
import kotlinx.coroutines.delay

// Polls the firmware update status until the firmware is current, an error is reported or the interval elapses
suspend fun fwUpdateStatusPoller(
    interval: Long,
    viewModel: RegistrationViewModel,
    sessionId: String,
    reqBody: ReqFwUpdateStatusInfo
) {
    val start = System.currentTimeMillis()
    while (true) {
        // The time limit is checked only before each request, so a pass already started runs to
        // its end even past the limit. On timeout nothing is posted to resultLive.
        if (System.currentTimeMillis() - start >= interval) {
            break
        }
        val registrationApi = viewModel.repository.registrationApi
        AppLog.log("RegistrationApi", "reqFwUpdateStatusFromApp()")
        val gson = RegistrationApi.gson
        val reqJson = gson.toJson(reqBody)
        val response = ServiceHandler.request(
            registrationApi.baseUrl + "camInfo/getFirmwareUpdateStatusFromApp.json",
            "CCTV_WAS_FW_STATUS",
            sessionId,
            null,
            reqJson
        )
        if (response.type == "success") {
            val responseData = String(response.body, Charsets.UTF_8)
            val resFwUpdateStatus = gson.fromJson(responseData, FirmwareUpdateStatus::class.java)
            response.resData = resFwUpdateStatus
            AppLog.log("RegistrationApi", "responseData: $responseData")
        }
        if (response.type == "success") {
            val fwStatus = response.resData as FirmwareUpdateStatus
            val prevFwVer: String = fwStatus.currentFwVersion
            val nextFwVer: String = fwStatus.latestFwVersion
            var verEqualOrHigher = true
            // A forceFwUpdate of "N", in any case, skips the comparison and counts as up to date.
            // Any other value compares the versions.
            if (!fwStatus.forceFwUpdate.equals("N", true)) {
                val message = "[isVerEqualOrHigher]referenceVer:$nextFwVer, current:$prevFwVer"
                if (DebugFlags.enabled) Log.e("::MyFn::", message)
                verEqualOrHigher = false
                // An empty version on either side leaves the result false, so polling continues.
                if (nextFwVer.isNotEmpty() && prevFwVer.isNotEmpty()) {
                    val referenceParts = nextFwVer.split(".").toTypedArray()
                    val currentParts = prevFwVer.split(".").toTypedArray()
                    // Parts compare numerically from left to right. For example, latest 1.2.3
                    // against current 1.3.0 stops at 2 < 3 and counts as up to date. Latest 1.2.3
                    // against current 1.2 is never up to date, because latest has more parts.
                    if (referenceParts.size <= currentParts.size) {
                        verEqualOrHigher = true
                        for (index in referenceParts.indices) {
                            if (referenceParts[index].toInt() > currentParts[index].toInt()) {
                                verEqualOrHigher = false
                                break
                            }
                            if (referenceParts[index].toInt() < currentParts[index].toInt()) {
                                break
                            }
                        }
                    }
                }
            }
            if (!verEqualOrHigher) {
                viewModel.submitEnabled.postValue(true)
                try {
                    // This five-second gap happens only while the version is behind; submit was
                    // enabled just before it.
                    delay(5000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            } else {
                if (DebugFlags.enabled) Log.e("::RegistrationViewModel::", "[firmwareUpdateStatusCheck] FW => N ? ")
                viewModel.resultLive.postValue(Pair("success", true))
                break
            }
        }
        // Each error kind below posts a result pair and ends polling.
        if (response.type == "was_error") {
            if (DebugFlags.enabled) Log.e("::RegistrationViewModel::", "Was Error")
            viewModel.resultLive.postValue(Pair("was_error", response.resultStatus))
            break
        } else if (response.type == "http_error") {
            if (DebugFlags.enabled) Log.e("::RegistrationViewModel::", "HTTP Error")
            viewModel.resultLive.postValue(Pair("http_error", response.errorCode))
            break
        }
        if (response.type == "network_error") {
            postError("network_error", "", viewModel.resultLive)
            break
        }
    }
}
