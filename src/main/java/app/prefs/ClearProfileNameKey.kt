/*
 * Deletes a profile-name entry whose key is built from the lowercased name, so differently cased
 * names clear one entry.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

fun MutablePreferences.clearProfileNameKey(profileName: String) {
    val prefKey = profileName.lowercase(Locale.ROOT)
    val k = stringPreferencesKey("profile_name_$prefKey")
    this.remove(k)
}
