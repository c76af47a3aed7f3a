/*
 * Writes a home drop-down flag into the login data store picked by country code, and returns the
 * preference set that results from that edit. Each branch applies its own helper inside
 * DataStore's edit, which runs the change as one transaction and suspends until it is written.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class RegionFlagPrefsLoader(
    private val country: String,
    private val holder: LoginPreferenceRepository,
    private val key: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(): Preferences {
        val ctx = holder.context
        // Codes match exactly and case-sensitively. Any unlisted code, such as "usa" or plain
        // "GBR", falls back to the USA store.
        return when (country) {
            "DEU" -> ctx.deuLoginDataStore.edit { it.saveHomeDropDownAction(key, enabled) }
            "KOR" -> ctx.korLoginDataStore.edit { it.storeHomeDropDownAction(key, enabled) }
            "USA" -> ctx.usaLoginDataStore.edit { PutHomeDropDownEdit(key, enabled)(it) }
            "KOR DEV" -> ctx.korDevLoginDataStore.edit { SaveHomeDropDownFlag(key, enabled)(it) }
            "GBR DEV" -> ctx.gbrDevLoginDataStore.edit { it.saveHomeDropDown(key, enabled) }
            "USA DEV" -> ctx.usaDevLoginDataStore.edit { SaveHomeDropDownEdit(key, enabled)(it) }
            else -> ctx.usaLoginDataStore.edit { it.saveHomeDropDownFlagFallback(key, enabled) }
        }
    }
}
