/*
 * Suspended state for PlayerBinding.relay; scope, first and second survive suspension. A resume
 * stores the result, flags the label's sign bit and calls relay with nulls and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.streaming.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RelayContinuation(
    val owner: PlayerBinding,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var scope: PlayerBinding? = null
    var first: Any? = null
    var second: Any? = null
    var input: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        label = label or Integer.MIN_VALUE
        return owner.relay(this, null, null)
    }
}
