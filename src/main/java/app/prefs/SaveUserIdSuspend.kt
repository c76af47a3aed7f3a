/*
 * Wraps the user id write as a suspending function value that edits the main app store.
 */
package app.prefs

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class SaveUserIdSuspend(private val repository: LoginPreferenceRepository, private val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(LoginPreferenceRepository) {
        repository.context.myAppDataStore.edit { it.SetUserIdPreference(id) }
        // Makes invoke return Unit rather than the Preferences that edit yields.
        Unit
    }
}
