/*
 * Holds the suspended state of PlayerBinding.writeFile between resumptions: the fields keep its
 * locals, and each resume re-enters writeFile with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.streaming.coroutines

import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FileWriteContinuation(
    val owner: PlayerBinding,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var scope: PlayerBinding? = null
    var file: File? = null
    var output: FileOutputStream? = null
    var backup: FileOutputStream? = null
    var input: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        // The sign bit marks this frame as resuming, not a fresh call.
        label = label or Integer.MIN_VALUE
        return owner.writeFile(null, this)
    }
}
