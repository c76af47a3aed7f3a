package app.prefs

import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.k

/**
 * Same as SampledFlowCollector except it passes 10 to g0_2, not 6.
 */
class PagedFlowCollector(private val store: LoginPreferenceRepository) {

    // Reads a value from the wrapped data flow of the app DataStore
    suspend operator fun invoke() =
        g0_2(store.context.myAppDataStore.data, 10).k()
}
