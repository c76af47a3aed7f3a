package app.prefs

// Keeps the resumed value and re-enters emit on the collector.
class SourceContinuationB(private val source: PreferenceFlow) {
    private var result: Any? = null
    suspend fun resume(value: Any?): Any? {
        result = value
        return source.emit(null)
    }
}
