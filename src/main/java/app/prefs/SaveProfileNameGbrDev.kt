/*
 * Writes a profile value keyed by the lowercased name, matching the keys that the profile-name
 * clear functions remove.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

suspend fun MutablePreferences.saveProfileNameGbrDev(profileName: String, profileValue: String) {
    val prefKey = profileName.lowercase(Locale.ROOT)
    // For "Dev" the key is "profile_name_dev".
    val key = stringPreferencesKey("profile_name_$prefKey")
    set(key, profileValue)
}
