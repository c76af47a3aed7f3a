package app.prefs

import kotlinx.coroutines.CoroutineScope

// Keeps the hidden menu's logcat switch (read back as LoginPreferenceRepository.isHiddenFuncShown).
class CollectFlaggedFetch(private val repository: LoginPreferenceRepository, private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.saveLogcatShown(flag)
    }
}
