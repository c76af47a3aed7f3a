/*
 * Keeps login, server and notification settings in Preferences DataStore files declared as Context
 * extensions and read through the companion's typed keys. Most getters and setters wrap a suspend
 * read or edit in runBlocking on Dispatchers.IO, so each call blocks its thread until the store
 * answers, while the suspend members let coroutine callers avoid that. Many reads go through small
 * helper classes that take this repository and reach the stores through its context. Several
 * properties and functions expose the same stored value under different names.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.async.CoroutineLauncher
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.event.action.MappingFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The stores are declared once here, because DataStore allows only one active instance per
 * file in a process. A second delegate with the same name would clash.
 *
 * Renaming any file name or key string below leaves data already written under the old
 * name unreachable.
 */
val Context.myAppDataStore by preferencesDataStore("my_app_prefs")

/**
 * Each server region and dev build has its own login store, and SaveCountryPreferences chooses
 * among them by server type string.
 */
val Context.usaLoginDataStore by preferencesDataStore("usa_login_prefs")
val Context.korLoginDataStore by preferencesDataStore("kor_login_prefs")
val Context.deuLoginDataStore by preferencesDataStore("deu_login_prefs")
val Context.usaDevLoginDataStore by preferencesDataStore("usa_dev_login_prefs")
val Context.korDevLoginDataStore by preferencesDataStore("kor_dev_login_prefs")
val Context.gbrDevLoginDataStore by preferencesDataStore("gbr_dev_login_prefs")
val Context.timeDataStore by preferencesDataStore("time")
val Context.notifyDataStore by preferencesDataStore("notify_prefs")

/**
 * Holds only the Context; the store delegates keep one instance per process, so repository
 * instances built from different Contexts read and write the same files.
 */
class LoginPreferenceRepository(val context: Context) {

    /** The keys of the stores above. */
    companion object {
        /**
         * Keys match by name alone, so a stored name must keep the value type it was first written
         * with.
         */
        val bannerInfoKey = stringPreferencesKey("bannerInfo")

        val showLogcatKey = booleanPreferencesKey("show_logcat")

        val hiddenFuncKey = booleanPreferencesKey("hidden_func")

        val pushTokenKey = stringPreferencesKey("push_token")

        val svrUrlKey = stringPreferencesKey("svr_url")

        val countryCodeKey = stringPreferencesKey("country_code")

        val serverFromCountryKey = stringPreferencesKey("server_from_country")

        val serverFromHiddenKey = stringPreferencesKey("server_from_hidden")

        val loginIdKey = stringPreferencesKey("login_id")

        val cellPhoneNoKey = stringPreferencesKey("cell_phone_no")
        val sessionIdKey = stringPreferencesKey("session_id")
        val memNoKey = stringPreferencesKey("mem_no")

        val prefKeyKey = stringPreferencesKey("pref_key")
        val priNotifyKey = intPreferencesKey("pri_notify")

        /**
         * Because it is declared inside the companion, this extension is visible only inside this
         * class or inside a with(LoginPreferenceRepository) block.
         */
        val Context.bannerDataStore by preferencesDataStore("banner_prefs")

        val versionKey = stringPreferencesKey("version")
    }

    // The as String cast throws ClassCastException if the helper yields null or another type, so a
    // bad value fails here instead of reading as empty.
    val pushToken: String get() = runBlocking(Dispatchers.IO) { collectFetchLoader(this@LoginPreferenceRepository) as String }

    // Blocks the caller until LoadRepositoryValue has read mem_no from my_app_prefs; an unset key
    // gives an empty string.
    fun getLoginId(): String = runBlocking(Dispatchers.IO) { LoadRepositoryValue(this@LoginPreferenceRepository).invoke() }

    // A null result reads as false, so an unset flag means hidden. The setter blocks until
    // SetFlagAfterLoad, run as the coroutine body, returns.
    var isLogcatShown: Boolean get() = runBlocking(Dispatchers.IO) { collectFlowCoroutine() ?: false }
        set(value) { runBlocking(Dispatchers.IO, SetFlagAfterLoad(this, value)) }

    fun getSvrUrl(): String = runBlocking(Dispatchers.IO) { CollectPreferencesOnce(this@LoginPreferenceRepository).invoke() as String }

    // The id is lowercased without regard to locale before it joins the key name, so id "Alice"
    // looks up login_pw_alice and mixed-case ids share one entry. A null result becomes an empty
    // string.
    fun getServerFromCountry(serverType: String, id: String): String =
        runBlocking(Dispatchers.IO) { resolveCountryCode(serverType, this@LoginPreferenceRepository, "login_pw_" + id.lowercase()) ?: "" }

    fun getCountryCode(): String = runBlocking(Dispatchers.IO) {
        ObserveFirstPreferences(this@LoginPreferenceRepository).invoke()
    }

    // A null serverType is passed on as an empty string.
    fun getProfileName(serverType: String?, id: String): String =
        runBlocking(Dispatchers.IO) { produceResolveCountryNameFlow(serverType ?: "", id) }

    fun getSessionId(): String = runBlocking(Dispatchers.IO) { flowFetchLoader(this@LoginPreferenceRepository) as String }

    fun getCellPhoneNo(): String = runBlocking(Dispatchers.IO) { PagedFlowCollector(this@LoginPreferenceRepository).invoke() }

    fun getMemNo(): String = runBlocking(Dispatchers.IO) { readFirstStoredValue(this@LoginPreferenceRepository) as String }

    /** LoadPrefKey exists nowhere: the session id, read through MappingFlow kind 8 where saveVersion writes it. */
    fun getPrefKey(): String = runBlocking(Dispatchers.IO) { MappingFlow(context.myAppDataStore.data, 8).first() as String }

    // Unlike isLogcatShown there is no false default, so the Boolean cast throws if the helper
    // yields null.
    var isHiddenFuncShown: Boolean get() = runBlocking(Dispatchers.IO) { SampledFlowCollector(this@LoginPreferenceRepository).invoke() as Boolean }
        set(value) { runBlocking(Dispatchers.IO, CollectFlaggedFetch(this, value)) }

    // Reads the version key of my_app_prefs through LoadFlowValue and gives an empty string when
    // nothing has been saved.
    val version: String get() = runBlocking(Dispatchers.IO) { LoadFlowValue(this@LoginPreferenceRepository).invoke() }

    // Runs two separate edit transactions, my_app_prefs first and then banner_prefs, so if the
    // second one throws, the first stays committed. A null countryCode is treated as an empty
    // string in both.
    suspend fun refreshServerFromCountry(countryCode: String?) {
        context.myAppDataStore.edit { preferences ->
            preferences.clearPrefKey(countryCode ?: "")
        }

        context.bannerDataStore.edit { preferences ->
            preferences.clearNotiPref(countryCode ?: "")
        }
    }

    // Delegates to SaveCountryPreferences, which picks the login store from serverFromCountry;
    // null and unrecognised values end up in the USA login store.
    fun saveLoginId(serverFromCountry: String?, id: String) {
        runBlocking(Dispatchers.IO) { SaveCountryPreferences(serverFromCountry, this@LoginPreferenceRepository, id).invoke() }
    }

    // A null serverFromCountry becomes an empty string before the lookup.
    fun getProfileTime(serverFromCountry: String?, id: String, profileName: String): Int =
        runBlocking(Dispatchers.IO) {
            countryCountCollector(serverFromCountry ?: "", this@LoginPreferenceRepository, id, profileName)
        }

    // Each nullable argument collapses to an empty string, so null and "" select the same entry.
    fun getProfileLong(serverFromCountry: String?, value: String?, profileName: String?): Long =
        runBlocking(Dispatchers.IO) {
            RegionCountQuery(serverFromCountry ?: "", this@LoginPreferenceRepository, value ?: "", profileName ?: "")
                .run()
        }

    fun saveSessionId(value: String) {
        runBlocking(Dispatchers.IO) { SaveSessionOnIoAction(this@LoginPreferenceRepository, value).invoke() }
    }

    fun saveLoginPassword(serverFromCountry: String?, id: String, loginPw: String) {
        // Runs a CountryPreferencesLoader through CoroutineLauncher.runBlockingOn; a null
        // serverFromCountry becomes an empty string.
        CoroutineLauncher.runBlockingOn(Dispatchers.IO, CountryPreferencesLoader(serverFromCountry ?: "", this, id, loginPw))
    }

    fun savePushToken(value: String) {
        // The edit block is a SetCountryPref object that carries the token, and the call returns
        // only after DataStore has committed the write.
        runBlocking(Dispatchers.IO) { context.myAppDataStore.edit(SetCountryPref(value)) }
    }

    fun saveProfileName(serverFromCountry: String?, id: String, profileName: String) {
        runBlocking(Dispatchers.IO) { RegionTextPrefsLoader(serverFromCountry ?: "", this@LoginPreferenceRepository, id, profileName).invoke() }
    }

    fun saveCountryCode(value: String) {
        runBlocking(Dispatchers.IO) { saveLastLoginFlow(this@LoginPreferenceRepository, value) }
    }

    fun saveSvrUrl(serverFromCountry: String?) {
        // Writes serverFromCountry into the country_code key through SaveServerCountryCode, so
        // saveSvrUrl("KOR") stores KOR there and null stores an empty string.
        runBlocking(Dispatchers.IO) { context.myAppDataStore.edit { SaveServerCountryCode(serverFromCountry ?: "")(it) } }
    }

    fun saveVersion(value: String) {
        // Runs SaveStringFlow with null as its third argument through
        // CoroutineLauncher.runBlockingOn.
        CoroutineLauncher.runBlockingOn(Dispatchers.IO, SaveStringFlow(this, value, null))
    }

    fun saveProfileValue(
        value: Int,
        serverFromCountry: String?,
        id: String,
        profileName: String
    ) {
        runBlocking(Dispatchers.IO) {
            // A null serverFromCountry becomes an empty string, and the count is handed to
            // CountryWrongPwPrefsLoader as its last argument.
            CountryWrongPwPrefsLoader(serverFromCountry ?: "", this@LoginPreferenceRepository, id, profileName, value).invoke()
        }
    }

    /**
     * The getters above as properties, for the callers that read them so (their JVM names keep
     * clear of the getX functions).
     */
    val loginId: String @JvmName("loginId") get() = getLoginId()
    val svrUrl: String @JvmName("svrUrl") get() = getSvrUrl()
    val countryCode: String @JvmName("countryCode") get() = getCountryCode()
    val sessionId: String @JvmName("sessionId") get() = getSessionId()
    val cellPhoneNo: String @JvmName("cellPhoneNo") get() = getCellPhoneNo()
    val memNo: String @JvmName("memNo") get() = getMemNo()
    val prefKey: String @JvmName("prefKey") get() = getPrefKey()

    /** The same values under the other names callers read them by. */
    val serverFromHidden: String get() = memNo
    // serverFromHidden and serverFromCountry return the mem_no and cell phone getters, and each
    // access is a fresh blocking read.
    val serverFromCountry: String get() = cellPhoneNo
    // Reads my_app_prefs through MappingFlow kind 3, takes only the first emission and blocks
    // until it arrives.
    val serverAddress: String get() = runBlocking(Dispatchers.IO) { MappingFlow(context.myAppDataStore.data, 3).first() as String }
    // Returns the sessionId property, which does not go through the pushToken path.
    fun fetchPushToken(): String = sessionId
    // A null serverType becomes an empty string before getServerFromCountry, which also lowercases
    // the id.
    fun getPassword(serverType: String?, id: String): String = getServerFromCountry(serverType ?: "", id)
    fun setWrongPasswordCount(value: Int, serverType: String?, id: String, profileName: String) =
        saveProfileValue(value, serverType, id, profileName)
    /** The last push notification's id (notify_prefs), which MyFirebaseMessagingService counts on from. */
    suspend fun getNotificationId(): Int = CoroutineLauncher.runBlockingOn(Dispatchers.IO, FirstEmissionLambda(this, null)) as Int
    // Suspends instead of blocking and hands the id to readIntPrefCoroutine.
    suspend fun setNotificationId(id: Int) { readIntPrefCoroutine(id) }
    // Blocking form of refreshServerFromCountry for callers outside coroutines; it waits for both
    // edits to finish.
    fun removePref(name: String) = runBlocking(Dispatchers.IO) { refreshServerFromCountry(name) }
    // Suspending form of the same two edits, for callers that already run in a coroutine.
    suspend fun loadPref(name: String) = refreshServerFromCountry(name)
}
