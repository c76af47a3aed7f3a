/*
 * Stores a login password in preferences under a key built from the lowercased username, so
 * "Alice" and "alice" share one entry.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class SaveLoginPasswordUsaDev(
    private val username: String,
    private val password: String
) {
    operator fun invoke(preferences: MutablePreferences) {
        val key = stringPreferencesKey("login_pw_${username.lowercase()}")
        // Overwrites any password already stored under that key.
        preferences[key] = password
    }
}
