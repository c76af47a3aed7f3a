/*
 * Maps a known preference name to its repository key and deletes that entry if it is present.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Any unlisted name, such as "pref_other", resolves to prefKeyKey, so that entry is cleared
 * instead.
 */
fun MutablePreferences.clearPrefKey(prefKey: String) {
    // Unknown preference names fall back to prefKeyKey
    val k = when(prefKey) {
        "pref_session_id" -> LoginPreferenceRepository.sessionIdKey
        "pref_cellphone_no" -> LoginPreferenceRepository.cellPhoneNoKey
        "pref_push_token" -> LoginPreferenceRepository.pushTokenKey
        "pref_server_from_hidden" -> LoginPreferenceRepository.serverFromHiddenKey
        "pref_mem_no" -> LoginPreferenceRepository.memNoKey
        "pref_svr_url" -> LoginPreferenceRepository.svrUrlKey
        "pref_login_id" -> LoginPreferenceRepository.loginIdKey
        else -> LoginPreferenceRepository.prefKeyKey
    }
    // Removal happens only when the key exists in this edit.
    if(  contains(k)) {
        remove(k)
    }
}
