package app.prefs

class ObserveFirstPreferences(private val owner: LoginPreferenceRepository) {
    suspend fun invoke(): Any? {
        val store = getMyAppDataStore2(LoginPreferenceRepository.Companion, owner.context)
        val flow = kotlinx.coroutines.flow.g0_2(store.data, 12)
        return kotlinx.coroutines.flow.r0.k(flow)
    }
}
