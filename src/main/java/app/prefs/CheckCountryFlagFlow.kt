package app.prefs

import app.build.PrefKeys
import kotlinx.coroutines.flow.first

/**
 * Reads the boolean flag for [key] from the data store of [region].
 * Unknown regions fall back to the USA store.
 */
internal suspend fun LoginPreferenceRepository.produceCheckCountryFlagFlow(region: String, key: String): Boolean =
    with(LoginPreferenceRepository) {
        when (region) {
            "USA" -> context.usaLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
            "KOR" -> context.korLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
            "DEU" -> context.deuLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
            "USA DEV" -> context.usaDevLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
            "KOR DEV" -> context.korDevLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
            "GBR DEV" -> context.gbrDevLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
            else -> context.usaLoginDataStore.data.first()[PrefKeys.booleanKey("home_drop_down_$key")] ?: false
        }
    }
