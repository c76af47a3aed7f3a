/*
 * Picks a login DataStore by country code and runs an edit step chosen by the same code, passing
 * the session value. It returns the preferences after that edit. Each code is paired with its own
 * store and step, and codes that match nothing fall back to the USA store.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class GetPreferencesForCountry(
    private val countryCode: String,
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) {
    suspend fun invoke(): Preferences? {
        // Matching is exact and case-sensitive, so "deu" or "DEU " falls through to the USA store.
        val store = when (countryCode) {
            "DEU"     -> owner.context.deuLoginDataStore
            "KOR"     -> owner.context.korLoginDataStore
            "USA"     -> owner.context.usaLoginDataStore
            "KOR DEV" -> owner.context.korDevLoginDataStore
            "GBR DEV" -> owner.context.gbrDevLoginDataStore
            "USA DEV" -> owner.context.usaDevLoginDataStore
            else      -> owner.context.usaLoginDataStore
        }
        // Only "GBR DEV" and unmatched codes use the actions shown here, and both remove
        // live_dewarp_ plus the session value.
        val action: suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit = when (countryCode) {
            "DEU"     -> { p -> p.RemoveLiveDewarpPreference(sessionValue) }
            "KOR"     -> { p -> p.ClearLiveDewarpPreference(sessionValue) }
            "USA"     -> RemoveLiveDewarpPref(sessionValue)
            "KOR DEV" -> { p -> RemoveDewarpPref(sessionValue)(p) }
            "GBR DEV" -> { p -> ClearLiveDewarpAction(sessionValue).invoke(p) }
            "USA DEV" -> { p -> removeLiveDewarpSetting(p, sessionValue) }
            else      -> { p -> ClearLiveDewarpCopyAction(sessionValue).invoke(p) }
        }
        // edit runs the step as one atomic read-modify-write on the chosen store.
        return store.edit(action)
    }
}
