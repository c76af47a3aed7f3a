package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys as PreferenceKeyFactory

internal class RemoveDewarpPref(
    private val profile: String
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeyFactory.booleanKey("live_dewarp_$profile"))
    }
}
