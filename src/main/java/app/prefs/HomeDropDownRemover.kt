/*
 * Removes one boolean home drop-down entry from mutable preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class HomeDropDownRemover(private val key: String) {
    operator fun invoke(prefs: MutablePreferences) {
        // The key text is used as given, without lowercasing.
        val k = booleanPreferencesKey("home_drop_down_$key")
        prefs.remove(k)
    }
}
