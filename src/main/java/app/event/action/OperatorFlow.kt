package app.event.action

import app.event.EventPagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import androidx.datastore.preferences.core.Preferences.Key as PreferencesKey

/**
 * Flow that collects [upstream] through the operation chosen by [kind], using [argument] as its
 * argument.
 */
class OperatorFlow(@JvmField val upstream: Flow<Any?>, @JvmField val argument: Any?, @JvmField val kind: Int) :
    Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            0 -> {
                val parent = this.upstream
                val state = this.argument
                // OperatorCollector takes the downstream collector first, then the type, then the state.
                parent.collect(OperatorCollector(collector, 0, state))
            }
            // A null result skips the action, so the action always receives a non-null throwable.
            1 -> {
                // Hands an exception thrown by the upstream flow to the action in argument.
                upstream.catch { cancellationCause -> (argument as suspend (FlowCollector<Any?>, Throwable) -> Unit)(this, cancellationCause) }
                    .collect(collector)
            }
            2 -> {
                // Type 6 reads the string preference for the key in argument.
                this.upstream.collect(OperatorCollector(collector, 6, this.argument as PreferencesKey<String>))
            }
            else -> {
                // Type 7 maps each paging data with the view model in argument.
                this.upstream.collect(OperatorCollector(collector, 7, this.argument as EventPagingViewModel))
            }
        }
    }
}
