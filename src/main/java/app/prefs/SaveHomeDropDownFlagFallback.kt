/*
 * Stores the switch under the same "home_drop_down_" key used by the other drop-down helpers.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

suspend fun MutablePreferences.saveHomeDropDownFlagFallback(prefKey: String,switch:Boolean) {
    set( booleanPreferencesKey("home_drop_down_$prefKey"),switch)
}
