package app.prefs

import kotlinx.coroutines.flow.first

/**
 * Reads the string value for [key] from the data store of [region].
 * Unknown regions fall back to the USA store.
 */
internal suspend fun LoginPreferenceRepository.produceResolveCountryNameFlow(region: String, key: String): String =
    with(LoginPreferenceRepository) {
        when (region) {
            "USA" -> IndexedFlow(context.usaDataStore.data, key, 21).first() as String
            "KOR" -> IndexedFlow(context.korDataStore.data, key, 22).first() as String
            "DEU" -> IndexedFlow(context.deuDataStore.data, key, 23).first() as String
            "USA DEV" -> IndexedFlow(context.usaDevDataStore.data, key, 24).first() as String
            "KOR DEV" -> IndexedFlow(context.korDevDataStore.data, key, 25).first() as String
            "GBR DEV" -> IndexedFlow(context.gbrDevDataStore.data, key, 26).first() as String
            else -> IndexedFlow(context.usaDataStore.data, key, 27).first() as String
        }
    }
