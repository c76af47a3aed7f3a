/*
 * Writes the logcat flag into MutablePreferences as a suspend function object, so an instance can
 * be passed straight to edit.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

open class PutBooleanPrefEdit(private val logcatFlag: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[LoginPreferenceRepository.showLogcatKey] = logcatFlag
    }
}
