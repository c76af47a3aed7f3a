/*
 * Publishes a result pair via pendingResult.setValue, so main thread only.
 */
package app.registration

suspend fun setResultCoroutine(viewModel: RegistrationViewModel, result: Pair<String, Any?>) {
    viewModel.pendingResult.setValue(result)
}
