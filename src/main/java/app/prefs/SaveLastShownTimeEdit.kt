/*
 * Records when an item was last shown by writing the current time as text under the
 * "no_show_aweek" key inside a preferences edit. create binds a new copy to the MutablePreferences
 * being edited, and invokeSuspend writes the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER") // a compiled coroutine body (SuspendLambda)
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.datastore.preferences.core.stringPreferencesKey

class SaveLastShownTimeEdit(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {
    var preferences: Any? = null

    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? {
        val edit = create(p1, p2) as SaveLastShownTimeEdit
        edit.invokeSuspend(Result.success(Unit))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The arity is always fixed at 2 here, whatever value the original instance was built
        // with.
        val edit = SaveLastShownTimeEdit(2, completion as Continuation<Any?>)
        edit.preferences = value
        return edit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val mutablePreferences = this.preferences as MutablePreferences
        val key = stringPreferencesKey("no_show_aweek")
        // The value is Date.toString() of the current moment, which is text in the default time
        // zone and not a millisecond count, so readers have to parse that text format.
        val date = Calendar.getInstance().time.toString()
        mutablePreferences[key] = date
        return Unit
    }
}
