package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils

suspend fun setFlagAfterLoad(
    owner: LoginPreferenceRepository,
    enabled: Boolean,
): Preferences =
    CoroutineUtils.edit(getMyAppDataStore2(LoginPreferenceRepository, owner.context), SetFlagValue(enabled))
