package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

internal class SetActiveProfile(
    private val profile: String
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[LoginPreferenceRepository.serverFromHiddenKey] = profile
    }
}
