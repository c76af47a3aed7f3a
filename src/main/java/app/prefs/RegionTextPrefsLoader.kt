/*
 * Writes a profile name string into the login data store picked by country code, and returns the
 * preference set produced by that edit. Each branch uses its own helper inside DataStore's
 * transactional edit, which suspends until the change is written.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class RegionTextPrefsLoader(
    private val country: String,
    private val holder: LoginPreferenceRepository,
    private val key: String,
    private val value: String,
) {
    suspend operator fun invoke(): Preferences {
        val ctx = holder.context
        // Only these exact codes select a store. Anything else, such as "GBR" or "kor", edits the
        // USA store.
        return when (country) {
            "DEU" -> ctx.deuLoginDataStore.edit { it.saveProfileNameAction(key, value) }
            "KOR" -> ctx.korLoginDataStore.edit { it.storeProfileNameAction(key, value) }
            "USA" -> ctx.usaLoginDataStore.edit { PutProfileNameEdit(key, value)(it) }
            "KOR DEV" -> ctx.korDevLoginDataStore.edit { SaveProfileNameLower(key, value)(it) }
            "GBR DEV" -> ctx.gbrDevLoginDataStore.edit { it.saveProfileNameGbrDev(key, value) }
            "USA DEV" -> ctx.usaDevLoginDataStore.edit { SaveProfileName(key, value)(it) }
            else -> ctx.usaLoginDataStore.edit { it.saveLowerProfileName(key, value) }
        }
    }
}
