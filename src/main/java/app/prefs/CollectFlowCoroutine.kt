package app.prefs

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// DataStore 의 첫 번째 값을 읽어 반환한다
suspend fun LoginPreferenceRepository.collectFlowCoroutine(): Boolean? {
    // Null when the flag was never stored. first() takes the current value, with no later updates.
    return context.myAppDataStore.data.map {
        it[LoginPreferenceRepository.hiddenFuncKey]
    }.first()
}
