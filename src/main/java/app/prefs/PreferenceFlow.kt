package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import androidx.paging.map
import app.build.PrefKeys as PreferenceKeyFactory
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
                (value as Preferences)[PreferenceKeyFactory.booleanKey("home_drop_down_$extra")] ?: false
            in 7..13 ->
                (value as Preferences)[PreferenceKeyFactory.booleanKey("live_dewarp_$extra")] ?: true
            in 14..20 ->
                (value as Preferences)[PreferenceKeyFactory.stringKey("login_pw_".plus(extra.lowercase()))] ?: ""
            in 21..27 ->
                (value as Preferences)[PreferenceKeyFactory.stringKey("profile_name_".plus(extra.lowercase()))] ?: ""
            else ->  (value as PagingData<*>).map { pagedData ->
                val entity = (pagedData as? MailEvent)

                // Items that are not MailEvent are replaced by a placeholder with uId set, so the
                // page keeps its size.
                if (entity == null) {
                    MailEvent().update { this.uId = SpaceValue.AOC_LONG_VALUE }
                } else if (!entity.from.startsWith("{") && entity.sent!= null && entity.sent != SpaceValue.EMPTY_STRING) {

                    // Only the text before the first '>' is kept. For example, from "a>b" with
                    // extra "x" becomes "{x} a".
                    val split = entity.from.indexOf('>')

                    // A from already starting with "{" never reaches here, so a prefixed value is
                    // not prefixed again.
                    entity.copy().update {
                        this.from = if (DateValueCheck.isDefalutDate(extra)) {
                            entity.from
                        } else {
                            if (split >= 0 ) {
                                "{$extra} ${entity.from.substring(0 until split)}"
                            } else {
                                "{$extra} ${entity.from}"
                            }
                        }
                    }
                } else {
                    entity
                }
            }
        }
        collector.emit(emitValue)
    }
}
