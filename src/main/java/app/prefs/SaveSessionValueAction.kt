/*
 * An edit step that stores the session value under the repository's shared memNoKey and replaces
 * any earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SaveSessionValueAction(private val sessionValue: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[LoginPreferenceRepository.memNoKey] = sessionValue
    }
}
