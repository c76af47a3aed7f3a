package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils

class RegionFlagPrefsLoader(
    private val country: String,
    private val holder: LoginPreferenceRepository,
    private val key: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(): Preferences {
        val ctx = holder.context
        // The country must match exactly, including case and the space in the DEV names. Any other
        // value goes to the USA store, but with a different action than "USA" itself uses.
        return when (country) {
            "DEU" -> CoroutineUtils.collectWith(ctx.deuLoginDataStore) { it.saveHomeDropDownAction(key, enabled) }
            "KOR" -> CoroutineUtils.collectWith(ctx.korLoginDataStore) { it.storeHomeDropDownAction(key, enabled) }
            "USA" -> CoroutineUtils.collectWith(ctx.usaLoginDataStore) { PutHomeDropDownEdit(key, enabled)(it) }
            "KOR DEV" -> CoroutineUtils.collectWith(ctx.korDevLoginDataStore) { SaveHomeDropDownFlag(key, enabled)(it) }
            "GBR DEV" -> CoroutineUtils.collectWith(ctx.gbrDevLoginDataStore) { it.saveHomeDropDown(key, enabled) }
            "USA DEV" -> CoroutineUtils.collectWith(ctx.usaDevLoginDataStore) { SaveHomeDropDownEdit(key, enabled)(it) }
            else -> CoroutineUtils.collectWith(ctx.usaLoginDataStore) { it.saveHomeDropDownFlag2(key, enabled) }
        }
    }
}
