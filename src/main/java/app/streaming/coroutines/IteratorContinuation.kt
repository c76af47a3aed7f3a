/*
 * Suspended state for MediaCapabilities.invokeAllSafely while it walks an iterator; resuming
 * stores the result and re-enters that function with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.streaming.coroutines

import app.media.MediaCapabilities
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IteratorContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var source: Serializable? = null
    var iterator: Iterator<Any>? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume so the stored label is reused.
        label = label or Integer.MIN_VALUE
        return MediaCapabilities.invokeAllSafely(null, null, this)
    }
}
