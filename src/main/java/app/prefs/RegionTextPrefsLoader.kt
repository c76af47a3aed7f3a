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
            "DEU" -> CoroutineUtils.collectWith(getDeuLoginDataStore2(ctx), SaveProfileNameAction(key, value))
            "KOR" -> CoroutineUtils.collectWith(getKorLoginDataStore2(ctx), StoreProfileNameAction(key, value))
            "USA" -> CoroutineUtils.collectWith(getUsaLoginDataStore2(ctx), PutProfileNameEdit(key, value))
            "KOR DEV" -> CoroutineUtils.collectWith(getKorDevLoginDataStore2(ctx), SaveProfileNameLower(key, value))
            "GBR DEV" -> CoroutineUtils.collectWith(getGbrDevLoginDataStore2(ctx), SaveProfileName2(key, value))
            "USA DEV" -> CoroutineUtils.collectWith(getUsaDevLoginDataStore2(ctx), SaveProfileName(key, value))
            else -> CoroutineUtils.collectWith(getUsaLoginDataStore2(ctx), SaveLowerProfileName(key, value))
        }
    }
}
