package app.prefs

import androidx.datastore.preferences.core.edit

/** Applies [SetCountryPref] with [t] to the main preference store. */
internal suspend fun LoginPreferenceRepository.ApplyDataStoreEditSuspend(t: String) {
    with(LoginPreferenceRepository) {
        context.dataStore.edit { app.prefs.SetCountryPref(t)(it) }
    }
}
