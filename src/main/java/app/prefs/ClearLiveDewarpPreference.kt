package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Removes the live dewarp entry stored for [key]. */
internal fun MutablePreferences.ClearLiveDewarpPreference(key: String) {
    remove(booleanPreferencesKey("live_dewarp_$key"))
}
