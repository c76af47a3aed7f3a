package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

// Remove live dewarp setting
suspend fun removeLiveDewarpSetting(
    prefs: MutablePreferences,
    username: String
) {
    val key = PrefKeys.preferenceKey("live_dewarp_$username")
    prefs.remove(key)
}
