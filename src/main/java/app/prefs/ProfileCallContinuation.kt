/*
 * Calls emit with null on the flow and returns its result.
 */
package app.prefs

suspend fun profileCallContinuation(repository: PreferenceFlow): Any? =
    repository.emit(null)
