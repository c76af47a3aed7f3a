package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

class SetFlagAfterLoad(
    private val owner: LoginPreferenceRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences =
        CoroutineUtils.edit(owner.context.myAppDataStore, SetFlagValue(enabled))
}
