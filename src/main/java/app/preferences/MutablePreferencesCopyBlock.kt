package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Copies the given preferences into a new mutable instance, lets [block] edit the copy and returns it.
 */
class MutablePreferencesCopyBlock(
    private val block: suspend (MutablePreferences) -> Unit,
) {
    suspend operator fun invoke(source: Preferences): MutablePreferences {
        // Copying the map keeps edits away from source; false leaves the copy unfrozen so block
        // can edit it.
        val copy = MutablePreferences(source.asMap().toMutableMap(), false)
        block(copy)
        return copy
    }
}
