package app.prefs

// Keeps the resumed value and re-enters emit on the collector.
class RepoContinuation(private val repo: PasswordAttemptFlow) {
    private var result: Any? = null
    suspend fun resume(value: Any?): Any? {
        // The resumed value is stored before emit is re-entered with null.
        result = value
        return repo.emit(null)
    }
}
