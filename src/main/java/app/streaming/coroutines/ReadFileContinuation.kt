/*
 * Suspended state for PlayerBinding.readFile, keeping the binding and open input stream across
 * suspension; each resume records the result and re-enters readFile with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.streaming.coroutines

import java.io.FileInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadFileContinuation(
    val owner: PlayerBinding,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var scope: PlayerBinding? = null
    var stream: FileInputStream? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.readFile(this)
    }
}
