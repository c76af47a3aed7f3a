/*
 * Stores the live dewarp switch for each id: id cam1 with true writes live_dewarp_cam1 = true and
 * replaces the old value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SetLiveDewarp(
    private val dewarpId: String,
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[booleanPreferencesKey("live_dewarp_$dewarpId")] = enabled
    }
}
