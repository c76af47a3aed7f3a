package app.prefs

import app.event.action.CountryRepository

class CountryStoreContinuation(private val owner: CountryRepository) {
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.emit(null)
    }
}
