package app.information

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryCodeLoader(
    private val viewModel: InformationViewModel
) {
    /**
     * Runs the fetch on the IO dispatcher and suspends until it returns.
     */
    suspend operator fun invoke() {
        withContext(
            Dispatchers.IO
        ) { CountryCodeFetch(viewModel)() }
    }
}
