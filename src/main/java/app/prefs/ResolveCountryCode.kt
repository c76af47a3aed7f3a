package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads one snapshot of keyName's string from the login store picked by countryCode and yields
 * null when the key is missing. The match is exact: "kor", "KOR " or any unlisted code falls to
 * the USA store, not a DEV one.
 */
suspend fun resolveCountryCode(
    countryCode: String,
    prefs: LoginPreferenceRepository,
    keyName: String
) =
    when (countryCode) {
        "DEU" -> LoginPreferenceRepository.getDeuLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()
        "KOR" -> LoginPreferenceRepository.getKorLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()
        "USA" -> LoginPreferenceRepository.getUsaLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()
        "KOR DEV" -> LoginPreferenceRepository.getKorDevLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()
        "GBR DEV" -> LoginPreferenceRepository.getGbrDevLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()
        "USA DEV" -> LoginPreferenceRepository.getUsaDevLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()
        else -> LoginPreferenceRepository.getUsaLoginDataStore2(prefs.context).data.map { it[stringPreferencesKey(keyName)] }.first()

    }
