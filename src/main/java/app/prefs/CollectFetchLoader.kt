package app.prefs

import app.event.action.MappingFlow
import kotlinx.coroutines.flow.first

suspend fun collectFetchLoader(repository: LoginPreferenceRepository): Any? {
    // Same store and key (the push token) as flowFetchLoader.
    val prefsFlow = repository.context.myAppDataStore.data
    return MappingFlow(prefsFlow, 4).first()
}
