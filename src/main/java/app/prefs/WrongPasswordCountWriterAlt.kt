/*
 * Overwrites the stored wrong-password count for one account under a key that combines account and
 * suffix.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class WrongPasswordCountWriterAlt(
    private val preferences: MutablePreferences,
    private val account: String,
    private val suffix: String,
    private val count: Int,
) {
    fun run(): Unit {
        // Only the account is lowercased, so "BOB" with suffix "_K" writes wrong_pw_count_bob_K,
        // while suffix "_k" would write a separate key.
        preferences[
            intPreferencesKey("wrong_pw_count_${account.lowercase()}$suffix")
        ] = count
    }
}
