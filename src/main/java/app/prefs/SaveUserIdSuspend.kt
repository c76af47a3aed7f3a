package app.prefs

import androidx.datastore.preferences.core.edit

/** Writes [id] to the login id key of the main preference store. */
internal suspend fun LoginPreferenceRepository.SaveUserIdSuspend(id: String) {
    with(LoginPreferenceRepository) {
        context.dataStore.edit { app.prefs.SetUserIdPreference(id) }
    }
}
