/*
 * Runs ServiceUrlCoroutine on the IO dispatcher. The class can be passed as a coroutine builder
 * block, and it ignores that block's scope argument.
 */
package app.information

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceUrlLauncher(private val viewModel: InformationViewModel) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { ServiceUrlCoroutine(viewModel).invoke() }
    }
}
