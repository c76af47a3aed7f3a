/*
 * Fetches the device list as JSON through ServiceHandler and posts the outcome to the view model's
 * rssiResult as a (type, value) pair. A success body must parse as a JSON array; if it does not,
 * the type is rewritten to json_error before dispatch, so the failure is reported through
 * LogBuilder.postError like a network error. Server-side errors post resultStatus and HTTP errors
 * post errorCode.
 */
package app.device

import android.util.Log
import api.model.DevicesInfoRequest
import app.build.AppLog
import app.build.DebugFlags
import app.service.ServiceHandler
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.torlavio.remobell.api.DeviceApi
import util.LogBuilder

class DeviceListFetchBlock(private val repository: HomeViewModel, private val deviceInfoRequest: DevicesInfoRequest) {
    suspend operator fun invoke() {
        val deviceApi = repository.deviceRepository.deviceApi
        AppLog.log("DeviceApi", "reqGetDeviceList()")
        val requestJson = DeviceApi.gson.toJson(deviceInfoRequest)
        // An empty session argument is passed here; the DevicesInfoRequest that
        // LoadDeviceListBlock builds already carries the session ID in the serialized body.
        val fetchResult = ServiceHandler.request("${deviceApi.baseUrl}camInfo/getDeviceLists.json",
            "CCTV_WAS_GET_DEVICE_LIST", "", null, requestJson)
        val requestType = fetchResult.type
        if (requestType == "success") {
            val responseData = String(fetchResult.responseBody, Charsets.UTF_8)
            AppLog.log("DeviceApi", "[DeviceApi] responseData:$responseData")
            try {
                // parseString throws JsonSyntaxException on malformed text, and asJsonArray throws
                // IllegalStateException when the body is valid JSON but not an array, for example
                // an object. Both cases end as json_error.
                fetchResult.resData = JsonParser.parseString(responseData).asJsonArray
            } catch (e: JsonSyntaxException) {
                val message = "[DeviceApi] try-catch (JsonSyntaxException) => responseData: $responseData"
                if (DebugFlags.enabled) {
                    Log.e("::DeviceApi::", message)
                }
                e.printStackTrace()
                fetchResult.type = "json_error"
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                fetchResult.type = "json_error"
            }
        } else if (requestType == "was_error") {
            AppLog.log("DeviceApi", "ERROR_WAS")
        }
        when(fetchResult.type) {
            "success" -> { repository.rssiResult.postValue(Pair(fetchResult.type, fetchResult.resData)) }
            "was_error" -> {
                // Both branches post the same pair; status 0018 only skips the debug log.
                when(fetchResult.resultStatus) {
                    "0018" -> repository.rssiResult.postValue(Pair(fetchResult.type, fetchResult.resultStatus))
                    else -> {
                        if (DebugFlags.enabled) {
                            Log.e("::HomeViewModel::", "Was Error")
                        }
                        repository.rssiResult.postValue(Pair(fetchResult.type, fetchResult.resultStatus))
                    }
                }
            }
            "network_error" -> LogBuilder.postError(fetchResult.type, "", repository.rssiResult)
            "json_error" -> LogBuilder.postError(fetchResult.type, "", repository.rssiResult)
            "http_error" -> repository.rssiResult.postValue(Pair(fetchResult.type, fetchResult.errorCode))
            else -> {}
        }
    }
}
