/*
 * Forwards one per-user wrong-password value from each emitted Preferences snapshot to another
 * collector: a count or a timestamp, chosen by mode.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordAttemptFlow(
    private val source: FlowCollector<Any?>,
    private val username: String,
    private val suffix: String,
    private val mode: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Lowercasing means "Alice" and "alice" read the same keys.
        val userKey = username.lowercase()
        when (mode) {
            // Modes 0 through 6 emit the Int count; any other mode, negatives included, emits the
            // Long time.
            0, 1, 2, 3, 4, 5, 6 -> {
                // A missing key emits 0, never null.
                val count = value[intPreferencesKey("wrong_pw_count_${userKey}${suffix}")] ?: 0
                source.emit(Integer.valueOf(count))
            }
            else -> {
                val time = value[longPreferencesKey("wrong_pw_time_${userKey}${suffix}")] ?: 0L
                source.emit(java.lang.Long.valueOf(time))
            }
        }
    }
}
