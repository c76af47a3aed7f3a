package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.build.PrefKeys

class SetLiveDewarp(
    private val dewarpId: String,
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Same key format as SetLiveDewarpEnabled, so either class overwrites the other's value.
        prefs[PrefKeys.keyOf("live_dewarp_$dewarpId")] = enabled
    }
}
