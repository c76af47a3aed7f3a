/*
 * DataStore edit action that sets a per-camera boolean live dewarp flag, replacing any earlier
 * value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class EnableLiveDewarpPref(
    private val cameraId: String,
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    // Suspend, edits MutablePreferences for live dewarp settings
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // Camera id "0" gives the key "live_dewarp_0".
        val key = booleanPreferencesKey("live_dewarp_$cameraId")
        prefs[key] = enabled
    }
}
