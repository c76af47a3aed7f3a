package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils as FlowRunner

class SaveSessionOnIoAction(
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) {
    suspend fun invoke(): Preferences? {
        val store = owner.context.myAppDataStore
        return FlowRunner.collectFirst(store, SaveSessionValueAction(sessionValue))
    }
}
