package app.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlavio.remobell.repository.RegistrationRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * 프래그먼트에서 API 호출 및 네트워크 작업을 통해 받은 결과를 LiveData를 이용하여 프래그먼트에 전달하는 뷰모델 클래스입니다.
 *
 */
class RegistrationViewModel(val repository: RegistrationRepository) : ViewModel() {

    lateinit var scope : CoroutineScope
    val sessionIdLive = MutableLiveData<Any>()
    val camMacLive = MutableLiveData<Any>()
    val timezonesLive = MutableLiveData<Any>()
    val loading = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val timezoneLive = MutableLiveData<Any>()
    val apInfoLive = MutableLiveData<Any>()
    val serverAddressLive = MutableLiveData<Any>()
    val apiResult = MutableLiveData<Pair<String, Any?>>()
    val pendingResult = MutableLiveData<Pair<String, Any?>>()
    val errorLive = MutableLiveData<Any>()
    val statusLive = MutableLiveData<Any>()
    val connectLive = MutableLiveData<Any>()
    val wifiLive = MutableLiveData<Any>()
    val scanLive = MutableLiveData<Any>()
    val resultLive = MutableLiveData<Any>()
    val finishedLive = MutableLiveData<Any>()

    init {
        loading.value = false
        submitEnabled.value = false
    }


    fun fetchTimeZones(sessionId: String, camMac: String) {
        var skuName = ""
        viewModelScope.launch { LaunchGetSkuNameJob(sessionId, camMac, this@RegistrationViewModel, skuName) }
        
    }

    fun showLoading() {
        loading.value = true
    }
    fun hideLoading() {
        loading.value = false
    }
}
