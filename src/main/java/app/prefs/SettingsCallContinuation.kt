/*
 * Calls emit with null on the flow and returns its result.
 */
package app.prefs

suspend fun settingsCallContinuation(repository: PasswordAttemptFlow): Any? =
    repository.emit(null)
