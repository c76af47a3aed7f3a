package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Returns a count for one user and device, read from the store chosen by the exact region string.
 * Matching is case- and space-sensitive, so "usa" falls to the default branch.
 */
internal class RegionCountQuery(
    private val countryCode: String,
    private val apiHolder: LoginPreferenceRepository,
    private val userId: String,
    private val deviceId: String,
) {
    // Reads the count from the data store of the selected region; unknown regions use the USA store.
    suspend fun run(): Long = when (countryCode) {
        "USA" -> countFor(
            RegionDataStores.usaStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 7
        )
        "KOR" -> countFor(
            RegionDataStores.korStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 8
        )
        "DEU" -> countFor(
            RegionDataStores.deuStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 9
        )
        "USA DEV" -> countFor(
            RegionDataStores.usaDevStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 10
        )
        "KOR DEV" -> countFor(
            RegionDataStores.korDevStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 11
        )
        "GBR DEV" -> countFor(
            RegionDataStores.gbrDevStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 12
        )
        else -> countFor(
            RegionDataStores.usaStore(LoginPreferenceRepository.Companion, apiHolder.context).data, 13
        )
    }

    /**
     * Suspends until the collector emits, then keeps only that first value. The fallback branch
     * passes index 13, not the USA branch's 7.
     */
    private suspend fun countFor(
        flow: Flow<Preferences>,
        index: Int,
    ): Long = CountFlowCollector(flow, userId, deviceId, index).first()
}
