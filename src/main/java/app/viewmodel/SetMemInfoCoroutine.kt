/*
 * Updates member info through authRepository.setMemberInfo and reports the outcome on the view
 * model's setMemInfoLiveData. It does no JSON or HTTP handling itself; it only maps the returned
 * type to a posted pair.
 */
package app.viewmodel

import api.model.ReqSetMemInfo
import app.build.DebugFlags
import util.LogBuilder
import LogUtil.DebugLog

class SetMemInfoCoroutine(
    private val key: String,
    private val request: ReqSetMemInfo,
    private val viewModel: LoginViewModel
) {
    fun run() {
        // Runs synchronously; SetMemInfoLauncher calls this on Dispatchers.IO.
        val api = viewModel.authRepository.setMemberInfo(key, request)
        val type = api.type
        val setMemInfoLiveData = viewModel.setMemInfoLiveData
        // Success and network_error both go through LogBuilder.postStatus with an empty string, so
        // only the type tells them apart.
        when (type) {
            "success" -> LogBuilder.postStatus(type, "", setMemInfoLiveData)
            "was_error" -> {
                val resultStatus = api.resultStatus
                // Status 0015 (new password same as the existing one), 0011 and any other status
                // differ only in their debug message. Every branch posts the same type and status
                // pair.
                if (resultStatus == "0015") {
                    if (DebugFlags.enabled) LogUtil.DebugLog.logParts(
                        "::",
                        "LoginInViewModel",
                        "::",
                        "Same as existing password and new password."
                    )
                    setMemInfoLiveData.postValue(Pair(type, api.resultStatus))
                } else if (resultStatus == "0011") {
                    if (DebugFlags.enabled) LogUtil.DebugLog.logParts(
                        "::",
                        "LoginInViewModel",
                        "::",
                        "not called api."
                    )
                    setMemInfoLiveData.postValue(Pair(type, api.resultStatus))
                } else {
                    if (DebugFlags.enabled) LogUtil.DebugLog.logParts(
                        "::",
                        "LoginInViewModel",
                        "::",
                        "Was Error"
                    )
                    setMemInfoLiveData.postValue(Pair(type, api.resultStatus))
                }
            }

            "network_error" -> LogBuilder.postStatus(type, "", setMemInfoLiveData)
            "http_error" -> setMemInfoLiveData.postValue(Pair(type, api.errorCode))
        }
    }
}
