package app.streaming.coroutines

/** DataStore's read states (its internal Data, ReadException, Final, UnInitialized) under the names MappingFlowCollector's kind 1 reads. */
sealed class ReadResult
class ValueResult(val value: Any?) : ReadResult()
class ErrorResult(val exception: Throwable) : ReadResult()
class FailureResult(val exception: Throwable) : ReadResult()
object UnexpectedResult : ReadResult()
