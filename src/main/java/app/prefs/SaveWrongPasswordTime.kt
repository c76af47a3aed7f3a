package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

suspend fun saveWrongPasswordTime(
    prefs: MutablePreferences,
    username: String,
    password: String,
    time: Long
) {
    val key = PrefKeys.longKey("wrong_pw_time_" + username.lowercase() + password)
    prefs.set(key, time)
}
