/*
 * DataStore edit action that deletes a camera's live dewarp flag.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class RemoveLiveDewarpPref(
    private val cameraId: String
) : suspend (MutablePreferences) -> Unit {
    // Suspend, removes live dewarp preference for camera
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // The key is built exactly as in EnableLiveDewarpPref, so both act on the same entry for
        // one camera id.
        val key = booleanPreferencesKey("live_dewarp_$cameraId")
        prefs.remove(key)
    }
}
