/*
 * Suspends on the mapper's emit with null and returns that call's result.
 */
package app.prefs

import app.event.action.PreferenceMapper

internal class ResultContinuation(
    private val source: PreferenceMapper,
) {
    suspend fun run(): Any? = source.emit(null)
}
