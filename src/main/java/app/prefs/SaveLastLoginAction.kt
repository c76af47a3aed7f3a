/*
 * Writes the login string under pushTokenKey, replacing any earlier value there.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.saveLastLoginAction(login: String) {
    this[LoginPreferenceRepository.pushTokenKey] = login
}
