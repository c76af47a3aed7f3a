package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Removes the stored profile name keyed by the lowercased [profileName].
 */
fun profileNameSaver(profileName: String): suspend (MutablePreferences) -> Unit = { prefs ->
    val profileId = profileName.lowercase()
    prefs.remove(stringPreferencesKey("profile_name_$profileId"))
}
