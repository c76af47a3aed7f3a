package app.worker

import androidx.work.CoroutineWorker

class ForegroundCoroutine(
    private val owner: ForegroundHolder,
    private val worker: CoroutineWorker
) {
    /**
     * Any exception thrown here propagates to the caller; nothing is caught.
     */
    suspend fun run() {
        val holder = owner
        // No foreground info is provided, so this always fails before the result is set
        val info: Any = throw IllegalStateException("Not implemented")
        holder.future.j(info)
    }
}
