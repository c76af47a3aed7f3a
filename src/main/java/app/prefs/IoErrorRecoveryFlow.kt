/*
 * Handles an error raised while reading preferences. An IOException is logged and replaced by one
 * empty preference set, so every key lookup downstream yields null. Any other error is rethrown
 * unchanged.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class IoErrorRecoveryFlow {
    suspend operator fun invoke(flow: FlowCollector<Preferences>, error: Throwable) {
        if (error is IOException) {
            error.printStackTrace()
            val emptyPrefs: Preferences = emptyPreferences()
            flow.emit(emptyPrefs)
        } else {
            throw error
        }
    }
}
