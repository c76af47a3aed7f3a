/*
 * Removes one profile name entry from the mutable preferences, keyed by the lowercased profile
 * name.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class ProfileNameRemoverKorDev(
    private val preferences: MutablePreferences,
    private val profileName: String,
) {
    fun run(): Unit {
        // For example, profileName "Office" removes the key profile_name_office; nothing happens
        // if that key is missing.
        preferences.remove(
            stringPreferencesKey("profile_name_${profileName.lowercase()}")
        )
    }
}
