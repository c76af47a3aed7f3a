/*
 * Deletes one user's boolean live dewarp flag from preferences that are being edited.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ClearLiveDewarpAction(private val username: String) {
    suspend fun invoke(preferences: MutablePreferences) {
        // Removing a key that is not present leaves the preferences unchanged.
        preferences.remove(
            booleanPreferencesKey("live_dewarp_$username")
        )
    }
}
