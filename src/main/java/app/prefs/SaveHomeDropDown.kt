/*
 * Writes a boolean drop-down flag under "home_drop_down_" plus the given key, replacing any
 * earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

suspend fun MutablePreferences.saveHomeDropDown(prefKey: String,value:Boolean) {
    set( booleanPreferencesKey("home_drop_down_$prefKey"),value)
}
