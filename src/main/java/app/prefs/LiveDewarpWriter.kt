/*
 * Stores the live dewarp on/off setting for one device in the given mutable preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LiveDewarpWriter(
    private val preferences: MutablePreferences,
    private val deviceId: String,
    private val enabled: Boolean,
) {
    fun run(): Unit {
        // This overwrites any earlier value, and the deviceId is used exactly as given. For
        // example, "Cam1" and "cam1" are separate keys.
        preferences[booleanPreferencesKey("live_dewarp_$deviceId")] = enabled
    }
}
