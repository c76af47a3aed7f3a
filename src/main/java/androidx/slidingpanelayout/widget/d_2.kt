package androidx.slidingpanelayout.widget

import app.event.EventPagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import androidx.datastore.preferences.core.Preferences.Key as PreferencesKey

/**
 * Flow that collects [T] through the operation chosen by [S], using [U] as its argument.
 */
class d_2(@JvmField val T: Flow<Any?>, @JvmField val U: Any?, @JvmField val S: Int) :
    Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.S) {
            0 -> {
                val parent = this.T
                val hVar = this.U
                // c_2 takes the downstream collector first, then the type, then the state.
                parent.collect(c_2(collector, 0, hVar))
            }
            // A null result skips the action, so the action always receives a non-null throwable.
            1 -> {
                // Hands an exception thrown by the upstream flow to the action in U.
                T.catch { cancellationCause -> (U as suspend (FlowCollector<Any?>, Throwable) -> Unit)(this, cancellationCause) }
                    .collect(collector)
            }
            2 -> {
                // Type 6 reads the string preference for the key in U.
                this.T.collect(c_2(collector, 6, this.U as PreferencesKey<String>))
            }
            else -> {
                // Type 7 maps each paging data with the view model in U.
                this.T.collect(c_2(collector, 7, this.U as EventPagingViewModel))
            }
        }
    }
}
