package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Runs [block] on the given preferences and freezes the returned instance.
 */
class FrozenPreferencesBlock(
    private val block: suspend (Preferences) -> Preferences,
) {
    suspend operator fun invoke(prefs: Preferences): Preferences {
        // The cast requires block to return a MutablePreferences; any other Preferences type
        // throws ClassCastException.
        val result = block(prefs)
        (result as MutablePreferences).frozen.set(true)
        return result
    }
}
