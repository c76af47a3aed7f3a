/*
 * Writes the given code into the country_code key of whichever preferences the caller is editing.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SaveServerCountryCode(private val countryCode: String) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[LoginPreferenceRepository.countryCodeKey] = countryCode
    }
}
