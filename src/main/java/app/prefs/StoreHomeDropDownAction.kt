/*
 * Sets a boolean under home_drop_down_ plus key, keeping case, so "News" and "news" differ.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun MutablePreferences.storeHomeDropDownAction(key: String, value: Boolean) {
    this[booleanPreferencesKey("home_drop_down_" + key)] = value
}
