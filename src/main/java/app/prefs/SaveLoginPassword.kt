package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

suspend fun saveLoginPassword(
    prefs: MutablePreferences,
    username: String,
    password: String
) {
    val key = PrefKeys.stringKey("login_pw_" + username.lowercase())
    prefs.set(key, password)
}
