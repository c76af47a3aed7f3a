package app.prefs

import kotlinx.coroutines.CoroutineScope

// Keeps the hidden-menu server choice (read back as LoginPreferenceRepository.memNo).
class SaveSessionValueOnIoAction(
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.saveServerFromHidden(sessionValue)
    }
}
