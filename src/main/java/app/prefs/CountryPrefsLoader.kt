package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Country must match exactly, including case and the space in "KOR DEV"; any other value, even
 * "kor", reaches the USA store through ClearHomeDropDownFallback instead of ClearHomeDropDown.
 */
class CountryPrefsLoader(
    private val country: String,
    private val store: LoginPreferenceRepository,
    private val prefsName: String
) {

    // Edit this country's DataStore; unknown countries use the USA store
    suspend operator fun invoke(): Preferences = when (country) {
        "KOR" -> store.context.korLoginDataStore.edit { HomeDropDownRemover(prefsName)(it) }
        "USA" -> store.context.usaLoginDataStore.edit { it.clearHomeDropDown(prefsName) }
        "DEU" -> store.context.deuLoginDataStore.edit { HomeDropDownRemoverDeu(it, prefsName).run() }
        "KOR DEV" -> store.context.korDevLoginDataStore.edit(removeHomeDropDown(prefsName))
        "USA DEV" -> store.context.usaDevLoginDataStore.edit { HomeDropDownRemoverAlt(it, prefsName).run() }
        "GBR DEV" -> store.context.gbrDevLoginDataStore.edit(RemoveHomeDropDown(prefsName))
        // Default
        else -> store.context.usaLoginDataStore.edit(ClearHomeDropDownFallback(prefsName))
    }
}
