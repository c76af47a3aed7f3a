package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.build.PrefKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * These are blocking wrappers over DataStore for callers outside coroutines; each call holds its
 * thread until the disk read or write is done.
 */
class LoginPreferenceRepository(val context: Context) {

    /**
     * The stores are declared once here, because DataStore allows only one active instance per
     * file in a process. A second delegate with the same name would clash.
     */
    companion object {
        val bannerInfoKey = PrefKeys.stringKey("bannerInfo")

        /**
         * Renaming any file name or key string below leaves data already written under the old
         * name unreachable.
         */
        val Context.myAppDataStore by preferencesDataStore("my_app_prefs")

        /**
         * There is one login file per server type, so values for the same user id never mix across
         * servers.
         */
        val Context.usaLoginDataStore by preferencesDataStore("usa_login_prefs")
        val Context.korLoginDataStore by preferencesDataStore("kor_login_prefs")
        val Context.deuLoginDataStore by preferencesDataStore("deu_login_prefs")

        val Context.usaDevLoginDataStore by preferencesDataStore("usa_dev_login_prefs")
        val Context.korDevLoginDataStore by preferencesDataStore("kor_dev_login_prefs")
        val Context.gbrDevLoginDataStore by preferencesDataStore("gbr_dev_login_prefs")

        val Context.timeDataStore by preferencesDataStore("time")
        val Context.notifyDataStore by preferencesDataStore("notify_prefs")

        val showLogcatKey = PrefKeys.booleanKey("show_logcat")

        val hiddenFuncKey = PrefKeys.booleanKey("hidden_func")

        val pushTokenKey = PrefKeys.stringKey("push_token")

        val svrUrlKey = PrefKeys.stringKey("svr_url")

        val countryCodeKey = PrefKeys.stringKey("country_code")

        val serverFromCountryKey = PrefKeys.stringKey("server_from_country")

        val serverFromHiddenKey = PrefKeys.stringKey("server_from_hidden")

        val loginIdKey = PrefKeys.stringKey("login_id")

        val cellPhoneNoKey = PrefKeys.stringKey("cell_phone_no")
        val sessionIdKey = PrefKeys.stringKey("session_id")
        val memNoKey = PrefKeys.stringKey("mem_no")

        val prefKeyKey = PrefKeys.stringKey("pref_key")
        /**
         * This is an Int key, unlike the string and boolean keys around it, so its readers and
         * writers must use Int.
         */
        val priNotifyKey = PrefKeys.intKey("pri_notify")

        val Context.bannerDataStore by preferencesDataStore("banner_prefs")

        val versionKey = PrefKeys.stringKey("version")
    }

    /**
     * runBlocking waits even when called on the main thread; Dispatchers.IO only moves the read
     * off that thread, not the wait.
     */
    fun getPushToken(): String = runBlocking(Dispatchers.IO) { CollectFetchLoader(this@LoginPreferenceRepository).invoke() }

    fun getLoginId(): String = runBlocking(Dispatchers.IO) { LoadRepositoryValue(this@LoginPreferenceRepository).invoke() }

    fun isLogcatShown(): Boolean = runBlocking(Dispatchers.IO) { CollectFlowCoroutine(this@LoginPreferenceRepository).invoke() }

    fun getSvrUrl(): String = runBlocking(Dispatchers.IO) { CollectFlowCoroutine2(this@LoginPreferenceRepository).invoke() }

    fun getServerFromCountry(serverType: String, id: String): String =
        runBlocking(Dispatchers.IO) { ResolveCountryCode(serverType, this@LoginPreferenceRepository, id).invoke() }

    fun getCountryCode(): String = runBlocking(Dispatchers.IO) {
        ObserveFirstPreferences(this@LoginPreferenceRepository).invoke()
    }

    /**
     * Unlike the other getters, this can return null.
     */
    fun getProfileName(serverType: String?, id: String): String? =
        runBlocking(Dispatchers.IO) { ResolveCountryNameFlow(serverType, this@LoginPreferenceRepository, id).invoke() }

    fun getSessionId(): String = runBlocking(Dispatchers.IO) { FlowFetchLoader(this@LoginPreferenceRepository).invoke() }

    fun getCellPhoneNo(): String = runBlocking(Dispatchers.IO) { PagedFlowCollector(this@LoginPreferenceRepository).invoke() }

    fun getMemNo(): String = runBlocking(Dispatchers.IO) { FlowCollectTask(this@LoginPreferenceRepository).invoke() }

    fun getPrefKey(): String = runBlocking(Dispatchers.IO) { LoadPrefKey(this@LoginPreferenceRepository).invoke() }

    fun isHiddenFuncShown(): Boolean = runBlocking(Dispatchers.IO) { LoadHiddenFuncFlag(this@LoginPreferenceRepository).invoke() }

    fun getVersion(): String = runBlocking(Dispatchers.IO) { LoadFlowValue(this@LoginPreferenceRepository).invoke() }

    /**
     * These are two separate edits on two files, so they are not atomic together. If the banner
     * edit throws, the change to my_app_prefs stays.
     */
    suspend fun refreshServerFromCountry(countryCode: String?) {
        context.myAppDataStore.edit { preferences ->
            ClearPrefKey(countryCode).invoke(preferences)
        }

        context.bannerDataStore.edit { preferences ->
            ClearNotiPref(countryCode).invoke(preferences)
        }
    }

    fun saveLoginId(serverFromCountry: String?, id: String) {
        runBlocking(Dispatchers.IO) { SaveCountryPreferences(serverFromCountry, this@LoginPreferenceRepository, id).invoke() }
    }

    fun getProfileTime(serverFromCountry: String?, id: String, profileName: String): Int =
        runBlocking(Dispatchers.IO) {
            ResolveCountryQuery(serverFromCountry, this@LoginPreferenceRepository, id, profileName)
                .invoke()
        }

    fun getProfileLong(serverFromCountry: String?, value: String?, profileName: String?): Long =
        runBlocking(Dispatchers.IO) {
            ResolveCountryCountFlow(serverFromCountry, this@LoginPreferenceRepository, value, profileName)
                .invoke()
        }

    fun saveSessionId(value: String) {
        runBlocking(Dispatchers.IO) { SaveSessionOnIoAction(this@LoginPreferenceRepository, value).invoke() }
    }

    fun saveLoginPassword(serverFromCountry: String?, id: String, loginPw: String) {
        runBlocking(Dispatchers.IO) { SaveLoginPasswordAction(serverFromCountry, this@LoginPreferenceRepository, id, loginPw).invoke() }
    }

    fun savePushToken(value: String) {
        runBlocking(Dispatchers.IO) { SavePushTokenAction(this@LoginPreferenceRepository, value).invoke() }
    }

    fun saveProfileName(serverFromCountry: String?, id: String, profileName: String) {
        runBlocking(Dispatchers.IO) { SaveProfileNameAction(serverFromCountry, this@LoginPreferenceRepository, id, profileName).invoke() }
    }

    fun saveCountryCode(value: String) {
        runBlocking(Dispatchers.IO) { SaveCountryCodeAction(this@LoginPreferenceRepository, value).invoke() }
    }

    fun saveSvrUrl(serverFromCountry: String?) {
        runBlocking(Dispatchers.IO) { SaveSvrUrlAction(this@LoginPreferenceRepository, serverFromCountry).invoke() }
    }

    fun saveVersion(value: String) {
        runBlocking(Dispatchers.IO) { SaveVersionAction(this@LoginPreferenceRepository, value).invoke() }
    }

    fun saveProfileValue(
        value: Int,
        serverFromCountry: String?,
        id: String,
        profileName: String
    ) {
        runBlocking(Dispatchers.IO) {
            SaveProfileValueAction(serverFromCountry, this@LoginPreferenceRepository, id, profileName, value).invoke()
        }
    }
}
