/*
 * Saves one boolean per dewarp id under live_dewarp_ plus the id, so front gives
 * live_dewarp_front; later writes replace it.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SetLiveDewarpEnabled(
    private val dewarpId: String,
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[booleanPreferencesKey("live_dewarp_$dewarpId")] = enabled
    }
}
