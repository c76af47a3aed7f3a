package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import androidx.paging.filter
import app.event.DatePrefixFilter
import com.torlavio.remobell.model.EventInfoUI
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted value to a preference or paging value chosen by [flag]
 * and passes it on to [collector].
 */
class PreferenceFlow(
    val collector: FlowCollector<Any?>,
    val extra: String,
    val flag: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        // Flags 0..27 read a preference key and cast the value to Preferences. Any other flag
        // casts it to PagingData. A value of the other type throws ClassCastException.
        val emitValue = when(flag) {

            in 0..6 ->
                (value as Preferences)[booleanPreferencesKey("home_drop_down_$extra")] ?: false
            in 7..13 ->
                (value as Preferences)[booleanPreferencesKey("live_dewarp_$extra")] ?: true
            in 14..20 ->
                (value as Preferences)[stringPreferencesKey("login_pw_".plus(extra.lowercase()))] ?: ""
            in 21..27 ->
                (value as Preferences)[stringPreferencesKey("profile_name_".plus(extra.lowercase()))] ?: ""
            // The event history's pages keep only the events of the day [extra] (yyyyMMdd).
            else ->  (value as PagingData<EventInfoUI>).filter { DatePrefixFilter(extra)(it) }
        }
        collector.emit(emitValue)
    }
}
