/*
 * Stores the login string under pushTokenKey in the app data store and returns the edit result.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun saveLastLoginFlow(repository: LoginPreferenceRepository, login: String): Any? {
    val prefsFlow = repository.context.myAppDataStore
    // edit applies the change atomically and suspends until it is persisted.
    return prefsFlow.edit { prefs: MutablePreferences ->
        prefs[LoginPreferenceRepository.pushTokenKey] = login
    }
}
