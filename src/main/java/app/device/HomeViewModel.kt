/*
 * Holds the LiveData channels that device screens observe and starts the loaders and blocks that
 * fill them. The fire-and-forget methods launch work in viewModelScope, so that work stops when
 * the ViewModel is cleared, and their results arrive only through the LiveData fields as Pair
 * values. The suspend request methods instead return a ResultApi and toggle loading around a call
 * on the IO dispatcher. Several public names are aliases that forward to one field or method.
 */
package app.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.CanBeStreamingInfo
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.ReqBatteryInfo
import com.torlavio.remobell.model.ReqChimeRssiLevelInfo
import com.torlavio.remobell.model.ReqRssiLevelInfo
import com.torlavio.remobell.repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(val repository: DeviceRepository) : ViewModel() {
    init {
        // Created and dropped; never stored in a field.
        MutableLiveData<Any>()
    }

    val streamingResult = MutableLiveData<Any>()
    val streamUrlResult = MutableLiveData<Any>()
    val rssiResult = MutableLiveData<Any>()
    val batteryResult = MutableLiveData<Any>()
    val chimeRssiResult = MutableLiveData<Any>()
    val removeChimeResult = MutableLiveData<Any>()
    /**
     * One flag is shared by every loader and request method here, so with overlapping calls the
     * first to finish posts false.
     */
    val loading = MutableLiveData<Boolean>()
    val deleteCamResult = MutableLiveData<Any>()
    /** The device list: posted to rssiResult, which most screens observe; some read it as below. */
    val deviceListResult: LiveData<Any> get() = rssiResult
    val deviceList: LiveData<Any> get() = rssiResult
    val devicesList: LiveData<Any> get() = rssiResult
    val deviceRepository: DeviceRepository get() = repository

    init {
        // Uses setValue, so the ViewModel must be built on the main thread; the loaders run on IO
        // and use postValue instead.
        loading.value = false
    }

    suspend fun requestRssiLevel(info: ReqRssiLevelInfo): ResultApi {
        // postValue hands the value to the main thread later, so a true and a false posted close
        // together may reach observers as false only.
        loading.postValue(true)
        val result = withContext(Dispatchers.IO) {
            RequestRssiLevelBlock(this@HomeViewModel, info)()
        }
        loading.postValue(false)
        return result
    }

    fun fetchStreamUrl(sessionId: String, streamKey: String) {
        viewModelScope.launch {
            // Launches LoadDeviceListBlock; getAllStreamUrl and logoutPushGmail route here too.
            LoadDeviceListBlock(sessionId, streamKey, this@HomeViewModel)()
        }
    }

    suspend fun requestBatteryInfo(sessionId: String, info: ReqBatteryInfo): ResultApi {
        loading.postValue(true)
        val result = withContext(Dispatchers.IO) {
            RequestBatteryInfoBlock(this@HomeViewModel, sessionId, info)()
        }
        loading.postValue(false)
        return result
    }

    suspend fun requestChimeRssiLevel(info: ReqChimeRssiLevelInfo): ResultApi {
        loading.postValue(true)
        val result = withContext(Dispatchers.IO) {
            RequestRecentRssiBlock(this@HomeViewModel, info)()
        }
        loading.postValue(false)
        return result
    }

    fun getAllStreamUrl(sessionId: String, streamKey: String) = fetchStreamUrl(sessionId, streamKey)
    /** DeleteAccountActivity's device list before the paid-cloud check (the category it names). */
    fun logoutPushGmail(sessionId: String, category: String) = fetchStreamUrl(sessionId, category)

    /** After a bell or motion push: can the camera stream (3 tries), then its stream URL. */
    fun reqCanBeStreamingFromPush(memNo: String, sessionId: String, camId: String) {
        // memNo goes in as the loader's sessionId parameter and sessionId as its primaryId, while
        // camId becomes the id each node must match.
        viewModelScope.launch { StreamCheckLoader(this@HomeViewModel, memNo, sessionId, camId) }
    }

    fun reqGetStreamUrlFromPush(sessionId: String, camId: String, info: CanBeStreamingInfo) {
        viewModelScope.launch { FetchStreamUrlLoader(this@HomeViewModel, sessionId, camId, info) }
    }

    fun reqNotiLinks(sessionId: String) {
        viewModelScope.launch { LoadNotiLinksBlock(sessionId, this@HomeViewModel)() }
    }
}
