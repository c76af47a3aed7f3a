/*
 * Suspends on source.emit with a null value and returns that call's result.
 */
package app.prefs

internal class FetchContinuation(
    private val source: PreferenceFlow,
) {
    suspend fun run(): Any? = source.emit(null)
}
