/*
 * An edit step that writes a timestamp keyed by user and suffix; the suffix keeps separate
 * timestamps apart for the same user.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class SaveWrongPwTimeSecondAction(
    private val username: String,
    private val suffix: String,
    private val timestamp: Long,
) {
    suspend fun invoke(preferences: MutablePreferences) {
        val lowerCase = username.lowercase()
        // Joining with no separator means "bob" plus "12" and "bob1" plus "2" both give
        // wrong_pw_time_bob12.
        val key = longPreferencesKey("wrong_pw_time_$lowerCase$suffix")
        preferences[key] = timestamp
    }
}
