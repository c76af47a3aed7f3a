/*
 * Writes the given boolean under live_dewarp_ followed by the key into mutable preferences,
 * replacing any earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class LiveDewarpSetter(
    private val key: String,
    private val value: Boolean,
) {
    operator fun invoke(mutable: MutablePreferences) {
        val prefKey = booleanPreferencesKey("live_dewarp_$key")
        mutable[prefKey] = value
    }
}
