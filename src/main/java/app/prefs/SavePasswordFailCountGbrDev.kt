/*
 * Stores the given wrong-password count under wrong_pw_count_ plus the lowercased prefix and
 * account id; GBR with 3 gives wrong_pw_count_gbr3.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SavePasswordFailCountGbrDev(
    private val accountPrefix: String,
    private val accountId: String,
    private val count: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[intPreferencesKey("wrong_pw_count_" + accountPrefix.lowercase() + accountId)] = count
    }
}
