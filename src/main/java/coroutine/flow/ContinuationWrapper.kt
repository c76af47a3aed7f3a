/*
 * Wraps a continuation so that it reports its own coroutine context while passing every result
 * straight to the wrapped delegate.
 */
package coroutine.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Continuation that forwards results to [delegate] while reporting its own [context].
 */
internal class ContinuationWrapper(
    @JvmField
    val delegate: Continuation<Any?>,
    override val context: CoroutineContext,
) : Continuation<Any?>, CoroutineStackFrame {
    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }

    /**
     * Stack walks skip to the delegate's frame, or end here when the delegate is not a stack
     * frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = (delegate as? CoroutineStackFrame)

    override fun getStackTraceElement(): StackTraceElement? = null
}
