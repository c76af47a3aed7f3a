/*
 * Polls the chime attributes about once a second until the reported debug value matches the one
 * just requested, then posts that value to deviceStatus. Any error response posts at once and ends
 * the poll, while a success with a different value waits and tries again. If 15 seconds pass
 * first, a "fail" result is posted through LogBuilder.postError.
 */
package app.chime

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlavio.remobell.model.ChimeAttr
import api.model.ReqGetChimeAttr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.build.AppLog
import app.build.DebugFlags
import util.LogBuilder

suspend fun debugChimeAttrsPoller(viewModel: ChimeViewModel, reqSetDebugValue: String, reqGetChimeAttr: ReqGetChimeAttr) {
    val startTime = System.currentTimeMillis()
    if(DebugFlags.enabled) { Log.e("::ChimeViewModel::", "[reqGetDebugChimeAttrs] startTime: ${startTime}") }

    // Poll once per second until the requested debug value is reported or 15 seconds have passed
    while(true) {
        if(DebugFlags.enabled) { Log.e("::ChimeViewModel::", "[reqGetDebugChimeAttrs] time: ${(System.currentTimeMillis() - startTime)} > 15000") }
        // The limit is checked before each request. So a request that starts at 14.9 s still runs,
        // and if it does not match, the loop only ends on the next pass, at about 15.9 s.
        if((System.currentTimeMillis() - startTime) > 15000) break
        val apiResponse = withContext(Dispatchers.IO) {
            viewModel.repository.getChimeSettingAttrs(reqGetChimeAttr)
        }
        when (apiResponse.type) {
            "success" -> {
                val resData = apiResponse.resData as JsonObject
                AppLog.log("ChimeViewModel", "resData: " + resData)
                val chimeAttrs: String = resData.get("chime_attrs").asString
                // This uses the same parsing as chimeAttrsLoader: braces are stripped, the text is
                // split on colons, and the first piece becomes the key and the last the value.
                val chimeAttrsParse = chimeAttrs.replace("{", "").replace("}", "").split(":")
                val first = chimeAttrsParse.first().toString()
                val last = chimeAttrsParse.last().toString()
                AppLog.log("ChimeViewModel", "first: " + first + ", second: " + last)
                val map = HashMap<String, String>()
                map.put(first, last)
                val chimeAttrsJson = Gson().toJson(map)
                val chimeAttr = Gson().fromJson(chimeAttrsJson, ChimeAttr::class.java)
                AppLog.log("ChimeViewModel", "[reqGetDebugChimeAttrs] selectedDebug: ${reqSetDebugValue}, chimeAttr.debug: ${chimeAttr.debug}")
                if(reqSetDebugValue == chimeAttr.debug) {
                    viewModel.deviceStatus.postValue(Pair(apiResponse.type, chimeAttr.debug))
                    // Returns from the whole function, skipping the timeout failure below.
                    return
                }
            }
            "was_error" -> { viewModel.deviceStatus.postValue(Pair(apiResponse.type, apiResponse.resultStatus)).also { return } }
            "network_error" -> { LogBuilder.postError(apiResponse.type, "", viewModel.deviceStatus).also { return } }
            "http_error" -> { viewModel.deviceStatus.postValue(Pair(apiResponse.type, apiResponse.errorCode)).also { return } }
        }
        // Reached only after a non-matching success or an unrecognised type.
        delay(1000L)
    }
    LogBuilder.postError("fail", "", viewModel.deviceStatus)
    return
}
