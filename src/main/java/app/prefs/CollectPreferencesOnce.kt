package app.prefs

internal class CollectPreferencesOnce(
    private val repository: LoginPreferenceRepository
) {
    suspend operator fun invoke(): Any? =
        kotlinx.coroutines.flow.r0.k(
            kotlinx.coroutines.flow.g0_2(LoginPreferenceRepository.getMyAppDataStore(repository.context).data, 7)
        )
}
