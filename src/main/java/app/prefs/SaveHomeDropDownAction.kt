/*
 * Sets a boolean under home_drop_down_ plus key, without changing case, e.g. "news" gives
 * home_drop_down_news.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

fun MutablePreferences.saveHomeDropDownAction(key: String, value: Boolean) {
    this[booleanPreferencesKey("home_drop_down_" + key)] = value
}
