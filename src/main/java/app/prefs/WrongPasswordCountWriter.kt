/*
 * Stores the wrong-password count for an account, keyed by the lowercased account name followed by
 * a suffix.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class WrongPasswordCountWriter(
    private val preferences: MutablePreferences,
    private val account: String,
    private val suffix: String,
    private val count: Int,
) {
    fun run(): Unit {
        // The suffix is appended unchanged with no separator. For example, account "Ann" with
        // suffix "X" writes wrong_pw_count_annX, replacing any earlier count.
        preferences[
            intPreferencesKey("wrong_pw_count_${account.lowercase()}$suffix")
        ] = count
    }
}
