/*
 * Reads a stored count for one user and device from the login data store that matches a region
 * code.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Region matching is exact and case-sensitive. For example, "KOR DEV" reads korDevLoginDataStore
 * with index 11. An unmatched code such as "usa" reads the USA store but with index 13, not 7, so
 * it can yield a different count than "USA".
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
            apiHolder.context.usaLoginDataStore.data, 7
        )
        "KOR" -> countFor(
            apiHolder.context.korLoginDataStore.data, 8
        )
        "DEU" -> countFor(
            apiHolder.context.deuLoginDataStore.data, 9
        )
        "USA DEV" -> countFor(
            apiHolder.context.usaDevLoginDataStore.data, 10
        )
        "KOR DEV" -> countFor(
            apiHolder.context.korDevLoginDataStore.data, 11
        )
        "GBR DEV" -> countFor(
            apiHolder.context.gbrDevLoginDataStore.data, 12
        )
        else -> countFor(
            apiHolder.context.usaLoginDataStore.data, 13
        )
    }

    /**
     * Only the first value CountFlow emits is taken, and it is cast to Long. A non-Long value
     * makes the cast throw ClassCastException.
     */
    private suspend fun countFor(
        flow: Flow<Preferences>,
        index: Int,
    ): Long = CountFlow(flow, userId, deviceId, index).first() as Long
}
