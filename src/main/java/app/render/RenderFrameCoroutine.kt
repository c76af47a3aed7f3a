/*
 * Suspending call that requests a render from the host's surface view.
 */
package app.render

class RenderFrameCoroutine(private val host: RenderHost) {

    suspend fun run() {
        host.surfaceView.requestRender()
    }
}
