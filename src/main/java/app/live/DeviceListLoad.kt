/*
 * Loads the device list for a request and posts it to the view model's deviceList LiveData as a
 * Pair of result type and payload. run sends the request and parses a success body as a JSON
 * array. It then maps each result type to what gets posted: the array, the WAS status, an error
 * routed through LogBuilder, or the HTTP error code. Because it uses postValue, it can run off the
 * main thread, as DeviceListStarter does on Dispatchers.IO.
 */
package app.live

import android.util.Log
import api.model.DevicesInfoRequest
import app.service.ServiceHandler
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.torlavio.remobell.api.LiveApi
import com.torlavio.remobell.http.ResultApi
import app.build.AppLog
import app.build.DebugFlags
import util.LogBuilder

class DeviceListLoad(
    private val viewModel: LiveViewModel,
    private val request: DevicesInfoRequest
) {
    fun run() {
        val result: ResultApi
        val repository = viewModel.repository
        val liveApi = repository.liveApi

        AppLog.log("LiveApi", "reqGetHomeDeviceList()")
        // parameter....................
        val url = liveApi.baseUrl + "camInfo/getDeviceLists.json"
        val bodyJson = LiveApi.gson.toJson(request)
        result = ServiceHandler.sendPost(
            url,
            "CCTV_WAS_GET_DEVICE_LIST",
            "",
            null,
            bodyJson
        )

        if (result.type == "success") {
            val rawResult = String(result.bytes!!, Charsets.UTF_8)
            AppLog.log("LiveApi", "[LiveApi] responseData:$rawResult")
            try {
                // Malformed JSON turns the result into json_error here, so the when block reports
                // it through LogBuilder instead of posting a success.
                result.resData = JsonParser.parseString(rawResult).asJsonArray
            } catch (e: JsonSyntaxException) {
                if (DebugFlags.enabled)
                    Log.e("::LiveApi::", "[DeviceApi] try-catch (JsonSyntaxException) => responseData: $rawResult")
                e.printStackTrace()
                result.type = "json_error"
            }
        } else if (result.type == "was_error") {
            AppLog.log("LiveApi", "ERROR_WAS")
        }

        val deviceList = viewModel.deviceList
        // Result types not listed below fall through and post nothing.
        when (result.type) {
            "success" -> {
                deviceList.postValue(
                    Pair(
                        result.type,
                        result.resData
                    )
                )
            }
            "was_error" -> {
                // Both branches post the same Pair, and status 0018 only skips the debug log.
                if(result.resultStatus == "0018"){
                    deviceList.postValue(
                        Pair(
                            result.type,
                            result.resultStatus
                        )
                    )
                } else{
                    if (DebugFlags.enabled)
                        Log.e("::LiveViewModel::", "Was Error")
                    deviceList.postValue(
                        Pair(
                            result.type,
                            result.resultStatus
                        )
                    )
                }
            }
            "network_error", "json_error" -> {
                LogBuilder.postError(result.type, "", deviceList)
            }
            "http_error" -> {
                // For http_error, the errorCode is posted instead of resultStatus.
                deviceList.postValue(
                    Pair(
                        result.type,
                        result.errorCode
                    )
                )
            }
            else -> {}
        }
    }
}
