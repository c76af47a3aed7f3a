/*
 * Deletes the string entry for a profile name, lowercasing the name first so the key ignores case.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

fun MutablePreferences.clearLowerProfileName(profileName: String) {
    // Locale.ROOT keeps the casing independent of the device language.
    val prefKey = profileName.lowercase(Locale.ROOT)
    val key = stringPreferencesKey("profile_name_$prefKey")
    remove(key)
}
