/*
 * Adapts an upstream flow according to a numeric kind. MappingFlow wraps any flow, and each time
 * it is collected it passes every upstream value through a MappingFlowCollector built with the
 * caller's collector and the same kind. That collector's emit casts the value to the type its kind
 * expects and then does one thing: filters it, unwraps it, reads one preference from it or filters
 * paging items, before forwarding the result. The kind is fixed at construction, so one
 * MappingFlow always applies one mapping, and a value of the wrong type for its kind fails its
 * cast with a ClassCastException.
 */
package app.event.action

import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates

import app.streaming.coroutines.ErrorResult
import app.streaming.coroutines.FailureResult
import app.streaming.coroutines.ReadResult
import app.streaming.coroutines.UnexpectedResult
import app.streaming.coroutines.ValueResult

import kotlin.NoWhenBranchMatchedException

import app.prefs.LoginPreferenceRepository

import com.torlavio.remobell.model.EventInfoUI

import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The flow that collects [flow] through a MappingFlowCollector of [kind]. */
class MappingFlow(private val flow: Flow<*>, private val kind: Int) : Flow<Any?> {
    /**
     * A fresh collector is built for each collect call, so separate collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(MappingFlowCollector(collector, kind))
}

// kind 값에 따라 upstream 값을 변환/필터링한 뒤 downstream 으로 전달
class MappingFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only load states whose refresh is NotLoading are forwarded; states whose refresh
                // is Loading or Error are dropped, so downstream sees only settled refreshes.
                if ((value as CombinedLoadStates).refresh is LoadState.NotLoading) {
                    downstream.emit(value)
                }
            }
            1 -> {
                val result = value as ReadResult
                // Error and failure results rethrow their exception in the collecting coroutine,
                // which ends the flow; only a ValueResult payload reaches downstream.
                val data = when (result) {
                    is ErrorResult -> throw result.exception
                    is FailureResult -> throw result.exception
                    is ValueResult -> result.value
                    is UnexpectedResult -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
                downstream.emit(data)
            }
            2 -> {
                // null 값은 건너뜀
                if (value != null) {
                    downstream.emit(value)
                }
            }
            // Kinds 3 to 15 each read one key from the Preferences snapshot and substitute a
            // default when it is absent: an empty string for text keys, false for kinds 6 and 14,
            // and 1 for kind 9. For example, a snapshot without the push token key makes kind 4
            // emit "".
            3 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.svrUrlKey] ?: "")
            4 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.pushTokenKey] ?: "")
            // Unlike its neighbours, this key is built inline from its name instead of coming from
            // LoginPreferenceRepository.
            5 -> downstream.emit((value as Preferences)[stringPreferencesKey("no_show_aweek")] ?: "")
            6 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.showLogcatKey] ?: false)
            7 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.memNoKey] ?: "")
            8 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.sessionIdKey] ?: "")
            9 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.priNotifyKey] ?: 1)
            10 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.countryCodeKey] ?: "")
            11 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.cellPhoneNoKey] ?: "")
            12 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.loginIdKey] ?: "")
            13 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.serverFromHiddenKey] ?: "")
            14 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.hiddenFuncKey] ?: false)
            15 -> downstream.emit((value as Preferences)[LoginPreferenceRepository.serverFromCountryKey] ?: "")
            // Kinds 16, 17 and the fallback differ only in the event type they keep.
            16 -> downstream.emit((value as PagingData<Any>).filter { (it as EventInfoUI).eventInfo.eventType == "BELL" })
            // Each filter casts every item to EventInfoUI. Any kind above 17, or any negative
            // kind, falls through to the last branch and keeps only PIR events.
            17 -> downstream.emit((value as PagingData<Any>).filter { (it as EventInfoUI).eventInfo.eventType == "LIVE" })
            else -> downstream.emit((value as PagingData<Any>).filter { (it as EventInfoUI).eventInfo.eventType == "PIR" })
        }
    }
}
