/*
 * Removes the boolean live_dewarp entry for the given profile name from a MutablePreferences that
 * the caller passes in.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class RemoveDewarpPref(
    private val profile: String
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(booleanPreferencesKey("live_dewarp_$profile"))
    }
}
