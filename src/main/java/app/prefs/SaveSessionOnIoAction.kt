/*
 * Writes the session value into the main app DataStore with SaveSessionValueAction and returns the
 * preferences saved by that edit.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SaveSessionOnIoAction(
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) {
    suspend fun invoke(): Preferences? {
        val store = owner.context.myAppDataStore
        return store.edit(SaveSessionValueAction(sessionValue))
    }
}
