/*
 * Chooses one of six country DataStores by exact match on the country string and runs an edit that
 * saves the wrong-password count for prefsName and suffix, returning the resulting Preferences.
 * Unmatched countries go to the USA store through StoreWrongPwCount.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * For the fallback path, prefsName "User1" with suffix "_a" and count 3 stores 3 under
 * "wrong_pw_count_user1_a"; other branches use their own writers.
 */
class CountryWrongPwPrefsLoader(
    private val country: String,
    private val store: LoginPreferenceRepository,
    private val prefsName: String,
    private val suffix: String,
    private val count: Int
) {

    // Write the wrong password count to the target country's DataStore
    suspend operator fun invoke(): Preferences =
        when (country) {
            "KOR" -> store.context.korLoginDataStore.edit { WrongPasswordCountWriter(it, prefsName, suffix, count).run() }
            "USA" -> store.context.usaLoginDataStore.edit { WrongPwCountSetter(prefsName, suffix, count)(it) }
            "DEU" -> store.context.deuLoginDataStore.edit { WrongPasswordCountWriterAlt(it, prefsName, suffix, count).run() }
            "KOR DEV" -> store.context.korDevLoginDataStore.edit(SavePasswordFailCountKorDev(prefsName, suffix, count))
            "USA DEV" -> store.context.usaDevLoginDataStore.edit(SavePasswordFailCount(prefsName, suffix, count))
            "GBR DEV" -> store.context.gbrDevLoginDataStore.edit(SavePasswordFailCountGbrDev(prefsName, suffix, count))
            // Default
            else -> store.context.usaLoginDataStore.edit(StoreWrongPwCount(prefsName, suffix, count))
        }
}
