/*
 * Deletes the password preference stored for a username.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.removeLoginPasswordAction(username: String) {
    // Lowercasing means any casing of the name hits the same login_pw_ key.
    val users = username.lowercase()
    remove(stringPreferencesKey("login_pw_" + users))
}
