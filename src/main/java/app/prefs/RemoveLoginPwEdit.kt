/*
 * Deletes the saved password entry for an email id; the id is lowercased, so any casing reaches
 * the same key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

open class RemoveLoginPwEdit(private val userEmailId: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.remove(stringPreferencesKey("login_pw_${userEmailId.lowercase()}"))
    }
}
