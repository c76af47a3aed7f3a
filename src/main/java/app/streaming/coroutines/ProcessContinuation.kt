/*
 * Suspended state for PlayerBinding.process: first and second carry its locals across suspension,
 * and each resume stores the result and calls process with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.streaming.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation(
    val owner: PlayerBinding,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var first: Any? = null
    var second: Any? = null
    var input: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        label = label or Integer.MIN_VALUE
        return owner.process(this)
    }
}
