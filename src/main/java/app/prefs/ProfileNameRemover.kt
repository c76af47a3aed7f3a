/*
 * Removes a user's stored profile name string from mutable preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

class ProfileNameRemover(private val name: String) {
    operator fun invoke(mutable: MutablePreferences) {
        // Root-locale lowercasing makes "Ann" and "ANN" both target profile_name_ann.
        val lower = name.lowercase(Locale.ROOT)
        mutable.remove(stringPreferencesKey("profile_name_$lower"))
    }
}
