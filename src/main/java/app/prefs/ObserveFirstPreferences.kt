/*
 * Reads the main app DataStore once through a mapped flow and returns its first value as a String.
 */
package app.prefs

import kotlinx.coroutines.flow.first

class ObserveFirstPreferences(private val owner: LoginPreferenceRepository) {
    suspend fun invoke(): String {
        val store = owner.context.myAppDataStore
        val flow = app.event.action.MappingFlow(store.data, 15)
        // first() suspends until one value arrives, then stops collecting; a non-String value
        // throws ClassCastException.
        return flow.first() as String
    }
}
