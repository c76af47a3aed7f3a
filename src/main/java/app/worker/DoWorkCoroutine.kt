/*
 * Calls the worker's h and passes its result to Y.j, or passes any thrown Throwable to Y.k.
 */
package app.worker

import androidx.work.CoroutineWorker

class DoWorkCoroutine(
    private val worker: CoroutineWorker
) {
    suspend fun run() {
        try {
            val result = worker.h()
            worker.Y.j(result)
        } catch (e: Throwable) {
            worker.Y.k(e)
        }
    }
}
