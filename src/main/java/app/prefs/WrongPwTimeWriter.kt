package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys as PreferenceKeyFactory

class WrongPwTimeWriter(
    private val username: String,
    private val suffix: String,
    private val timestamp: Long,
) {
    suspend fun invoke(preferences: MutablePreferences) {
        val lowerCase = username.lowercase()
        val key = PreferenceKeyFactory.longKey("wrong_pw_time_$lowerCase$suffix")
        preferences[key] = timestamp
    }
}
