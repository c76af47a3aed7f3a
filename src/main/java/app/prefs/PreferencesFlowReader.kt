/*
 * Suspends until the time data store emits its first preference set, then reads the no_show_aweek
 * string from it.
 */
package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesFlowReader(private val holder: LoginPreferenceRepository) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val flow = with(LoginPreferenceRepository) { holder.context.timeDataStore }.data
        // A missing entry yields an empty string rather than null.
        return flow.first()[stringPreferencesKey("no_show_aweek")] ?: ""
    }
}
