package coroutine.flow

/**
 * Holds [DispatcherSource] as a three-argument function.
 */
object DispatcherHolder {
    /**
     * The cast checks only that DispatcherSource is a Function3; its argument and result types are
     * not checked.
     */
    @JvmField
    val defaultDispatcher: Function3<Any?, Any?, Any?, Any?> =
        DispatcherSource as Function3<Any?, Any?, Any?, Any?>
}
