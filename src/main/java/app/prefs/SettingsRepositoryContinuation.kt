/*
 * Calls emit with null on the flow and returns its result.
 */
package app.prefs

suspend fun settingsRepositoryContinuation(repository: PasswordAttemptFlow): Any? =
    repository.emit(null)
