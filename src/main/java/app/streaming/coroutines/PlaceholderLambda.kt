/*
 * Suspending function that ListTransformLambda references when it fills its target list.
 */
package app.streaming.coroutines

suspend fun placeholder() {
    throw NullPointerException()
}
