package app.prefs

import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.r0

suspend fun collectFetchLoader(repository: LoginPreferenceRepository): Any? {
    // Same store as flowFetchLoader; only the number passed to g0_2 differs.
    val prefsFlow = getMyAppDataStore2(LoginPreferenceRepository.serviceHelper, repository.context).data
    return r0.k(g0_2(prefsFlow, 2))
}
