/*
 * Resumes ProfileRepository.loadSession: each resumption stores the incoming value, sets the top
 * bit of resultLabel while keeping its other bits, and re-enters loadSession with this same
 * continuation.
 */
package app.prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SessionContinuation(
    private val owner: ProfileRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var resultLabel = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resultLabel = this.resultLabel or Int.MIN_VALUE
        return owner.loadSession(null, this)
    }
}
