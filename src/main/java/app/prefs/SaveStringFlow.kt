/*
 * Stores a string in myAppDataStore by running a SaveStringEdit through CoroutineUtils.edit. Label
 * 0 starts the edit. If the edit completes without suspending, its result is returned at once. If
 * it suspends, the resume comes back with label 1 and returns the value delivered then.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER") // a compiled coroutine body (SuspendLambda)
package app.prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.build.CoroutineUtils

class SaveStringFlow(
    val repository: LoginPreferenceRepository,
    val value: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var label = 0

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SaveStringFlow).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveStringFlow(repository, this.value, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // On the first call this is Unit. After a resume it is the edit's result, and a failed
        // result has already been thrown here.
        var outcome: Any? = result.getOrThrow()
        when (label) {
            0 -> {
                Result<Any?>(outcome).throwOnFailure()
                val dataStore = repository.context.myAppDataStore
                // Built with a null completion because it serves only as a template: edit's block
                // invocation goes through create, which makes the working copy.
                val saveStringEdit = SaveStringEdit(value, null)
                label = 1
                outcome = CoroutineUtils.edit(dataStore, saveStringEdit, this)
                // Leaving here with label already 1 means the resume skips the edit and does not
                // write the string a second time.
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> Result<Any?>(outcome).throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Returns the result of the edit, whether it completed at once or on resume.
        return outcome
    }
}
