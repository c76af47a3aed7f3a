package app.prefs

import kotlinx.coroutines.CoroutineScope

// Keeps the hidden-function switch (read back as LoginPreferenceRepository.isLogcatShown).
class SetFlagAfterLoad(
    private val owner: LoginPreferenceRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.saveHiddenFuncShown(enabled)
}
