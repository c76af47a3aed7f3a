package app.prefs

import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.r0

// Wraps the repository's stored data flow and awaits its result
suspend fun readFirstStoredValue(loginPreferenceRepository: LoginPreferenceRepository): Any? {
    val data = PreferenceStores.get(
        LoginPreferenceRepository.DATA_STORE,
        loginPreferenceRepository.context
    ).data
    return r0.k(g0_2(data, 11))
}
