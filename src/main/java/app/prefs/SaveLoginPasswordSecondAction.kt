/*
 * An edit step that saves a password under a key derived from the username, overwriting any value
 * already stored.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class SaveLoginPasswordSecondAction(
    private val username: String,
    private val password: String,
) {
    suspend fun invoke(preferences: MutablePreferences) {
        val lowerCase = username.lowercase()
        // For example, username "Carol" gives the key login_pw_carol, whatever case the username
        // was typed in.
        val key = stringPreferencesKey("login_pw_$lowerCase")
        preferences[key] = password
    }
}
