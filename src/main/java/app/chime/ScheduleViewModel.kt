package app.chime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.ScheduleInfoRequest
import app.service.ServiceHandler
import com.torlavio.remobell.api.ScheduleApi
import com.torlavio.remobell.repository.ScheduleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A camera's schedules: the list (getSchedules, posted by ScheduleLoadCoroutine) and saving the
 * whole set (saveResult). The screens read the same values under the names noted.
 */
class ScheduleViewModel(val repository: ScheduleRepository) : ViewModel() {
    /** true while a request runs (ScheduleAddEdit: resultLiveData). */
    @JvmField val loading = MutableLiveData(false)
    @JvmField val resultLiveData: MutableLiveData<Boolean> = loading
    /** getSchedules (scheduleList). */
    @JvmField val scheduleLoad = MutableLiveData<Any>()
    @JvmField val scheduleList: LiveData<Any> = scheduleLoad
    /** The save (ScheduleAddEdit: scheduleResult). */
    @JvmField val saveResult = MutableLiveData<Any>()
    @JvmField val scheduleResult: LiveData<Any> = saveResult

    /** Sends the camera's whole schedule set and posts Pair(type, payload) to saveResult. */
    fun saveSchedule(sessionId: String, request: ScheduleInfoRequest) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ServiceHandler.request(repository.scheduleApi.baseUrl + "appInfo/setSchedules.json",
                    "WAS_REQ_SCHEDULE_SAVE", sessionId, null, ScheduleApi.gson.toJson(request))
            }
            when (result.type) {
                "success" -> saveResult.postValue(Pair(result.type, request))
                "was_error" -> saveResult.postValue(Pair(result.type, result.resultStatus))
                "network_error" -> saveResult.postValue(Pair(result.type, ""))
                "http_error" -> saveResult.postValue(Pair(result.type, result.errorCode))
            }
        }
    }

    fun loadSchedules(sessionId: String, request: ScheduleInfoRequest) = saveSchedule(sessionId, request)
    fun hideLoading() = loading.setValue(false)
}
