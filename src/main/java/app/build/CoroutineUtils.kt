package app.build

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * DataStore's edit (read, change and write the preferences in one transaction; returns the
 * preferences written) under the names the pref files call: collectWith, collectFirst (FlowRunner)
 * and, for the compiled state machines that pass their own continuation, edit(store, action, cont).
 */
object CoroutineUtils {
    @JvmName("editSuspending")
    suspend fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)

    suspend fun collectWith(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit) = edit(store, transform)

    suspend fun collectFirst(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit) = edit(store, transform)

    /** The action is a compiled suspend lambda (a Function2 of the preferences and a continuation). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun edit(store: DataStore<Preferences>, transform: Function2<*, *, *>, cont: Continuation<*>): Any? {
        val f = transform as Function2<Any?, Any?, Any?>
        val block: suspend () -> Preferences = {
            store.edit { prefs -> suspendCoroutineUninterceptedOrReturn<Any?> { c -> f.invoke(prefs, c) } }
        }
        return block.startCoroutineUninterceptedOrReturn(cont as Continuation<Preferences>)
    }

    /** The same with the pref files' edit actions (suspend functions of the preferences). */
    @JvmStatic
    @JvmName("editAction")
    fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit, cont: Continuation<*>): Any? =
        edit(store, transform as Function2<*, *, *>, cont)
}

/** CoroutineUtils.edit as an extension of the store. */
suspend fun DataStore<Preferences>.getPrefsFor(transform: suspend (MutablePreferences) -> Unit): Preferences =
    CoroutineUtils.edit(this, transform)
