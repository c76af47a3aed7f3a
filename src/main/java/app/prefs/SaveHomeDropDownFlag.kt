/*
 * Stores one boolean under a key named home_drop_down_ followed by the suffix, replacing any
 * earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SaveHomeDropDownFlag(private val suffix: String, private val enabled: Boolean) {
    operator fun invoke(preferences: MutablePreferences) {
        // The suffix is used exactly as given, so "Main" and "main" make two separate keys.
        val key = booleanPreferencesKey("home_drop_down_$suffix")
        preferences[key] = enabled
    }
}
