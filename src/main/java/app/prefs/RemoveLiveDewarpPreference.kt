/*
 * Deletes the boolean live dewarp entry for a key, with the same key scheme as
 * ClearLiveDewarpPreference.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Second copy of [ClearLiveDewarpPreference]. */
internal fun MutablePreferences.RemoveLiveDewarpPreference(key: String) {
    remove(booleanPreferencesKey("live_dewarp_$key"))
}
