package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

/**
 * Each channel gets its own key, e.g. channel "3" writes live_dewarp_3.
 */
fun liveDewarpSaver(channelId: String, enabled: Boolean): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs.set(PrefKeys.prefKey("live_dewarp_$channelId"), enabled)
}
