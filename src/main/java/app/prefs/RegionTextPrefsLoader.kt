package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils

class RegionTextPrefsLoader(
    private val country: String,
    private val holder: LoginPreferenceRepository,
    private val key: String,
    private val value: String,
) {
    suspend operator fun invoke(): Preferences {
        val ctx = holder.context
        // The country must match exactly, including case and the space in the DEV names. Any other
        // value falls back to the USA store with a different action than "USA".
        return when (country) {
            "DEU" -> CoroutineUtils.collectWith(ctx.deuLoginDataStore) { it.saveProfileNameAction(key, value) }
            "KOR" -> CoroutineUtils.collectWith(ctx.korLoginDataStore) { it.storeProfileNameAction(key, value) }
            "USA" -> CoroutineUtils.collectWith(ctx.usaLoginDataStore) { PutProfileNameEdit(key, value)(it) }
            "KOR DEV" -> CoroutineUtils.collectWith(ctx.korDevLoginDataStore) { SaveProfileNameLower(key, value)(it) }
            "GBR DEV" -> CoroutineUtils.collectWith(ctx.gbrDevLoginDataStore) { it.saveProfileName2(key, value) }
            "USA DEV" -> CoroutineUtils.collectWith(ctx.usaDevLoginDataStore) { SaveProfileName(key, value)(it) }
            else -> CoroutineUtils.collectWith(ctx.usaLoginDataStore) { it.saveLowerProfileName(key, value) }
        }
    }
}
