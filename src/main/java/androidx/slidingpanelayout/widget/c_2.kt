package androidx.slidingpanelayout.widget

import androidx.datastore.preferences.core.Preferences
import androidx.paging.i3_2
import androidx.paging.q3_2
import androidx.window.layout.c0_2
import androidx.window.layout.i_2
import cancellation.FlowAbort
import app.event.EventInfoUiMapLambda
import app.event.EventPagingViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.s0_2
import androidx.datastore.preferences.core.Preferences.Key as PreferencesKey

/**
 * Collector whose operation is chosen by [S]; [T] and [U] hold the downstream
 * collector or the operation's state, depending on the operation.
 */
class c_2(@JvmField val T: Any?, @JvmField val S: Int, @JvmField val U: Any?) :
    FlowCollector<Any?> {

    /**
     * Reorders the arguments: extra goes to U, collector to T and type to S.
     */
    constructor(extra: Any?, collector: FlowCollector<*>, type: Int) : this(collector, type, extra)

    // Sends START downstream once, the first time the count is positive.
    suspend fun c(i: Int) {
        if (i > 0) {
            val booleanRef: Ref.BooleanRef = this.U as Ref.BooleanRef
            // U is shared across calls, so START is sent at most once. Counts of zero or below
            // never send it.
            if (!booleanRef.element) {
                booleanRef.element = true
                (T as FlowCollector<Any?>).emit(s0_2.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.S) {
            0 -> {
                // Forwards the first folding feature of the layout info, if there is one.
                val info = value as c0_2
                this.U as f
                // Only the first i_2 is used. An info without one emits nothing.
                val match = info.a.find { it is i_2 }
                if (match != null) {
                    (this.T as FlowCollector<Any?>).emit(match)
                }
            }

            1 -> {
                try {
                    (T as FlowCollector<Any?>).emit(value)
                } catch (t: Throwable) {
                    (U as Ref.ObjectRef<Throwable?>).element = t
                    // U keeps what the downstream emit threw, and the exception still propagates.
                    throw t
                }
            }

            2 -> {
                // Forwards values while the predicate holds, then stops the collection.
                val predicate = this.U as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (this.T as FlowCollector<Any?>).emit(value)
                } else {
                    // The value that fails the predicate is not emitted, and no later values are
                    // collected.
                    throw FlowAbort(this)
                }
            }
            3 -> {
                // Keeps the first value matching the predicate and stops the collection.
                val predicate = this.T as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    val objectRef = this.U as Ref.ObjectRef<Any?>
                    objectRef.element = value
                    // Values before the first match are dropped.
                    throw FlowAbort(this)
                }
            }

            4 -> {
                val intRef = this.U as Ref.IntRef
                val i = intRef.element
                intRef.element = i + 1
                // The index is read before the increment. After Int.MAX_VALUE the counter wraps to
                // Int.MIN_VALUE, so the next value throws instead of getting a negative index.
                if (i < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                (this.T as FlowCollector<Any?>).emit(IndexedValue(i, value))
            }

            // toInt truncates, so 0.9 becomes 0 and does not send START.
            5 -> return this.c((value as Number).toInt())

            6 -> {
                // Reads the string preference, empty when it is not set.
                val preferences = value as Preferences
                val key = this.U as PreferencesKey<String>
                val obj = preferences.b(key) as String?
                (this.T as FlowCollector<Any?>).emit(obj ?: "")
            }

            else -> {
                // Only a is wrapped with the view model's transform; b is carried over unchanged
                // into the new paging data.
                val pagingData = value as i3_2
                val viewModel = this.U as EventPagingViewModel
                val transform = EventInfoUiMapLambda(viewModel, null)
                val transformation = pagingData.a
                val mapped = q3_2(transformation, transform, 1)
                val terminationHandler = pagingData.b
                val newPagingData = i3_2(mapped, terminationHandler)
                (this.T as FlowCollector<Any?>).emit(newPagingData)
            }
        }
    }
}
