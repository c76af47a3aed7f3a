/*
 * Runs SetTimezoneCoroutine on the IO dispatcher. Unlike the other launchers it is not a coroutine
 * block type, so callers invoke it from their own suspend code.
 */
package app.information

import api.model.CamTimezoneRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTimezoneLauncher(private val viewModel: InformationViewModel,
                          private val sessionId: String,
                          private val reqSetCamTimezone: CamTimezoneRequest) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { SetTimezoneCoroutine(viewModel, sessionId, reqSetCamTimezone).invoke() }
    }
}
