/*
 * Holds the LiveData channels through which registration work publishes results to the fragment,
 * and forwards calls to top-level coroutine functions that fill them. Most fields are typed Any,
 * so observers must cast what they receive. Methods that use setValue, directly or through
 * setResultCoroutine, must run on the main thread; launchTimezoneFetch posts from the IO
 * dispatcher instead.
 */
package app.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlavio.remobell.repository.RegistrationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import util.LogBuilder

/**
 * 프래그먼트에서 API 호출 및 네트워크 작업을 통해 받은 결과를 LiveData를 이용하여 프래그먼트에 전달하는 뷰모델 클래스입니다.
 *
 */
class RegistrationViewModel(val repository: RegistrationRepository) : ViewModel() {

    var scope : Job? = null
    @JvmField val sessionIdLive = MutableLiveData<Any>()
    @JvmField val camMacLive = MutableLiveData<Any>()
    @JvmField val timezonesLive = MutableLiveData<Any>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val submitEnabled = MutableLiveData<Boolean>()
    @JvmField val timezoneLive = MutableLiveData<Any>()
    @JvmField val apInfoLive = MutableLiveData<Any>()
    @JvmField val serverAddressLive = MutableLiveData<Any>()
    @JvmField val apiResult = MutableLiveData<Pair<String, Any?>>()
    @JvmField val pendingResult = MutableLiveData<Pair<String, Any?>>()
    @JvmField val errorLive = MutableLiveData<Any>()
    @JvmField val statusLive = MutableLiveData<Any>()
    @JvmField val connectLive = MutableLiveData<Any>()
    @JvmField val wifiLive = MutableLiveData<Any>()
    @JvmField val scanLive = MutableLiveData<Any>()
    @JvmField val resultLive = MutableLiveData<Any>()
    @JvmField val finishedLive = MutableLiveData<Any>()

    /**
     * Seeding both flags gives observers false instead of no value on first observe.
     */
    init {
        loading.value = false
        submitEnabled.value = false
    }


    fun fetchTimeZones(sessionId: String, camMac: String) {
        var skuName = ""
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared;
        // skuName is handed over wrapped in a Ref.
        viewModelScope.launch { launchGetSkuNameJob(sessionId, camMac, this@RegistrationViewModel, Ref.ObjectRef<String>().also { it.element = skuName }) }
        
    }

    fun showLoading() {
        loading.value = true
    }
    fun hideLoading() {
        loading.value = false
    }

    // the names the request code posts and calls these by
    val _statusLive get() = statusLive
    val _errorLive get() = errorLive

    fun logCount(count: Int, message: String, tag: String) = LogBuilder.log(count, message, tag)

    suspend fun loadTimezoneList(sessionId: String) = launchTimezoneFetch(this, sessionId)

    /**
     * Arguments go to executeRequestPn with region first, the reverse of this method's own
     * parameter order.
     */
    suspend fun executeRequestPnCoroutine(sessionId: String, region: String) = executeRequestPn(region, sessionId)

    /**
     * The cast checks only that result is a Pair; element types are unchecked, so a wrong first
     * element surfaces only when an observer reads it as String.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun postScanResult(result: Pair<*, *>) = setResultCoroutine(this, result as Pair<String, Any?>)
}
