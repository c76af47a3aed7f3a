/*
 * Deletes the password entry for an email id, using the same lowercased login_pw_ key that
 * RemoveLoginPwEdit builds.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

open class RemoveSavedLoginPwEdit(private val userEmailId: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.remove(stringPreferencesKey("login_pw_${userEmailId.lowercase()}"))
    }
}
