/*
 * Clears the stored hidden-server choice. It removes that preference, empties the activity's
 * server text field, and in debug builds logs the value read back after the removal.
 */
package app.handlers

import com.torlavio.remobell.StartActivity
import kotlinx.coroutines.CoroutineScope
import app.build.DebugFlags

class ClearServerFromHidden(
    private val activity: StartActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val app1 = activity.app

        app1.prefs.removePref("pref_server_from_hidden")

        activity.binding.serverText.setText("")

        // The message string is built even when debug logging is off.
        val message =
            "[resultLauncherForCountry] serverFromHiddenPref after remove: ${activity.app.prefs.serverFromHidden}"

        if (DebugFlags.enabled) {
            android.util.Log.e(
                "::StartActivity::",
                message
            )
        }
    }
}
