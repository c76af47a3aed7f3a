/*
 * Holds the LiveData the settings screens share: one loading flag and two result streams. Each is
 * also exposed under read-only aliases that point to the same object. updateSetting launches the
 * update job in viewModelScope, which cancels it when the model is cleared. The many one-line
 * methods only switch the loading flag on or off.
 */
package app.chime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.ReqSettingUpdateInfo
import com.torlavio.remobell.repository.SettingRepository
import kotlinx.coroutines.launch

/**
 * A device's settings: settingUpdate (cam_attrs) and the battery level. The request blocks post
 * Pair(type, payload); the settings screens read the same values under the names noted.
 */
class SettingsViewModel(val repository: SettingRepository) : ViewModel() {
    /** true while a request runs (settingsState, settingsResult, settingsLiveData). */
    @JvmField val loading = MutableLiveData(false)
    /**
     * Each alias is the same instance as loading, not a copy, so one setValue on loading reaches
     * observers of all four.
     */
    @JvmField val settingsState: LiveData<Boolean> = loading
    @JvmField val settingsResult: LiveData<Boolean> = loading
    @JvmField val settingsLiveData: LiveData<Boolean> = loading
    @JvmField val serverData: LiveData<Boolean> = loading

    /** settingUpdate (alertState, updateResult, saveResult, selectionLiveData, statusLiveData, updateError). */
    @JvmField val settingUpdateResult = MutableLiveData<Any>()
    /**
     * All seven aliases share settingUpdateResult, so observers on two different aliases both fire
     * for each posted result.
     */
    @JvmField val alertState: LiveData<Any> = settingUpdateResult
    @JvmField val updateResult: LiveData<Any> = settingUpdateResult
    @JvmField val saveResult: LiveData<Any> = settingUpdateResult
    @JvmField val selectionLiveData: LiveData<Any> = settingUpdateResult
    @JvmField val statusLiveData: LiveData<Any> = settingUpdateResult
    @JvmField val updateError: LiveData<Any> = settingUpdateResult
    @JvmField val settingLive: LiveData<Any> = settingUpdateResult
    /** getBatteryInfo (batteryState); the device-name result (mainState). */
    @JvmField val batteryResult = MutableLiveData<Any>()
    @JvmField val batteryState: LiveData<Any> = batteryResult
    /**
     * mainState has no alias; the rename request posts Triple values to it.
     */
    @JvmField val mainState = MutableLiveData<Any>()

    fun updateSetting(sessionId: String, info: ReqSettingUpdateInfo) {
        // settingUpdateJob receives this model and posts its outcome to the shared fields above.
        viewModelScope.launch { settingUpdateJob(sessionId, info, this@SettingsViewModel) }
    }

    fun updateSettings(sessionId: String, info: ReqSettingUpdateInfo) = updateSetting(sessionId, info)
    fun requestSettingUpdate(sessionId: String, info: ReqSettingUpdateInfo) = updateSetting(sessionId, info)
    fun sendSetting(sessionId: String, info: ReqSettingUpdateInfo) = updateSetting(sessionId, info)
    fun saveSetting(sessionId: String, info: ReqSettingUpdateInfo) = updateSetting(sessionId, info)

    /**
     * These use setValue rather than postValue, so they must run on the main thread. Every name
     * from refresh through resetState sets loading to true, onUpdateFinished and reset included.
     */
    fun refresh() = loading.setValue(true)
    fun markRequest() = refresh()
    fun beginRequest() = refresh()
    fun prepareRequest() = refresh()
    fun prepareSettingUpdate() = refresh()
    fun prepareUpdate() = refresh()
    fun onUpdateFinished() = refresh()
    fun showSaving() = refresh()
    fun showProgress() = refresh()
    fun loadSettings() = refresh()
    fun reset() = refresh()
    fun resetState() = refresh()
    /**
     * clearState and the five names after it, markSuccess included, set loading back to false,
     * also on the main thread.
     */
    fun clearState() = loading.setValue(false)
    fun clearResult() = clearState()
    fun hideLoading() = clearState()
    fun hideProgress() = clearState()
    fun hideProgress2() = clearState()
    fun markSuccess() = clearState()
}
