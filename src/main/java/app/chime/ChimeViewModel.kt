package app.chime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.PlayTestSoundRequest
import api.model.SetChimeMappingRequest
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.ChimeApi
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.repository.ChimeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import LogUtil.DebugLog

/**
 * Holds the results of the chime requests and the progress state of the chime screens.
 */
class ChimeViewModel(val repository: ChimeRepository) : ViewModel() {
    @JvmField val progress = MutableLiveData<Boolean>()

    var pendingItems: ArrayList<Any> = arrayListOf()
    val scheduleList = MutableLiveData<Any>()
    val scheduleLoad = MutableLiveData<Any>()
    val scheduleDetails = MutableLiveData<Any>()

    /**
     * These fields hold Any; the chime coroutines post a Pair of result type and payload into
     * them.
     */
    val chimeMapping = MutableLiveData<Any>()
    @JvmField val chimeLoad = MutableLiveData<Any>()
    val mappingDetails = MutableLiveData<Any>()

    val ringtoneList = MutableLiveData<Any>()
    val ringtoneLoad = MutableLiveData<Any>()
    val ringtoneDetails = MutableLiveData<Any>()

    val chimeSetting = MutableLiveData<Any>()
    val settingLoad = MutableLiveData<Any>()
    val chimeSettingDetails = MutableLiveData<Any>()

    @JvmField val deviceStatus = MutableLiveData<Any>()

    /** The names the chime and information screens read: progress (loading), getChimeAttrs
     * (chimeAttrs), setChimeAttrs (updateResult), getChimeMapping (linkedDevices), the chime's
     * timezone change (chimeRssiLevel), requestRecentRSSI (chimeRssiEvent). */
    @JvmField val loading: LiveData<Boolean> = progress
    @JvmField val chimeAttrs: LiveData<Any> = settingLoad
    @JvmField val updateResult: LiveData<Any> = chimeLoad
    @JvmField val linkedDevices: LiveData<Any> = chimeMapping
    @JvmField val chimeRssiLevel: LiveData<Any> = scheduleDetails
    @JvmField val chimeRssiEvent = MutableLiveData<Any>()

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

    fun showProgress2() = showProgress()
    fun hideProgress2() = hideProgress()

    /** Plays a ringtone on the chime (chimeInfo/requestPlayTestSound.json); the outcome goes to scheduleLoad, which the sound screen reads as the test-sound result. */
    suspend fun playTestSound(request: PlayTestSoundRequest) {
        progress.postValue(true)
        val result = withContext(Dispatchers.IO) {
            ServiceHandler.request(repository.chimeApi.baseUrl + "chimeInfo/requestPlayTestSound.json",
                "CCTV_WAS_PLAY_TEST_SOUND", "", null, ChimeApi.gson.toJson(request))
        }
        when (result.type) {
            "success" -> scheduleLoad.postValue(Pair(result.type, request))
            "was_error" -> scheduleLoad.postValue(Pair(result.type, result.resultStatus))
            "network_error" -> scheduleLoad.postValue(Pair(result.type, ""))
            "http_error" -> scheduleLoad.postValue(Pair(result.type, result.errorCode))
        }
        progress.postValue(false)
    }
}
