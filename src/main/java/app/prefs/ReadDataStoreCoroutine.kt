package app.prefs

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The notice dialog's "don't show for a week" write (e_2 case 15, launched on IO): today's date,
 * as Date.toString() text, under no_show_aweek in the time store, which MainActivityObserver reads.
 */
class ReadDataStoreCoroutine(
    private val prefs: LoginPreferenceRepository,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend {
            with(LoginPreferenceRepository) { prefs.context.timeDataStore }.edit {
                it[stringPreferencesKey("no_show_aweek")] = Calendar.getInstance().time.toString()
            }
            Unit
        }.startCoroutineUninterceptedOrReturn(completion)
}
