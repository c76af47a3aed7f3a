package app.prefs

import kotlinx.coroutines.flow.first

/**
 * Reads the string value for [key] from the data store of [region].
 * Unknown regions fall back to the USA store.
 */
internal suspend fun LoginPreferenceRepository.produceResolveCountryNameFlow(region: String, key: String): String =
    with(LoginPreferenceRepository) {
        when (region) {
            "USA" -> IndexedFlow(context.usaLoginDataStore.data, key, 21).first() as String
            "KOR" -> IndexedFlow(context.korLoginDataStore.data, key, 22).first() as String
            "DEU" -> IndexedFlow(context.deuLoginDataStore.data, key, 23).first() as String
            "USA DEV" -> IndexedFlow(context.usaDevLoginDataStore.data, key, 24).first() as String
            "KOR DEV" -> IndexedFlow(context.korDevLoginDataStore.data, key, 25).first() as String
            "GBR DEV" -> IndexedFlow(context.gbrDevLoginDataStore.data, key, 26).first() as String
            else -> IndexedFlow(context.usaLoginDataStore.data, key, 27).first() as String
        }
    }
