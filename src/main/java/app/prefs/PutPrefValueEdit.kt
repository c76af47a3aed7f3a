/*
 * Writes one string value under a key the caller supplies, replacing any value already stored
 * there.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

open class PutPrefValueEdit(private val key: Preferences.Key<String>,private val value: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[key] = value
    }
}
