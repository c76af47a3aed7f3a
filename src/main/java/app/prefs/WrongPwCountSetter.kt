/*
 * Stores a user's wrong-password count under a key built from the lowercased username and a
 * suffix.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import java.util.Locale

class WrongPwCountSetter(
    private val username: String,
    private val suffix: String,
    private val count: Int,
) {
    operator fun invoke(prefs: MutablePreferences) {
        val lower = username.lowercase(Locale.ROOT)
        // For username "Bob" and suffix "_x", the key is wrong_pw_count_bob_x, and the count
        // overwrites any earlier value.
        val key = intPreferencesKey("wrong_pw_count_$lower$suffix")
        prefs[key] = count
    }
}
