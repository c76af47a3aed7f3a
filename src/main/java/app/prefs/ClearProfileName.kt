/*
 * Removes the string preference for a profile name; "Work" and "WORK" both target
 * "profile_name_work".
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

fun MutablePreferences.clearProfileName(profileName: String) {
    // The root locale avoids language-specific casing rules.
    val prefKey = profileName.lowercase(Locale.ROOT)
    val key = stringPreferencesKey("profile_name_$prefKey")
    this.remove(key)
}
