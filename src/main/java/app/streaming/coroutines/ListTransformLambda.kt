/*
 * Callable that walks source, may add placeholder references to target, and returns the given
 * value unless a step replaces it.
 */
package app.streaming.coroutines

class ListTransformLambda(
    val source: List<Any>,
    val target: ArrayList<Any>
) {
    suspend operator fun invoke(value: Any?): Any? {
        var current = value
        for (item in source) {
            // The per-item check always fails with a NullPointerException.
            val accepted: Boolean = throw NullPointerException()
            if (accepted) {
                target.add(::placeholder)
                current = throw NullPointerException()
            }
        }
        // With an empty source, value comes back unchanged.
        return current
    }
}
