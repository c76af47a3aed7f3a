package app.prefs

import app.event.action.MappingFlow
import kotlinx.coroutines.flow.first

/**
 * Same as SampledFlowCollector except it passes 10 to MappingFlow, not 6.
 */
class PagedFlowCollector(private val store: LoginPreferenceRepository) {

    // Reads a value from the wrapped data flow of the app DataStore
    suspend operator fun invoke() =
        MappingFlow(store.context.myAppDataStore.data, 10).first() as String
}
