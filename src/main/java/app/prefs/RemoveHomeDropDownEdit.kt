package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Removes the home drop-down flag stored for [dropDownId]. */
fun removeHomeDropDown(dropDownId: String): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs.remove(booleanPreferencesKey("home_drop_down_$dropDownId"))
}
