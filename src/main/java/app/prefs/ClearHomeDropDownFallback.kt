/*
 * Deletes the stored home drop-down flag for one id during a preferences edit; an absent key
 * leaves prefs unchanged.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ClearHomeDropDownFallback(
    private val id: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(booleanPreferencesKey("home_drop_down_$id"))
    }
}
