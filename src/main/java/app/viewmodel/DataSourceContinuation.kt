/*
 * Calls fetchCloud with a null argument and returns its result as is.
 */
package app.viewmodel

suspend fun dataSourceContinuation(viewModel: CloudViewModel) =
    viewModel.fetchCloud(
null
    )
