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
 * preferences written) for the compiled state machines that pass their own continuation:
 * edit(store, action, cont) is the form Java sees (PreferencesKt.edit), which Kotlin code cannot
 * call; suspending code calls the library's DataStore<Preferences>.edit itself.
 */
object CoroutineUtils {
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

