package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

/**
 * Removes the stored profile name keyed by the lowercased [profileName].
 */
fun profileNameSaver(profileName: String): suspend (MutablePreferences) -> Unit = { prefs ->
    val profileId = profileName.lowercase()
    prefs.remove(PrefKeys.stringKey("profile_name_$profileId"))
}
