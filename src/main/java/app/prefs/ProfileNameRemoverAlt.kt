/*
 * Deletes the stored profile name string whose key is derived from a lowercased profile name.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class ProfileNameRemoverAlt(
    private val preferences: MutablePreferences,
    private val profileName: String,
) {
    fun run(): Unit {
        // Lowercasing means "Home" and "home" both remove profile_name_home; an absent key leaves
        // the preferences unchanged.
        preferences.remove(
            stringPreferencesKey("profile_name_${profileName.lowercase()}")
        )
    }
}
