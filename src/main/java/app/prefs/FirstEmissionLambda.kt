/*
 * Reads the first value of notifyDataStore's data after passing it through MappingFlow with the
 * argument 9. State 0 starts the first() call as a child suspend block, with this object as its
 * completion. If that block returns a value at once, the value is returned directly. If it
 * suspends, the suspension marker goes up, and the later resume arrives in state 1 carrying the
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER") // a compiled coroutine body (SuspendLambda)
package app.prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.event.action.MappingFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

class FirstEmissionLambda(
    val store: LoginPreferenceRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var state = 0

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FirstEmissionLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FirstEmissionLambda(store, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (this.state) {
            0 -> {
                result.getOrThrow()
                val flow = store.context.notifyDataStore.data
                val firstFlow = MappingFlow(flow, 9)
                // Set before the start so that a resume after suspension finds state 1 rather than
                // restarting the read.
                state = 1
                // The block is started without interception, so first() can complete on the
                // current thread and return its value here.
                val first = (suspend { firstFlow.first() }).startCoroutineUninterceptedOrReturn(this)
                if (first === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return first
            }
            1 -> {
                // Rethrows an exception from first(), for example when the flow ends without
                // emitting, and otherwise returns the delivered value.
                result.getOrThrow()
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
