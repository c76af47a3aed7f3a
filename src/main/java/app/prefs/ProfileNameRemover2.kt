package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

internal class ProfileNameRemover2(
    private val preferences: MutablePreferences,
    private val profileName: String,
) {
    /**
     * The name is lowercased first, so "Home" and "home" remove one entry.
     */
    fun run(): Unit {
        preferences.remove(
            PrefKeys.stringKey("profile_name_${profileName.lowercase()}")
        )
    }
}
