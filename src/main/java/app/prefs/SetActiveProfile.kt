/*
 * Suspend function object that stores the profile string under serverFromHiddenKey, replacing any
 * earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

internal class SetActiveProfile(
    private val profile: String
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[LoginPreferenceRepository.serverFromHiddenKey] = profile
    }
}
