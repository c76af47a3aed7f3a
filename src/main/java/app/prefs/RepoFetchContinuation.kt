/*
 * Resumes PreferenceFlow.fetch. It saves the value it was resumed with and calls fetch again with
 * itself as the continuation.
 */
package app.prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepoFetchContinuation(
    val repository: PreferenceFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var flags = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of flags and leaves the other bits as they were, then passes this
        // object in so that fetch can read result and flags.
        this.flags = flags or Int.MIN_VALUE
        return repository.fetch(null, this)
    }
}
