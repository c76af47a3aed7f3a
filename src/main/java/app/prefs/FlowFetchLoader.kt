package app.prefs

import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.r0

suspend fun flowFetchLoader(repository: LoginPreferenceRepository): Any? {
    // Reads the app-wide store, not a per-country store.
    val prefsFlow = getMyAppDataStore2(LoginPreferenceRepository.serviceHelper, repository.context).data
    // Passes 9 to g0_2; collectFetchLoader passes 2 over the same data.
    return r0.k(g0_2(prefsFlow, 9))
}
