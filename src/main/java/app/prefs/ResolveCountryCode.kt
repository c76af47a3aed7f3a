/*
 * Reads one string value by name from the login store chosen by country code, taking a single
 * snapshot of the data flow rather than observing it.
 */
package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Codes outside the six listed, including lowercase "kor", read the USA store; the result is null
 * when the key is absent.
 */
suspend fun resolveCountryCode(
    countryCode: String,
    prefs: LoginPreferenceRepository,
    keyName: String
) =
    when (countryCode) {
        "DEU" -> prefs.context.deuLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()
        "KOR" -> prefs.context.korLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()
        "USA" -> prefs.context.usaLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()
        "KOR DEV" -> prefs.context.korDevLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()
        "GBR DEV" -> prefs.context.gbrDevLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()
        "USA DEV" -> prefs.context.usaDevLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()
        else -> prefs.context.usaLoginDataStore.data.map { it[stringPreferencesKey(keyName)] }.first()

    }
