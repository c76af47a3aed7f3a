/*
 * Stores a password string under a per-user preferences key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun saveLoginPassword(
    prefs: MutablePreferences,
    username: String,
    password: String
) {
    // Lowercasing makes "Bob" and "bob" share the key login_pw_bob.
    val key = stringPreferencesKey("login_pw_" + username.lowercase())
    prefs.set(key, password)
}
