/*
 * Drops the stored password entry kept for the given username.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.deleteLoginPasswordAction(username: String) {
    // Case is folded, so "Bob" removes the same login_pw_bob key as "bob".
    val users = username.lowercase()
    remove(stringPreferencesKey("login_pw_" + users))
}
