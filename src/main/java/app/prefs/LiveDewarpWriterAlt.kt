/*
 * Sets the boolean live dewarp flag for one device ID, replacing any value already stored under
 * that key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LiveDewarpWriterAlt(
    private val preferences: MutablePreferences,
    private val deviceId: String,
    private val enabled: Boolean,
) {
    fun run(): Unit {
        // Keys are case-sensitive: deviceId "X9" writes live_dewarp_X9 and does not touch
        // live_dewarp_x9.
        preferences[booleanPreferencesKey("live_dewarp_$deviceId")] = enabled
    }
}
