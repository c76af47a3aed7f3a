package app.prefs

import kotlinx.coroutines.flow.first

/**
 * Reads the boolean flag for [key] from the data store of [region].
 * Unknown regions fall back to the USA store.
 */
internal suspend fun LoginPreferenceRepository.produceCheckCountryFlagFlow(region: String, key: String): Boolean =
    with(LoginPreferenceRepository) {
        when (region) {
            "USA" -> IndexedFlow(context.usaDataStore.data, key, 0).first() as Boolean
            "KOR" -> IndexedFlow(context.korDataStore.data, key, 1).first() as Boolean
            "DEU" -> IndexedFlow(context.deuDataStore.data, key, 2).first() as Boolean
            "USA DEV" -> IndexedFlow(context.usaDevDataStore.data, key, 3).first() as Boolean
            "KOR DEV" -> IndexedFlow(context.korDevDataStore.data, key, 4).first() as Boolean
            "GBR DEV" -> IndexedFlow(context.gbrDevDataStore.data, key, 5).first() as Boolean
            else -> IndexedFlow(context.usaDataStore.data, key, 6).first() as Boolean
        }
    }
