package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.getPrefsFor

/**
 * Unmatched countries, including other casings, write to the USA store. The default branch passes
 * prefsName as StoreWrongPwCount's username, so it is lowercased into the key: "Main" with suffix
 * "_1" gives "wrong_pw_count_main_1".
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
            "KOR" -> store.context.korLoginDataStore.getPrefsFor { WrongPasswordCountWriter(it, prefsName, suffix, count).run() }
            "USA" -> store.context.usaLoginDataStore.getPrefsFor { WrongPwCountSetter(prefsName, suffix, count)(it) }
            "DEU" -> store.context.deuLoginDataStore.getPrefsFor { WrongPasswordCountWriterAlt(it, prefsName, suffix, count).run() }
            "KOR DEV" -> store.context.korDevLoginDataStore.getPrefsFor(SavePasswordFailCountV2(prefsName, suffix, count))
            "USA DEV" -> store.context.usaDevLoginDataStore.getPrefsFor(SavePasswordFailCount(prefsName, suffix, count))
            "GBR DEV" -> store.context.gbrDevLoginDataStore.getPrefsFor(SavePasswordFailCountV3(prefsName, suffix, count))
            // Default
            else -> store.context.usaLoginDataStore.getPrefsFor(StoreWrongPwCount(prefsName, suffix, count))
        }
}
