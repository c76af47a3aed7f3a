package app.prefs

import app.event.action.MappingFlow
import kotlinx.coroutines.flow.first

suspend fun flowFetchLoader(repository: LoginPreferenceRepository): Any? {
    // Reads the app-wide store, not a per-country store.
    val prefsFlow = repository.context.myAppDataStore.data
    // Passes 4 (the push token), as collectFetchLoader does over the same data.
    return MappingFlow(prefsFlow, 4).first()
}
