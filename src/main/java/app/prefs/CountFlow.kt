package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow] through a PasswordAttemptFlow: modes 0 to 6 give the wrong-password count, any
 * other mode its time.
 */
class CountFlow(
    private val flow: Flow<Preferences>,
    private val username: String,
    private val suffix: String,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(PasswordAttemptFlow(collector, username, suffix, mode))
}
