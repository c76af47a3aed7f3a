package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

internal class HomeDropDownRemoverAlt(
    private val preferences: MutablePreferences,
    private val suffix: String,
) {
    /**
     * Removes the flag for this suffix; an absent key leaves preferences unchanged.
     */
    fun run(): Unit {
        preferences.remove(PrefKeys.booleanKey("home_drop_down_$suffix"))
    }
}
