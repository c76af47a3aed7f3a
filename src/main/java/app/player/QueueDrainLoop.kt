/*
 * Moves frames from the player's frameQueue to the renderer's queue one at a time while the given
 * scope is active. Each moved frame posts a render request on the main thread, and an empty queue
 * waits 1 ms before retrying.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class VideoRenderLoop(private val player: LivePlayer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            if (player.frameQueue.isEmpty()) { delay(1); continue }
            val frameData = player.frameQueue.poll() ?: continue
            player.renderer.frameQueue.add(frameData)
            CoroutineScope(Dispatchers.Main).launch { player.surfaceView.requestRender() }
        }
    }
}
