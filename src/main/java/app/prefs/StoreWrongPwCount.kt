/*
 * DataStore edit action that stores an integer wrong-password count for one user and suffix.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class StoreWrongPwCount(
    private val username: String,
    private val suffix: String,
    private val count: Int
) : suspend (MutablePreferences) -> Unit {
    // Store wrong password count per user and suffix
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // Lowercasing makes "USER1" and "user1" share a counter, while the suffix is kept as
        // given: "USER1" with "_X" gives "wrong_pw_count_user1_X".
        val keyName = "wrong_pw_count_${username.lowercase()}$suffix"
        val key = intPreferencesKey(keyName)
        prefs[key] = count
    }
}
