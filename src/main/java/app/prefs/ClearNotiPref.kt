package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Only "pref_noti" reaches priNotifyKey; the contains check makes an absent key a no-op.
 */
fun MutablePreferences.clearNotiPref(prefKey: String) {
    // Any name other than "pref_noti" falls back to prefKeyKey
    val k = if(prefKey == "pref_noti") {
        LoginPreferenceRepository.priNotifyKey
    } else {
        LoginPreferenceRepository.prefKeyKey
    }
    if(  contains(k)) {
        remove(k)
    }
}
