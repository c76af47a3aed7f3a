/*
 * Suspends on the repository's web-view auth lookup, returning its response unchanged.
 */
package app.viewmodel

import api.model.WebViewAuthRequest

suspend fun cloudDataCoroutine(viewModel: CloudViewModel, request: WebViewAuthRequest?) =
viewModel.repository.getWebViewAuthInfo(request)
