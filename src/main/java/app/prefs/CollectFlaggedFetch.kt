/*
 * Serves as a suspending function of a coroutine scope that edits the app data store, passing flag
 * to PutBooleanPrefEdit as the transform.
 */
package app.prefs

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class CollectFlaggedFetch(private val repository: LoginPreferenceRepository, private val flag: Boolean) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val prefsFlow = repository.context.myAppDataStore
        // edit runs the transform atomically and returns the resulting Preferences snapshot.
        return prefsFlow.edit(PutBooleanPrefEdit(flag))
    }
}
