package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

/** Removes the home drop-down flag stored for [dropDownId]. */
fun removeHomeDropDown(dropDownId: String): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs.remove(PrefKeys.prefKey("home_drop_down_$dropDownId"))
}
