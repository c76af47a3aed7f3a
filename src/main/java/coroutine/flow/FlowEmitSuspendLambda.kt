package coroutine.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that passes each value it receives on to [collector].
 */
internal fun emitValue(collector: FlowCollector<Any?>): suspend (Any?) -> Unit = { value ->
    collector.emit(value)
}
