/*
 * Chooses a login data store and a password-save routine by country code, then runs that routine
 * as a preferences edit with the given prefix and suffix. invoke makes a fresh copy through create
 * and starts it in state 0. The first pass branches on country, records a state for the branch it
 * took, and hands the edit block to CoroutineUtils.edit with this object as the continuation. If
 * the edit suspends, the later resume lands in states 1 to 7 and returns the edit's result cast to
 * Preferences.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER") // a compiled coroutine body (SuspendLambda)
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.build.CoroutineUtils

class CountryPreferencesLoader(
    val country: String,
    val source: LoginPreferenceRepository,
    val prefix: String,
    val suffix: String,
    completion: Continuation<Any?>? = null
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * 0 means not yet started. 1 to 7 record which branch began the edit: USA 1, KOR 2, DEU 3, USA
     * DEV 4, KOR DEV 5, GBR DEV 6, any other code 7. Resumption handles all seven the same way.
     */
    var state = 0

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as CountryPreferencesLoader).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies only the constructor values. The incoming value argument is ignored, so the
        // lambda parameter has no effect on the edit.
        return CountryPreferencesLoader(country, source, prefix, suffix, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (this.state) {
            0 -> {
                result.getOrThrow()
                // Matching is exact and case-sensitive, so "deu" or "DEU " falls through to the
                // else branch.
                when (country) {
                    "DEU" -> {
                        val flow = source.context.deuLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { saveLoginPassword(it, prefix, suffix) }
                        state = 3
                        // The value edit returns is passed back unchanged. If it suspends, the
                        // resumed call comes back in with state 3 and takes the 1..7 branch.
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                    "KOR" -> {
                        val flow = source.context.korLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { it.SaveLoginPasswordPreferenceAlt(prefix, suffix) }
                        state = 2
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                    "USA" -> {
                        val flow = source.context.usaLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { it.SaveLoginPasswordPreference(prefix, suffix) }
                        state = 1
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                    "KOR DEV" -> {
                        val flow = source.context.korDevLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { SaveLoginPasswordAction(prefix, suffix).invoke(it) }
                        state = 5
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                    "GBR DEV" -> {
                        val flow = source.context.gbrDevLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { SaveLoginPasswordCopyAction(prefix, suffix).invoke(it) }
                        state = 6
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                    "USA DEV" -> {
                        val flow = source.context.usaDevLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { SaveLoginPasswordUsaDev(prefix, suffix)(it) }
                        state = 4
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                    else -> {
                        val flow = source.context.usaLoginDataStore
                        val graphData: suspend (MutablePreferences) -> Unit = { SaveLoginPasswordSecondAction(prefix, suffix).invoke(it) }
                        state = 7
                        return CoroutineUtils.edit(flow, graphData, this)
                    }
                }
            }
            in 1..7 -> {
                // A failure from the edit is rethrown before the cast. A result that is not a
                // Preferences raises ClassCastException.
                result.getOrThrow()
                result.getOrThrow() as Preferences
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
