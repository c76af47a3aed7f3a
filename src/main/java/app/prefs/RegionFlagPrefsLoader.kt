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
            "DEU" -> CoroutineUtils.collectWith(getDeuLoginDataStore2(ctx), SaveHomeDropDownAction(key, enabled))
            "KOR" -> CoroutineUtils.collectWith(getKorLoginDataStore2(ctx), StoreHomeDropDownAction(key, enabled))
            "USA" -> CoroutineUtils.collectWith(getUsaLoginDataStore2(ctx), PutHomeDropDownEdit(key, enabled))
            "KOR DEV" -> CoroutineUtils.collectWith(getKorDevLoginDataStore2(ctx), SaveHomeDropDownFlag(key, enabled))
            "GBR DEV" -> CoroutineUtils.collectWith(getGbrDevLoginDataStore2(ctx), SaveHomeDropDown(key, enabled))
            "USA DEV" -> CoroutineUtils.collectWith(getUsaDevLoginDataStore2(ctx), SaveHomeDropDownEdit(key, enabled))
            else -> CoroutineUtils.collectWith(getUsaLoginDataStore2(ctx), SaveHomeDropDownFlag2(key, enabled))
        }
    }
}
