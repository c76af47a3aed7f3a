/*
 * Writes the enabled value under the repository's hiddenFuncKey and replaces any stored value
 * during a preferences edit.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetFlagValue(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[LoginPreferenceRepository.hiddenFuncKey] = enabled
    }
}
