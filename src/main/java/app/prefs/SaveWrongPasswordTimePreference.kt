package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.util.Locale

/** Stores the wrong-password time [v] for user [u] and suffix [k]. */
internal fun MutablePreferences.SaveWrongPasswordTimePreference(u: String, k: String, v: Long) {
    this[longPreferencesKey("wrong_pw_time_${u.lowercase(Locale.ROOT)}$k")] = v
}
