package app.async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * kotlinx's runBlocking for the compiled coroutine bodies the files pass (SuspendLambda classes: a
 * Function2 of the scope and a continuation). Kotlin's runBlocking takes only a suspend function
 * type, and from Java it declares InterruptedException, which the callers' click handlers and
 * getters cannot throw.
 */
object CoroutineLauncher {
    /** Runs the body on the given dispatcher and waits for its result. */
    @JvmStatic
    fun runBlockingOn(context: CoroutineContext, block: Function2<*, *, *>): Any? = runBlocking(context) { call(block, this) }

    /** A finished coroutine's state as a Result: failure for a state that completed with an exception. */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun toResult(state: Any?): Result<Any?> =
        if (state is kotlinx.coroutines.CompletedExceptionally) Result.failure(state.cause) else Result.success(state)

    @Suppress("UNCHECKED_CAST")
    private suspend fun call(block: Function2<*, *, *>, scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { c -> (block as Function2<Any?, Any?, Any?>).invoke(scope, c) }
}

