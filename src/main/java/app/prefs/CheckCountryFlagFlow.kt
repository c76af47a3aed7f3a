package app.prefs

import kotlinx.coroutines.flow.first

/**
 * Reads the boolean flag for [key] from the data store of [region].
 * Unknown regions fall back to the USA store.
 */
internal suspend fun LoginPreferenceRepository.produceCheckCountryFlagFlow(region: String, key: String): Boolean =
    with(LoginPreferenceRepository) {
        when (region) {
            "USA" -> IndexedFlow(context.usaLoginDataStore.data, key, 0).first() as Boolean
            "KOR" -> IndexedFlow(context.korLoginDataStore.data, key, 1).first() as Boolean
            "DEU" -> IndexedFlow(context.deuLoginDataStore.data, key, 2).first() as Boolean
            "USA DEV" -> IndexedFlow(context.usaDevLoginDataStore.data, key, 3).first() as Boolean
            "KOR DEV" -> IndexedFlow(context.korDevLoginDataStore.data, key, 4).first() as Boolean
            "GBR DEV" -> IndexedFlow(context.gbrDevLoginDataStore.data, key, 5).first() as Boolean
            else -> IndexedFlow(context.usaLoginDataStore.data, key, 6).first() as Boolean
        }
    }
