/*
 * Saves a user's nickname under a profile_name_ key derived from the email id.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

open class PutProfileNameEdit(private val userEmailId: String, private val userNickname: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val prefName = "profile_name_${userEmailId.lowercase()}"
        prefs[stringPreferencesKey(prefName)] = userNickname
    }
}
