/*
 * Stores a boolean under a key built from each user option, so every option keeps its own flag.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

open class PutHomeDropDownEdit(private val userOption: String, private val flag: Boolean) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // For example, option "all" gives home_drop_down_all.
        val prefName = "home_drop_down_$userOption"
        prefs[booleanPreferencesKey(prefName)] = flag
    }
}
