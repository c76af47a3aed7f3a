/*
 * Saves a display name per user, replacing any name stored earlier for that user.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.saveProfileNameAction(username: String, name: String) {
    // Username is lowercased, so "Bob" writes key profile_name_bob.
    val users = username.lowercase()
    this[stringPreferencesKey("profile_name_" + users)] = name
}
