package app.event.action

import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import androidx.paging.map
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.EventInfoUI
import app.event.EventPagingViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import androidx.datastore.preferences.core.Preferences.Key as PreferencesKey

/**
 * Collector whose operation is chosen by [kind]; [downstream] and [state] hold the downstream
 * collector or the operation's state, depending on the operation.
 */
class OperatorCollector(@JvmField val downstream: Any?, @JvmField val kind: Int, @JvmField val state: Any?) :
    FlowCollector<Any?> {

    /**
     * Reorders the arguments: extra goes to state, collector to downstream and type to kind.
     */
    constructor(extra: Any?, collector: FlowCollector<*>, type: Int) : this(collector, type, extra)

    // Sends START downstream once, the first time the count is positive.
    suspend fun sendStartOnce(i: Int) {
        if (i > 0) {
            val booleanRef: Ref.BooleanRef = this.state as Ref.BooleanRef
            // state is shared across calls, so START is sent at most once. Counts of zero or below
            // never send it.
            if (!booleanRef.element) {
                booleanRef.element = true
                (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // Forwards the first folding feature of the layout info, if there is one.
                val info = value as WindowLayoutInfo
                // Only the first FoldingFeature is used. An info without one emits nothing.
                val match = info.displayFeatures.find { it is FoldingFeature }
                if (match != null) {
                    (this.downstream as FlowCollector<Any?>).emit(match)
                }
            }

            1 -> {
                try {
                    (downstream as FlowCollector<Any?>).emit(value)
                } catch (t: Throwable) {
                    (state as Ref.ObjectRef<Throwable?>).element = t
                    // state keeps what the downstream emit threw, and the exception still propagates.
                    throw t
                }
            }

            4 -> {
                val intRef = this.state as Ref.IntRef
                val i = intRef.element
                intRef.element = i + 1
                // The index is read before the increment. After Int.MAX_VALUE the counter wraps to
                // Int.MIN_VALUE, so the next value throws instead of getting a negative index.
                if (i < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                (this.downstream as FlowCollector<Any?>).emit(IndexedValue(i, value))
            }

            // toInt truncates, so 0.9 becomes 0 and does not send START.
            5 -> return this.sendStartOnce((value as Number).toInt())

            6 -> {
                // Reads the string preference, empty when it is not set.
                val preferences = value as Preferences
                val key = this.state as PreferencesKey<String>
                val obj = preferences[key] as String?
                (this.downstream as FlowCollector<Any?>).emit(obj ?: "")
            }

            else -> {
                // Each EventInfo becomes an EventInfoUI whose selection follows the view model's flag.
                val pagingData = value as PagingData<EventInfo>
                val viewModel = this.state as EventPagingViewModel
                val newPagingData = pagingData.map { eventInfo: EventInfo -> EventInfoUI(eventInfo, viewModel.isFlagSet()) }
                (this.downstream as FlowCollector<Any?>).emit(newPagingData)
            }
        }
    }
}
