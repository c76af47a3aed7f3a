/*
 * Wraps a suspending function and one argument into a no-argument call.
 */
package app.streaming.coroutines

class DelegatingLambda(
    val delegate: suspend (Any?) -> Any?,
    val argument: Any?
) {
    suspend operator fun invoke(): Any? {
        return delegate(argument)
    }
}
