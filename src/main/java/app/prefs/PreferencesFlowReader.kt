package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesFlowReader(private val holder: LoginPreferenceRepository) {
    suspend operator fun invoke(scope: CoroutineScope): Preferences {
        val flow = LoginPreferenceRepository.timePrefs.getValue(holder.context, LoginPreferenceRepository.delegates[7]).data()
        // first() suspends until the first emission, returns it, and cancels the rest of the
        // collection.
        return kotlinx.coroutines.flow.g0_2(flow, 4).first()
    }
}
