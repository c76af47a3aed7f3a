/*
 * Records a Long time under a key built from the username and password.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

suspend fun saveWrongPasswordTime(
    prefs: MutablePreferences,
    username: String,
    password: String,
    time: Long
) {
    // The username is lowercased and the password is appended unchanged, so "Bob" with "x1" gives
    // wrong_pw_time_bobx1.
    val key = longPreferencesKey("wrong_pw_time_" + username.lowercase() + password)
    prefs.set(key, time)
}
