package app.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// 국가 코드에 맞는 로그인 DataStore 에서 플래그 값을 읽는다. 알 수 없는 코드는 USA 저장소를 사용
suspend fun LoginPreferenceRepository.countryFlagCheck(countryCode: String, userEmailId: String): Boolean {
    // Codes match exactly and case-sensitively. "GBR" and "DEU DEV" have no branch, so they read
    // the USA store.
    return when(countryCode) {
        "KOR" -> context.korLoginDataStore.data.map {
            // The key is the raw userEmailId, not lowercased like the password keys. A missing key
            // reads as false, and first() takes one snapshot only.
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()

        "KOR DEV" -> context.korDevLoginDataStore.data.map {
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()

        "USA" -> context.usaLoginDataStore.data.map {
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()

        "USA DEV" -> context.usaDevLoginDataStore.data.map {
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()

        "DEU" -> context.deuLoginDataStore.data.map {
            // map return type is Flow<P>
            // elvis operator make P non-nullable
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()

        "GBR DEV" -> context.gbrDevLoginDataStore.data.map {
            // map return type is Flow<P>
            // elvis operator make P non-nullable
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()
        else -> context.usaLoginDataStore.data.map {
            // map return type is Flow<P>
            // elvis operator make P non-nullable
            it[booleanPreferencesKey(userEmailId)] ?: false
        }.first()
    }
}
