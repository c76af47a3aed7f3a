package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.getPrefsFor

/**
 * Country must match exactly, including case and the space in "KOR DEV"; any other value, even
 * "kor", reaches the USA store through ClearHomeDropDown2 instead of ClearHomeDropDown.
 */
class CountryPrefsLoader(
    private val country: String,
    private val store: LoginPreferenceRepository,
    private val prefsName: String
) {

    // Edit this country's DataStore; unknown countries use the USA store
    suspend operator fun invoke(): Preferences = when (country) {
        "KOR" -> store.context.korLoginDataStore.getPrefsFor(HomeDropDownRemover(prefsName))
        "USA" -> store.context.usaLoginDataStore.getPrefsFor(ClearHomeDropDown(prefsName))
        "DEU" -> store.context.deuLoginDataStore.getPrefsFor(HomeDropDownRemover2(prefsName))
        "KOR DEV" -> store.context.korDevLoginDataStore.getPrefsFor(HomeDropDownRemover3(prefsName))
        "USA DEV" -> store.context.usaDevLoginDataStore.getPrefsFor(HomeDropDownRemoverAlt(prefsName))
        "GBR DEV" -> store.context.gbrDevLoginDataStore.getPrefsFor(RemoveHomeDropDown(prefsName))
        // Default
        else -> store.context.usaLoginDataStore.getPrefsFor(ClearHomeDropDown2(prefsName))
    }
}
