/*
 * Sends a delete-by-day request for events on the IO dispatcher and reports the outcome through
 * eventDeleteByDayLiveData as a pair of result type and detail. The day info is serialized with
 * the shared EventApi Gson and posted to the delete/byday endpoint. The class is itself a
 * suspending CoroutineScope receiver function, so it can be passed straight to a builder such as
 * launch, and its invoke just runs invokeSuspend.
 */
package eventviewmodel

import kotlinx.coroutines.CoroutineScope

import api.model.ReqEventDeleteInfoFromByDay
import com.torlavio.remobell.api.EventApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler
import app.build.AppLog

class EventDeleteByDayLauncher(
    private val viewModel: EventViewModel,
    private val dayInfo: ReqEventDeleteInfoFromByDay
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {

        // postValue is used below rather than setValue because this block runs on an IO thread,
        // not the main thread.
        withContext(Dispatchers.IO) {
            val eventApi = viewModel.eventRepository.eventApi
            AppLog.log("EventApi", "reqEventDeleteByDay()")
            val body = EventApi.gson.toJson(dayInfo)
            val response = ServiceHandler.sendPost(
                "${eventApi.baseUrl}event/delete/byday",
                "WAS_REQ_DELETE_DAY_EVENT",
                "",
                null,
                body
            )
            // The body is decoded as UTF-8 text only on success; it is kept on resData for
            // logging, and observers receive resultStatus, not this text.
            if (response.resultType == "success") {
                val resData = String(response.responseBody, Charsets.UTF_8)
                response.resData = resData
                AppLog.log("EventApi", "resData: $resData")
            }

            val type = response.resultType
            // Only these four result types are handled, and any other value posts nothing.
            // network_error posts an empty detail, and http_error posts errorCode instead of
            // resultStatus.
            when (type) {
                "success" -> {
                    viewModel.eventDeleteByDayLiveData.postValue(Pair(type, response.resultStatus))
                    AppLog.log("EventViewModel","eventDeleteAllByDay()::SUCCESS response.resultStatus => ${response.resultStatus}")
                }

                "was_error" -> {
                    viewModel.eventDeleteByDayLiveData.postValue(Pair(type, response.resultStatus))
                    AppLog.log("EventViewModel", "eventDeleteAllByDay()::ERROR_WAS response.resultStatus => ${response.resultStatus}")
                }

                "network_error" -> {
                    viewModel.eventDeleteByDayLiveData.postValue(Pair(type, ""))
                }

                "http_error" -> {
                    viewModel.eventDeleteByDayLiveData.postValue(Pair(type, response.errorCode))
                    AppLog.log("EventViewModel", "eventDeleteAllByDay()::ERROR_HTTP response.errorCode => ${response.errorCode}")
                }
            }
        }
    }
}
