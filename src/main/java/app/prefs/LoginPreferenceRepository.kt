package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The stores are declared once, at the top level of this package, because DataStore allows only one
 * active instance per file in a process; renaming a file name leaves data written under it unreachable.
 * There is one login file per server type, so values for the same user id never mix across servers.
 */
val Context.myAppDataStore by preferencesDataStore("my_app_prefs")
val Context.usaLoginDataStore by preferencesDataStore("usa_login_prefs")
val Context.korLoginDataStore by preferencesDataStore("kor_login_prefs")
val Context.deuLoginDataStore by preferencesDataStore("deu_login_prefs")
val Context.usaDevLoginDataStore by preferencesDataStore("usa_dev_login_prefs")
val Context.korDevLoginDataStore by preferencesDataStore("kor_dev_login_prefs")
val Context.gbrDevLoginDataStore by preferencesDataStore("gbr_dev_login_prefs")
val Context.timeDataStore by preferencesDataStore("time")
val Context.notifyDataStore by preferencesDataStore("notify_prefs")

/**
 * These are blocking wrappers over DataStore for callers outside coroutines; each call holds its
 * thread until the disk read or write is done.
 */
class LoginPreferenceRepository(val context: Context) {

    /** The keys of the stores above. */
    companion object {
        val bannerInfoKey = stringPreferencesKey("bannerInfo")
        val Context.bannerDataStore by preferencesDataStore("banner_prefs")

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
        /**
         * This is an Int key, unlike the string and boolean keys around it, so its readers and
         * writers must use Int.
         */
        val priNotifyKey = intPreferencesKey("pri_notify")


        val versionKey = stringPreferencesKey("version")
    }

    /**
     * runBlocking waits even when called on the main thread; Dispatchers.IO only moves the read
     * off that thread, not the wait.
     */
    val pushToken: String get() = read(pushTokenKey)

    val loginId: String get() = read(countryCodeKey)

    var isLogcatShown: Boolean get() = runBlocking(Dispatchers.IO) { context.myAppDataStore.data.first()[hiddenFuncKey] ?: false }
        set(value) { runBlocking(Dispatchers.IO, SetFlagAfterLoad(this, value)) }

    val svrUrl: String get() = runBlocking(Dispatchers.IO) { LoadRepositoryValue(this@LoginPreferenceRepository).invoke() }

    fun getServerFromCountry(serverType: String, id: String): String =
        readIn(serverType, stringPreferencesKey("login_pw_" + id.lowercase())) ?: ""

    val countryCode: String get() = read(memNoKey)

    /**
     * Unlike the other getters, this can return null.
     */
    fun getProfileName(serverType: String?, id: String): String =
        readIn(serverType, stringPreferencesKey("profile_name_" + id.lowercase())) ?: ""

    val sessionId: String get() = read(pushTokenKey)

    val cellPhoneNo: String get() = read(serverFromCountryKey)

    val memNo: String get() = read(serverFromHiddenKey)

    val prefKey: String get() = read(sessionIdKey)

    var isHiddenFuncShown: Boolean get() = runBlocking(Dispatchers.IO) { context.myAppDataStore.data.first()[showLogcatKey] ?: false }
        set(value) { runBlocking(Dispatchers.IO, CollectFlaggedFetch(this, value)) }

    val serverAddress: String get() = read(svrUrlKey)

    val version: String get() = runBlocking(Dispatchers.IO) { LoadFlowValue(this@LoginPreferenceRepository).invoke() }

    /**
     * These are two separate edits on two files, so they are not atomic together. If the banner
     * edit throws, the change to my_app_prefs stays.
     */
    suspend fun refreshServerFromCountry(countryCode: String?) {
        context.myAppDataStore.edit { preferences ->
            preferences.clearPrefKey(countryCode ?: "")
        }

        context.bannerDataStore.edit { preferences ->
            preferences.clearNotiPref(countryCode ?: "")
        }
    }

    fun saveLoginId(serverFromCountry: String?, id: String) {
        runBlocking(Dispatchers.IO) { SaveCountryPreferences(serverFromCountry, this@LoginPreferenceRepository, id).invoke() }
    }

    fun getProfileTime(serverFromCountry: String?, id: String, profileName: String): Int =
        runBlocking(Dispatchers.IO) {
            storeFor(serverFromCountry).data.first()[intPreferencesKey("wrong_pw_count_" + id.lowercase())] ?: 0
        }

    fun getProfileLong(serverFromCountry: String?, value: String?, profileName: String?): Long =
        runBlocking(Dispatchers.IO) {
            storeFor(serverFromCountry).data.first()[longPreferencesKey("wrong_pw_time_" + value?.lowercase())] ?: 0L
        }

    fun saveSessionId(value: String) {
        write(countryCodeKey, value)
    }

    fun saveLoginPassword(serverFromCountry: String?, id: String, loginPw: String) {
        runBlocking(Dispatchers.IO) { storeFor(serverFromCountry).edit { SaveLoginPasswordAction(id, loginPw).invoke(it) } }
    }

    fun savePushToken(value: String) {
        write(memNoKey, value)
    }

    fun saveProfileName(serverFromCountry: String?, id: String, profileName: String) {
        runBlocking(Dispatchers.IO) { storeFor(serverFromCountry).edit { it.saveProfileNameAction(id, profileName) } }
    }

    fun saveCountryCode(value: String) {
        write(pushTokenKey, value)
    }

    fun saveSvrUrl(serverFromCountry: String?) {
        write(serverFromCountryKey, serverFromCountry ?: "")
    }

    fun saveVersion(value: String) {
        write(sessionIdKey, value)
    }

    fun saveProfileValue(
        value: Int,
        serverFromCountry: String?,
        id: String,
        profileName: String
    ) {
        runBlocking(Dispatchers.IO) {
            storeFor(serverFromCountry).edit { it[intPreferencesKey("wrong_pw_count_" + id.lowercase())] = value }
        }
    }

    /** The same values under the other names callers read them by. */
    val serverFromHidden: String get() = memNo
    val serverFromCountry: String get() = cellPhoneNo
    fun fetchPushToken(): String = sessionId
    fun getPassword(serverType: String?, id: String): String = getServerFromCountry(serverType ?: "", id)
    fun setWrongPasswordCount(value: Int, serverType: String?, id: String, profileName: String) =
        saveProfileValue(value, serverType, id, profileName)
    fun saveWrongPasswordTime(serverType: String?, id: String, time: Long) {
        runBlocking(Dispatchers.IO) { storeFor(serverType).edit { it[longPreferencesKey("wrong_pw_time_" + id.lowercase())] = time } }
    }
    fun removeProfileName(serverType: String?, id: String) {
        runBlocking(Dispatchers.IO) { storeFor(serverType).edit { it.remove(stringPreferencesKey("profile_name_" + id.lowercase())) } }
    }
    /** The last push notification's id (notify_prefs), which MyFirebaseMessagingService counts on from. */
    suspend fun getNotificationId(): Int = context.notifyDataStore.data.first()[priNotifyKey] ?: 1
    suspend fun setNotificationId(id: Int) { context.notifyDataStore.edit { it[priNotifyKey] = id } }
    fun removePref(name: String) = runBlocking(Dispatchers.IO) { refreshServerFromCountry(name) }
    suspend fun loadPref(name: String) = refreshServerFromCountry(name)

    private fun read(key: Preferences.Key<String>): String =
        runBlocking(Dispatchers.IO) { context.myAppDataStore.data.first()[key] ?: "" }

    private fun write(key: Preferences.Key<String>, value: String) {
        runBlocking(Dispatchers.IO) { context.myAppDataStore.edit { it[key] = value } }
    }

    private fun readIn(serverType: String?, key: Preferences.Key<String>): String? =
        runBlocking(Dispatchers.IO) { storeFor(serverType).data.first()[key] }

    /** One login store per server type; an unknown type uses the USA store. */
    private fun storeFor(serverType: String?): DataStore<Preferences> = when (serverType) {
        "KOR" -> context.korLoginDataStore
        "DEU" -> context.deuLoginDataStore
        "KOR DEV" -> context.korDevLoginDataStore
        "GBR DEV" -> context.gbrDevLoginDataStore
        "USA DEV" -> context.usaDevLoginDataStore
        else -> context.usaLoginDataStore
    }
}
