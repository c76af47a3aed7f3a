/*
 * Removes one user's saved password entry from a preferences edit. create makes a fresh copy bound
 * to the MutablePreferences being edited, invoke runs it, and invokeSuspend does the removal.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.datastore.preferences.core.stringPreferencesKey

class ClearPasswordEdit(
    val username: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {
    var preferences: Any? = null

    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? {
        val edit = create(p1, p2) as ClearPasswordEdit
        edit.invokeSuspend(Unit)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val edit = ClearPasswordEdit(username, completion as Continuation<Any?>)
        edit.preferences = value
        return edit
    }

    public override fun invokeSuspend(result: Any?): Any? {
        Result<Any?>(result).throwOnFailure()
        val preferences = this.preferences as MutablePreferences
        // The name is lowercased before it goes into the key, so "User" and "USER" both remove
        // login_pw_user. Removing a key that is not present leaves the preferences unchanged.
        preferences.remove(stringPreferencesKey("login_pw_${username.lowercase()}"))
        return Unit
    }
}
