package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils as FlowRunner
import kotlinx.coroutines.CoroutineScope

class SaveSessionValueOnIoAction(
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) : suspend (CoroutineScope) -> Preferences? {
    override suspend fun invoke(scope: CoroutineScope): Preferences? {
        val store = owner.context.myAppDataStore
        return FlowRunner.collectFirst(store, SetActiveProfile(sessionValue))
    }
}
