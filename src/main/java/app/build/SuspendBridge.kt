package app.build

import app.concurrent.r_2
import yd.q_2
import yd.z_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs [block] on [receiver] right away with this coroutine as its continuation.
 * Returns the unboxed result, or [COROUTINE_SUSPENDED] while the result is not yet available.
 */
@Suppress("UNCHECKED_CAST")
fun <T> r_2<T>.runSuspendingWithReceiver(receiver: r_2<*>, block: suspend r_2<*>.() -> T): Any? {
    val result: Any? = try {
        (block as Function2<r_2<*>, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Exceptions thrown by block do not escape here; they become a q_2 state that is thrown
        // from its a below.
        q_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = R(result)
    // A z_2.e state from R is treated like a suspension.
    if (state === z_2.e) return COROUTINE_SUSPENDED
    if (state is q_2) throw state.a
    return z_2.w(state)
}
