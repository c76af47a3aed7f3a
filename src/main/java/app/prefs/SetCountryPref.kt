/*
 * DataStore edit action that records a country string under the repository's shared
 * serverFromCountryKey.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetCountryPref(
    private val country: String
) : suspend (MutablePreferences) -> Unit {
    // Invoke method to set preference
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // This overwrites any country saved earlier.
        prefs[LoginPreferenceRepository.serverFromCountryKey] = country
    }
}
