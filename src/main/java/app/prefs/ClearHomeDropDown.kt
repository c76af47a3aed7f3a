/*
 * Removes the stored boolean drop-down flag for one key; for example, "home" clears
 * "home_drop_down_home".
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

suspend fun MutablePreferences.clearHomeDropDown(prefKey: String) {
    remove( booleanPreferencesKey("home_drop_down_$prefKey"))
}
