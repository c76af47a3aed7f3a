/*
 * A suspend function object that writes the session value into the main app DataStore through
 * SetActiveProfile and returns the saved preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class SaveSessionValueOnIoAction(
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) : suspend (CoroutineScope) -> Preferences? {
    /**
     * The scope argument is not read; it lets this object fit the suspend (CoroutineScope) ->
     * Preferences? type.
     */
    override suspend fun invoke(scope: CoroutineScope): Preferences? {
        val store = owner.context.myAppDataStore
        return store.edit(SetActiveProfile(sessionValue))
    }
}
