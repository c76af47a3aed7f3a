/*
 * Writes the user id into edited preferences under the repository's shared login id key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes [id] under [LoginPreferenceRepository.loginIdKey].
 */
internal fun MutablePreferences.SetUserIdPreference(id: String) {
    this[LoginPreferenceRepository.loginIdKey] = id
}
