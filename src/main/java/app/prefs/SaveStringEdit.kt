/*
 * Saves a fixed string under LoginPreferenceRepository.sessionIdKey as one preferences edit.
 * invoke builds a copy through create that holds the MutablePreferences, and invokeSuspend writes
 * the string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER") // a compiled coroutine body (SuspendLambda)
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SaveStringEdit(
    val value: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {
    var preferences: Any? = null

    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? {
        val edit = create(p1, p2) as SaveStringEdit
        edit.invokeSuspend(Result.success(Unit))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The string comes from this.value. The value parameter is the MutablePreferences, which
        // is stored in preferences for invokeSuspend to cast.
        val edit = SaveStringEdit(this.value, completion as Continuation<Any?>)
        edit.preferences = value
        return edit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val preferences = this.preferences as MutablePreferences
        // Replaces any existing value under sessionIdKey, so only the most recent string is kept.
        preferences[LoginPreferenceRepository.sessionIdKey] = value
        return Unit
    }
}
