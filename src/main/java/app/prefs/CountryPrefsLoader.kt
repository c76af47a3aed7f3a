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
        "KOR" -> store.context.korLoginDataStore.getPrefsFor { HomeDropDownRemover(prefsName)(it) }
        "USA" -> store.context.usaLoginDataStore.getPrefsFor { it.clearHomeDropDown(prefsName) }
        "DEU" -> store.context.deuLoginDataStore.getPrefsFor { HomeDropDownRemover2(it, prefsName).run() }
        "KOR DEV" -> store.context.korDevLoginDataStore.getPrefsFor(removeHomeDropDown(prefsName))
        "USA DEV" -> store.context.usaDevLoginDataStore.getPrefsFor { HomeDropDownRemoverAlt(it, prefsName).run() }
        "GBR DEV" -> store.context.gbrDevLoginDataStore.getPrefsFor(RemoveHomeDropDown(prefsName))
        // Default
        else -> store.context.usaLoginDataStore.getPrefsFor(ClearHomeDropDown2(prefsName))
    }
}
