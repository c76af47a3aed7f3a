/*
 * Calls callCloud with both arguments null and returns its result.
 */
package app.viewmodel

suspend fun viewModelContinuation(outer: CloudViewModel) = outer.callCloud(null, null)
