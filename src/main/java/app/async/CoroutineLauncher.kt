package app.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * kotlinx's launch and runBlocking for the compiled coroutine bodies the files pass (SuspendLambda
 * classes: a Function2 of the scope and a continuation). The five-argument form is launch with
 * default arguments: bit 1 of mask leaves the context empty, bit 2 the start DEFAULT.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
            body(block),
        )

    @JvmStatic
    fun launchJob(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<*, *, *>, mask: Int) =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: Function2<*, *, *>): Job = scope.launch(block = body(block))

    /** Fire and forget on the given dispatcher, outside any screen's scope. */
    @JvmStatic
    fun launch(context: CoroutineContext, block: Function2<*, *, *>): Job = CoroutineScope(context).launch(block = body(block))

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

    private fun body(block: Function2<*, *, *>): suspend CoroutineScope.() -> Unit = { call(block, this) }
}

/** The dispatcher for blocking work (disk, network). */
object DispatcherHolder {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
