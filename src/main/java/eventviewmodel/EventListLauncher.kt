/*
 * Requests the event list on the IO dispatcher and publishes the outcome to eventListLiveData as a
 * pair of result type and payload. The request info is serialized with the shared EventApi Gson
 * and posted to the v3 event list endpoint. On success the body is parsed into an
 * EventListResponse. Observers tell payloads apart by the first element: an EventListResponse on
 * success, resultStatus on was_error, errorCode on http_error, and an empty string for
 * body_null_error and network_error.
 */
package eventviewmodel

import android.util.Log
import api.model.EventListResponse
import com.torlavio.remobell.api.EventApi
import com.torlavio.remobell.model.ReqEventListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler
import app.build.AppLog
import app.build.DebugFlags

class EventListLauncher(private val viewModel: EventViewModel, private val reqInfo: ReqEventListInfo) {

    suspend fun invokeSuspend() {

        withContext(Dispatchers.IO) {
            AppLog.log("EventViewModel","[getEventListFromPrivacyMasking] startTime: ${System.currentTimeMillis()}")

            AppLog.log("EventViewModel","[getEventListFromPrivacyMasking] endTime: ${System.currentTimeMillis()}",
            )


            // Request Event List
            val eventApi = viewModel.eventRepository.eventApi
            if (DebugFlags.isDebug) {
                Log.e("::EventApi::", "reqGetEventListFromPrivacyMasking()")
            }
            val gson = EventApi.gson
            val body = gson.toJson(reqInfo)
            val response = ServiceHandler.sendPost(
                "${eventApi.baseUrl}event/v3/eventlist.json",
                "WAS_REQ_EVENT_LIST",
                "",
                null,
                body
            )
            // Parsing here, before the when, sets resData, which is what lets the success branch
            // below cast it to EventListResponse.
            if (response.resultType == "success") {
                val resEventList: EventListResponse =
                    gson.fromJson(String(response.responseBody, Charsets.UTF_8), EventListResponse::class.java)
                response.resData = resEventList
            }

            val type = response.resultType
            // Result types other than these five post nothing, so observers receive no update for
            // them.
            when (type) {
                "success" -> {
                    val resData = response.resData as EventListResponse
                    viewModel.eventListLiveData.postValue(Pair(type, resData))
                    AppLog.log("EventViewModel", "[getEventListFromPrivacyMasking] SUCCESS :: resData:$resData")
                }

                "body_null_error" -> {
                    AppLog.log("EventViewModel", "[getEventListFromPrivacyMasking] ERROR_BODY_NULL")
                    viewModel.eventListLiveData.postValue(Pair(type, ""))
                }

                "was_error" -> {
                    AppLog.log("EventViewModel","[getEventListFromPrivacyMasking] ERROR_WAS")
                    viewModel.eventListLiveData.postValue(Pair(type, response.resultStatus))
                }

                "network_error" -> {
                    AppLog.log("EventViewModel","[getEventListFromPrivacyMasking] ERROR_NETWORK")
                    viewModel.eventListLiveData.postValue(Pair(type, ""))
                }

                "http_error" -> {
                    AppLog.log("EventViewModel","[getEventListFromPrivacyMasking] ERROR_HTTP")
                    viewModel.eventListLiveData.postValue(Pair(type, response.errorCode))
                }
            }
        }
    }

}
