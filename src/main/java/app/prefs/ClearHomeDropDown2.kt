package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

class ClearHomeDropDown2(
    private val id: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Same key as RemoveHomeDropDown. Removing a key that is not stored changes nothing.
        prefs.remove(PrefKeys.keyOf("home_drop_down_$id"))
    }
}
