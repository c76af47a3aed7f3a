/*
 * Removes one user's boolean live-dewarp flag from mutable preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

// Remove live dewarp setting
suspend fun removeLiveDewarpSetting(
    prefs: MutablePreferences,
    username: String
) {
    // The username is used exactly as given, so its case must match the name the flag was written
    // with.
    val key = booleanPreferencesKey("live_dewarp_$username")
    prefs.remove(key)
}
