/*
 * Saves a value under the lowercased profile-name key, so "Home" and "HOME" share one entry.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

fun MutablePreferences.saveLowerProfileName(profileName: String, profileValue: String) {
    val prefKey = profileName.lowercase(Locale.ROOT)
    val key = stringPreferencesKey("profile_name_$prefKey")
    this[key] = profileValue
}
