/*
 * Runs MediaCapabilities.invokeAllSafely over the given items with the sink.
 */
package app.streaming.coroutines

import app.media.MediaCapabilities

suspend fun collectItems(items: List<Any>, sink: TaskScope) {
    MediaCapabilities.invokeAllSafely(items, sink)
}
