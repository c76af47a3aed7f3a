package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys as PreferenceKeyFactory

class ClearLiveDewarpCopyAction(private val username: String) {
    suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(
            PreferenceKeyFactory.flagKey("live_dewarp_$username")
        )
    }
}
