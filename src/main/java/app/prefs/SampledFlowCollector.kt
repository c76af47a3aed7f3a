package app.prefs

import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.k

/**
 * Same as PagedFlowCollector except it passes 6 to g0_2, not 10.
 */
class SampledFlowCollector(private val store: LoginPreferenceRepository) {

    // Reads a value from the wrapped data flow of the app DataStore
    suspend operator fun invoke() =
        g0_2(store.context.myAppDataStore.data, 6).k()
}
