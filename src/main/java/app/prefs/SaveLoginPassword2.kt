package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys as PreferenceKeyFactory

internal class SaveLoginPassword2(
    private val username: String,
    private val password: String
) {
    operator fun invoke(preferences: MutablePreferences) {
        val key = PreferenceKeyFactory.stringKey("login_pw_${username.lowercase()}")
        preferences[key] = password
    }
}
