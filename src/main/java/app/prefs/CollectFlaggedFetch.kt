package app.prefs

import androidx.datastore.preferences.core.edit

suspend fun collectFlaggedFetch(repository: LoginPreferenceRepository, flag: Boolean): Any? {
    val prefsFlow = getMyAppDataStore2(LoginPreferenceRepository.serviceHelper, repository.context)
    // DataStore.edit applies the change as one atomic read-modify-write and returns the updated
    // preferences once written.
    return prefsFlow.edit(PutBooleanPrefEdit(flag))
}
