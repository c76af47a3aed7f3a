package app.prefs

import app.event.action.MappingFlow
import kotlinx.coroutines.flow.first

// Wraps the repository's stored data flow and awaits its result
suspend fun readFirstStoredValue(loginPreferenceRepository: LoginPreferenceRepository): Any? {
    val data = loginPreferenceRepository.context.myAppDataStore.data
    return MappingFlow(data, 13).first()
}
