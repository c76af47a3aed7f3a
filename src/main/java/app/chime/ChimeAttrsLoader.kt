/*
 * Fetches the chime's setting attributes through the view model's repository and publishes the
 * reported debug value, or error details, to settingLoad. The progress LiveData is set to true
 * before the IO work and back to false after it. Each recognised response type posts a Pair whose
 * first element is the type string.
 */
package app.chime

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlavio.remobell.model.ChimeAttr
import api.model.ReqGetChimeAttr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.build.AppLog
import util.LogBuilder

suspend fun chimeAttrsLoader(viewModel: ChimeViewModel, reqGetChimeAttr: ReqGetChimeAttr) {
    viewModel.progress.postValue(true)

    withContext(Dispatchers.IO) {
        val apiResponse = viewModel.repository.getChimeSettingAttrs(reqGetChimeAttr)
        val settingLoad = viewModel.settingLoad

        when (apiResponse.type) {
            "success" -> {
                val resData = apiResponse.resData as JsonObject
                AppLog.log("ChimeViewModel", "resData: " + resData)
                val chimeAttrs: String = resData.get("chime_attrs").asString
                // Braces are stripped and the text is split on colons, and only the first and last
                // pieces are kept. So "{debug:1}" yields key "debug" and value "1", and any middle
                // pieces are dropped.
                val chimeAttrsParse = chimeAttrs.replace("{", "").replace("}", "").split(":")
                val first = chimeAttrsParse.first().toString()
                val last = chimeAttrsParse.last().toString()
                AppLog.log("ChimeViewModel", "first: " + first + ", second: " + last)
                val map = HashMap<String, String>()
                map.put(first, last)
                val chimeJson = Gson().toJson(map)
                val chimeAttr = Gson().fromJson(chimeJson, ChimeAttr::class.java)
                settingLoad.postValue(Pair(apiResponse.type, chimeAttr.debug))
                // This leaves only the withContext block, so progress is still reset to false
                // below.
                return@withContext
            }

            "was_error" -> {
                settingLoad.postValue(
                    Pair(
                        apiResponse.type,
                        apiResponse.resultStatus
                    )
                )
            }

            "network_error" -> {
                LogBuilder.postError(apiResponse.type, "", settingLoad)
            }

            "http_error" -> {
                settingLoad.postValue(Pair(apiResponse.type, apiResponse.errorCode))
            }
        }
    }

    viewModel.progress.postValue(false)

    return
}
