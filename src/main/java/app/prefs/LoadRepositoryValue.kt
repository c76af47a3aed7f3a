package app.prefs

import kotlinx.coroutines.flow.first

class LoadRepositoryValue(private val repository: LoginPreferenceRepository) {
    /**
     * Using the companion as a receiver brings the Context.myAppDataStore extension and memNoKey
     * into scope.
     */
    suspend operator fun invoke(): String = with(LoginPreferenceRepository) {
        // Reads one current snapshot; a missing key comes back as "", the same as a stored empty
        // value.
        repository.context.myAppDataStore.data.first()[memNoKey] ?: ""
    }
}
