package app.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlavio.remobell.repository.InformationRepository

/**
 * App and device information: app version, country codes, service URLs, firmware, RSSI, time
 * zones. The request blocks of this package post Pair(type, payload); the screens read the same
 * values under the names noted.
 */
class InformationViewModel(val repository: InformationRepository) : ViewModel() {
    /** true while a request runs (InformationDetail: rssiLevel; InfoActivity: pageData). */
    @JvmField val loading = MutableLiveData(false)
    @JvmField val rssiLevel: LiveData<Boolean> = loading
    @JvmField val pageData: LiveData<Boolean> = loading

    /** appLatestInfo (StartActivity: informationState). */
    @JvmField val appInfoResult = MutableLiveData<Any>()
    @JvmField val informationState: LiveData<Any> = appInfoResult
    /** countrycodes (ChangePhoneNumber: informationResult; SignUp: countryCodes). */
    @JvmField val countryCodeResult = MutableLiveData<Any>()
    @JvmField val informationResult: LiveData<Any> = countryCodeResult
    @JvmField val countryCodes: LiveData<Any> = countryCodeResult
    /** firmLatestInfo (InformationDetail: deviceRemoveEvent). */
    @JvmField val firmNewVerResult = MutableLiveData<Any>()
    @JvmField val deviceRemoveEvent: LiveData<Any> = firmNewVerResult
    /** requestRssiLevel (InformationDetail: removeChimeEvent). */
    @JvmField val rssiLevelLive = MutableLiveData<Any>()
    @JvmField val removeChimeEvent: LiveData<Any> = rssiLevelLive
    /** getServiceUrl (InfoActivity: statusData). */
    @JvmField val serviceUrlLive = MutableLiveData<Any>()
    @JvmField val statusData: LiveData<Any> = serviceUrlLive
    /** setTimezoneInfo (InformationDetail: firmNewVerInfo) and getTimezoneList. */
    @JvmField val timezoneLive = MutableLiveData<Any>()
    @JvmField val firmNewVerInfo: LiveData<Any> = timezoneLive
    @JvmField val timezoneResult = MutableLiveData<Any>()
    @JvmField val messageResult = MutableLiveData<String>()
    @JvmField val serviceUrlResult = MutableLiveData<String>()

    suspend fun launchServiceUrl() = ServiceUrlLauncher(this)()
    suspend fun launchTimezoneList(sessionId: String) = TimezoneListLoader(this, sessionId)()

    fun showProgress() = loading.setValue(true)
    fun startLoading() = showProgress()
    fun refresh() = showProgress()
    fun getServiceUrl() = showProgress()
    fun loadWebToken() = showProgress()
    fun finishLoading() = loading.setValue(false)
    fun endLoading() = finishLoading()
    fun stopLoading() = finishLoading()
    fun clearResult() = finishLoading()
}
