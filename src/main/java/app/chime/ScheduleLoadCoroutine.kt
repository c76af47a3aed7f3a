/*
 * Loads a camera's schedules on the IO dispatcher and posts a (result type, payload) pair to the
 * ScheduleViewModel's scheduleLoad. Unlike the chime loaders, it sets no progress value. On
 * success the reply is parsed into an AllSchedule with ScheduleApi.gson.
 */
package app.chime

import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.ScheduleApi
import com.torlavio.remobell.model.AllSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the schedules of a camera and posts the outcome to [ScheduleViewModel.scheduleLoad].
 */
suspend fun scheduleLoad(
    viewModel: ScheduleViewModel,
    sessionId: String,
    camId: String
) : Unit {
    withContext(Dispatchers.IO) {
        val scheduleApi = viewModel.repository.scheduleApi
        AppLog.d("ScheduleApi", "reqGetScheduleList()")
        // The camera id is a path segment, so camId "c7" requests baseUrl +
        // "appInfo/getSchedules/c7"; sessionId is passed through and the last argument is empty.
        val result = ServiceHandler.request(
            scheduleApi.baseUrl + "appInfo/getSchedules/" + camId,
            "WAS_REQ_SCHEDULE_LOAD",
            sessionId,
            ""
        )
        if (result.type == "success") {
            val resData = String(result.resBytes, Charsets.UTF_8)
            val resAllSchedule: AllSchedule = ScheduleApi.gson.fromJson(resData, AllSchedule::class.java)
            result.resData = resAllSchedule
            AppLog.d("ScheduleApi", "responseData: $resData")
        }
        val type = result.type
        // Only the four known types post: network_error sends an empty string, http_error the
        // errorCode, was_error the resultStatus and success the parsed AllSchedule.
        when (type) {
            "network_error" -> {
                viewModel.scheduleLoad.postValue(Pair(type, ""))
                return@withContext
            }
            "http_error" -> {
                viewModel.scheduleLoad.postValue(Pair(type, result.errorCode))
                return@withContext
            }
            "was_error" -> {
                viewModel.scheduleLoad.postValue(Pair(type, result.resultStatus))
                return@withContext
            }
            "success" -> {
                AppLog.d("ScheduleViewModel", "reqGetScheduleList: " + result.resData)
                viewModel.scheduleLoad.postValue(Pair(type, result.resData))
                return@withContext
            }
            else -> return@withContext
        }
    }
}
