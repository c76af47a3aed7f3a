/*
 * Stores a string under a key built from the lowercased name, so for example "Bob" writes to
 * profile_name_bob.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

class SaveProfileNameLower(private val name: String, private val value: String) {
    operator fun invoke(preferences: MutablePreferences) {
        // Locale.ROOT lowercases the same way on every device, so "BOB" and "bob" always share one
        // key.
        val key = stringPreferencesKey("profile_name_${name.lowercase(Locale.ROOT)}")
        preferences[key] = value
    }
}
