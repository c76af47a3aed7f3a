/*
 * Runs the country code fetch on the IO dispatcher. The scope-taking invoke ignores its scope and
 * calls the no-argument form.
 */
package app.information

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryCodeLoader(
    private val viewModel: InformationViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        withContext(
            Dispatchers.IO
        ) { CountryCodeFetch(viewModel)() }
    }
}
