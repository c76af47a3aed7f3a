/*
 * Fetches a web link for a session and reports the outcome to a shop view model. load serializes
 * the request, sends it on the IO dispatcher through ServiceHandler, parses a successful body as
 * JSON, and posts the result type paired with a payload to the view model's result; once that work
 * returns it clears the loading flag.
 */
package app.shop

import android.util.Log
import api.model.GetWebLinkRequest
import app.build.AppLog
import app.build.DebugFlags
import app.service.ServiceHandler
import util.LogBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.torlavio.remobell.api.ShopApi
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.repository.ShopRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebLinkLoader(
    private val sessionId: String,
    private val viewModel: ShopViewModel // for progress state & result
) {

    suspend fun load() {
        val request = GetWebLinkRequest(sessionId)

        withContext(Dispatchers.IO) {
            val repository: ShopRepository = viewModel.repository
            val shopApi = repository.shopApi
            AppLog.log("ShopApi", "reqGetWebLink()")
            val body = ShopApi.gson.toJson(request)
            // The request goes to appInfo/getWebLink.json under the shop API's base URL;
            // result.type then decides which payload is posted, and a type not listed below posts
            // nothing.
            val result: ResultApi = ServiceHandler.request(
                shopApi.baseUrl + "appInfo/getWebLink.json",
                "CCTV_WAS_GET_WEB_LINK",
                null,
                null,
                body
            )
            // Only a successful response is parsed. A body that is not valid JSON becomes
            // "json_error", which is posted as a status below.
            if (result.type == "success") {
                val responseData = String(result.body, Charsets.UTF_8)
                AppLog.log("ShopApi", "responseData:$responseData")
                try {
                    // resData is only set here, so the "success" branch posts the parsed tree.
                    result.resData = JsonParser.parseString(responseData)
                } catch (e: JsonSyntaxException) {
                    val message = " try-catch (JsonSyntaxException) => responseData: $responseData"
                    if (DebugFlags.enabled) {
                        Log.e("::ShopApi::", message)
                    }
                    e.printStackTrace()
                    result.type = "json_error"
                }
            }

            // Runs on a background thread, so results are posted
            when (result.type) {
                "success" -> viewModel.result.postValue(result.type to result.resData)
                "was_error" -> viewModel.result.postValue(result.type to result.resultStatus)
                "network_error" -> LogBuilder.postStatus(result.type, "", viewModel.result)
                "json_error" -> LogBuilder.postStatus(result.type, "", viewModel.result)
                "http_error" -> viewModel.result.postValue(result.type to result.errorCode)
            }
        }

        // Set directly rather than posted because it runs after withContext returns on the
        // caller's context, and it runs whatever the result type was.
        viewModel.loading.value = false
    }
}
