package app.prefs

import app.event.action.MappingFlow
import kotlinx.coroutines.flow.first

/**
 * Same as PagedFlowCollector except it passes 6 to MappingFlow, not 10.
 */
class SampledFlowCollector(private val store: LoginPreferenceRepository) {

    // Reads a value from the wrapped data flow of the app DataStore
    suspend operator fun invoke() =
        MappingFlow(store.context.myAppDataStore.data, 6).first()
}
