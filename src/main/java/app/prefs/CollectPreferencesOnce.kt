/*
 * Wraps the app DataStore's data in a MappingFlow and suspends until its first value arrives.
 */
package app.prefs

import kotlinx.coroutines.flow.first

internal class CollectPreferencesOnce(
    private val repository: LoginPreferenceRepository
) {
    suspend operator fun invoke(): Any? =
        app.event.action.MappingFlow(
            repository.context.myAppDataStore.data, 12
        ).first()
}
