package app.prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.r0
import prefkeys.ResultUtils

class FirstEmissionLambda(
    val store: LoginPreferenceRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var state = 0

    /**
     * Each call builds a fresh copy through create, so state always starts at 0 and one instance
     * is never run twice.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FirstEmissionLambda).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FirstEmissionLambda(store, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        return when (this.state) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val flow = LoginPreferenceRepository.getNotifyDataStore(store.context).data
                val firstFlow = g0_2(flow, 8)
                // state is set before the suspending call so that a later resume lands in branch
                // 1. If the call finishes at once, its value is returned directly.
                state = 1
                val first = r0.k(firstFlow, this)
                if (first === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return first
            }
            1 -> {
                // On resume, a failed result is rethrown; otherwise the resumed value is the final
                // result.
                ResultUtils.throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
