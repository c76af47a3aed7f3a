/*
 * Writes a wrong-password count for one account and replaces any earlier value; prefix PRE with id
 * 7 gives the key wrong_pw_count_pre7.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SavePasswordFailCount(
    private val accountPrefix: String,
    private val accountId: String,
    private val count: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[intPreferencesKey("wrong_pw_count_" + accountPrefix.lowercase() + accountId)] = count
    }
}
