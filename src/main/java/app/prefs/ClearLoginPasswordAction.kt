/*
 * Removes the saved password entry for a username from these preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.clearLoginPasswordAction(username: String) {
    // Lowercasing makes "Alice" and "alice" both target login_pw_alice.
    val users = username.lowercase()
    remove(stringPreferencesKey("login_pw_" + users))
}
