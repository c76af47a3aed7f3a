package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys as PreferenceKeyFactory

class SaveLoginPasswordSecondAction(
    private val username: String,
    private val password: String,
) {
    suspend fun invoke(preferences: MutablePreferences) {
        val lowerCase = username.lowercase()
        val key = PreferenceKeyFactory.stringKey("login_pw_$lowerCase")
        preferences[key] = password
    }
}
