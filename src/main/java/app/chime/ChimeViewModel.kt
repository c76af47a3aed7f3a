package app.chime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.SetChimeMappingRequest
import app.build.DebugFlags
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.repository.ChimeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import LogUtil.DebugLog

/**
 * Holds the results of the chime requests and the progress state of the chime screens.
 */
class ChimeViewModel(val repository: ChimeRepository) : ViewModel() {
    val progress = MutableLiveData<Boolean>()

    var pendingItems: ArrayList<Any> = arrayListOf()
    val scheduleList = MutableLiveData<Any>()
    val scheduleLoad = MutableLiveData<Any>()
    val scheduleDetails = MutableLiveData<Any>()

    /**
     * These fields hold Any; the chime coroutines post a Pair of result type and payload into
     * them.
     */
    val chimeMapping = MutableLiveData<Any>()
    val chimeLoad = MutableLiveData<Any>()
    val mappingDetails = MutableLiveData<Any>()

    val ringtoneList = MutableLiveData<Any>()
    val ringtoneLoad = MutableLiveData<Any>()
    val ringtoneDetails = MutableLiveData<Any>()

    val chimeSetting = MutableLiveData<Any>()
    val settingLoad = MutableLiveData<Any>()
    val chimeSettingDetails = MutableLiveData<Any>()

    val deviceStatus = MutableLiveData<Any>()

    init {
        // Starts false so an observer always gets a defined state before any request.
        progress.value = false
    }

    /**
     * Sends the chime mapping on the IO dispatcher and returns its result, showing progress meanwhile.
     */
    suspend fun requestWithProgress(requestBody: SetChimeMappingRequest): ResultApi {
        // postValue is used because callers may be off the main thread. If true and false are both
        // posted before the main thread runs, LiveData delivers only the last value, so observers
        // may never see true.
        progress.postValue(true)
        val result = withContext(Dispatchers.IO) {
            repository.setChimeMapping(requestBody)
        }
        progress.postValue(false)
        return result
    }

    fun showProgress() {
        if (DebugFlags.debugEnabled) {
            DebugLog.log(
                "::",
                "ChimeViewModel",
                "::",
                "showProgress()"
            )
        }
        // setValue must run on the main thread, unlike the postValue calls used around requests.
        progress.value = true
    }

    fun hideProgress() {
        if (DebugFlags.debugEnabled) {
            DebugLog.log(
                "::",
                "ChimeViewModel",
                "::",
                "hideProgress()"
            )
        }
        progress.value = false
    }

}
