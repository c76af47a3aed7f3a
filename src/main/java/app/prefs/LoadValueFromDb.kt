/*
 * Edits the getMyAppDataStore2 store, applying saveServerCountryCode with the given key.
 */
package app.prefs

import androidx.datastore.preferences.core.edit

suspend fun LoginPreferenceRepository.loadValueFromDb(prefKey: String) =
    LoginPreferenceRepository.getMyAppDataStore2(context).edit { it.saveServerCountryCode(prefKey) }
