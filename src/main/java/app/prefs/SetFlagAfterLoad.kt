/*
 * Sets the hidden function flag in the app DataStore to the given value and returns the updated
 * preferences; the scope argument is not used.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class SetFlagAfterLoad(
    private val owner: LoginPreferenceRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences =
        owner.context.myAppDataStore.edit(SetFlagValue(enabled))
}
