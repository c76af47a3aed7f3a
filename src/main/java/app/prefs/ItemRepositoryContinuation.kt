/*
 * Calls emit with null on the mapper and returns its result.
 */
package app.prefs

import app.event.action.PreferenceMapper

suspend fun itemRepositoryContinuation(repository: PreferenceMapper): Any? =
    repository.emit(null)
