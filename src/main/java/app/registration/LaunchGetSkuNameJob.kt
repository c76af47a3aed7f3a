/*
 * Fetches a SKU name for a session and reports it through the view model's finishedLive, with
 * loading set to true before and false after. On Dispatchers.IO it serializes a SkuNameRequest
 * with RegistrationApi's gson and sends it through ServiceHandler.request to the
 * appInfo/sku/name.json path under the registration base URL. On success it decodes the response
 * bytes as UTF-8 JSON into ResGetSkuName. The sku is also written into the caller's str holder
 * before the success Pair is posted.
 */
package app.registration

import api.model.SkuNameRequest
import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.RegistrationApi
import com.torlavio.remobell.model.ResGetSkuName
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder.postResult

suspend fun RegistrationViewModel.launchGetSkuNameJob(sessionId: String,
                                                              reqRegAppJson: String,
                                                              viewModel: RegistrationViewModel,
                                                              str: Ref.ObjectRef<String>) {
    val reqJson = SkuNameRequest(sessionId, reqRegAppJson)
    viewModel.loading.postValue(true)
    withContext(Dispatchers.IO) {
        val registrationApi = viewModel.repository.registrationApi
        AppLog.info("RegistrationApi", "reqExistsDC3Base()")
        val gson = RegistrationApi.gson
        val body = gson.toJson(reqJson)
        val skuNameResult = ServiceHandler.request(registrationApi.baseUrl + "appInfo/sku/name.json",
            "CCTV_WAS_GET_SKU_NAME", sessionId, null, body)
        if (skuNameResult.type == "success") {
            val responseData = String(skuNameResult.bytes, Charsets.UTF_8)
            val resGetSkuName = gson.fromJson(responseData, ResGetSkuName::class.java)
            // Storing the parsed object in resData lets the success branch below read it from the
            // same result object.
            skuNameResult.resData = resGetSkuName
            AppLog.info("RegistrationApi", "responseData: $responseData")
        }
        val type: String = skuNameResult.type
        val result = viewModel.finishedLive
        when (type) {
            "success" -> {
                // Writing str.element before postValue means an observer reacting to the success
                // Pair can read the sku from the shared holder.
                str.element = (skuNameResult.resData as ResGetSkuName).sku
                AppLog.info("RegistrationViewModel", "existsDC3Base" + str.element)
                result.postValue(Pair("success", str.element))
            }
            "was_error" -> {
                AppLog.info("RegistrationViewModel", "Was Error")
                result.postValue(Pair(skuNameResult.type, skuNameResult.resultStatus))
            }
            "network_error" -> {
                postResult("network_error", "", result)
            }
            "fail" -> {
                postResult("fail", "", result)
            }
            "http_error" -> {
                result.postValue(Pair("http_error", skuNameResult.errorCode))
            }
        }
        // Runs after whichever branch was taken. If the type matches none of the branches, nothing
        // is posted to finishedLive.
        viewModel.loading.postValue(false)
    }
}
