/*
 * Builds a DataStore edit lambda that writes the enabled flag under the per-channel key
 * live_dewarp_<channelId>.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun liveDewarpSaver(channelId: String, enabled: Boolean): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs.set(booleanPreferencesKey("live_dewarp_$channelId"), enabled)
}
