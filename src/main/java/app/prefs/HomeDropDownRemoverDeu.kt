/*
 * Removes the home drop-down boolean flag whose key ends with the given suffix, matched
 * case-sensitively.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class HomeDropDownRemoverDeu(
    private val preferences: MutablePreferences,
    private val suffix: String,
) {
    fun run(): Unit {
        // For example, suffix "A1" removes home_drop_down_A1; if no such key exists, nothing
        // changes.
        preferences.remove(booleanPreferencesKey("home_drop_down_$suffix"))
    }
}
