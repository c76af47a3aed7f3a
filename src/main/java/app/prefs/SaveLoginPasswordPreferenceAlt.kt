/*
 * Stores a password in edited preferences, keyed per lower-cased user.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

/** Second copy of [SaveLoginPasswordPreference]. */
internal fun MutablePreferences.SaveLoginPasswordPreferenceAlt(u: String, p: String) {
    // Locale.ROOT makes "Bob" and "BOB" share key login_pw_bob on any device locale.
    this[stringPreferencesKey("login_pw_${u.lowercase(Locale.ROOT)}")] = p
}
