/*
 * Removes the boolean key home_drop_down_ plus the given id inside a preferences edit; an absent
 * key is left as it is.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class RemoveHomeDropDown(
    private val id: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(booleanPreferencesKey("home_drop_down_$id"))
    }
}
