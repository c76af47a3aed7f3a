package app.prefs

import app.event.action.PreferenceMapper

// Keeps the resumed value and re-enters emit on the collector.
class SourceContinuation(private val source: PreferenceMapper) {
    private var result: Any? = null
    suspend fun resume(value: Any?): Any? {
        // The resumed value is stored before emit is re-entered with null.
        result = value
        return source.emit(null)
    }
}
