/*
 * Writes a fixed Int to priNotifyKey inside a preferences edit. create carries the Int over to a
 * new copy bound to the MutablePreferences, and invokeSuspend stores it.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SaveIntEdit(
    val value: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {
    var preferences: Any? = null

    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? {
        val edit = create(p1, p2) as SaveIntEdit
        edit.invokeSuspend(Unit)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Here value is create's argument, the MutablePreferences, while this.value is the Int
        // being saved.
        val edit = SaveIntEdit(this.value, completion as Continuation<Any?>)
        edit.preferences = value
        return edit
    }

    public override fun invokeSuspend(result: Any?): Any? {
        Result<Any?>(result).throwOnFailure()
        val preferences = this.preferences as MutablePreferences
        // Overwrites any earlier value under this key, so a later save replaces an earlier one.
        preferences[LoginPreferenceRepository.priNotifyKey] = value
        return Unit
    }
}
