package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys
import java.util.Locale

class SaveProfileNameLower(private val name: String, private val value: String) {
    operator fun invoke(preferences: MutablePreferences) {
        // Lowercasing with Locale.ROOT keeps keys the same on every device locale, so "Home" and
        // "HOME" share one key.
        val key = PrefKeys.stringKey("profile_name_${name.lowercase(Locale.ROOT)}")
        preferences[key] = value
    }
}
