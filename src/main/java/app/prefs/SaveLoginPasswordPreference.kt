package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

/** Stores the login password [p] for user [u] (key uses the lower-cased user). */
internal fun MutablePreferences.SaveLoginPasswordPreference(u: String, p: String) {
    this[stringPreferencesKey("login_pw_${u.lowercase(Locale.ROOT)}")] = p
}
