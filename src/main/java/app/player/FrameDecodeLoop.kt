package app.player

import com.ht.mediaplayer.MyClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import video.VideoFrame
import kotlin.jvm.internal.Ref

/**
 * The live player's decode job: takes each decoded picture from the native player (planes into the Y, U and
 * V buffers, size into videoFrame), keeps the stream's pace from its timestamps (ms) against the clock, and
 * queues a copy on the player's frameQueue for the render job. The first picture sets ready.
 */
internal class QueueDrainLoop(
    private val player: LivePlayer,
    private val yBuffer: ByteArray,
    private val uBuffer: ByteArray,
    private val vBuffer: ByteArray,
    private val videoFrame: MyClass,
    private val basePts: Ref.LongRef,
    private val baseClock: Ref.LongRef,
    private val lastPts: Ref.LongRef,
    private val videoWidth: Ref.IntRef,
    private val videoHeight: Ref.IntRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val jni = player.jniWrapper
        while (scope.isActive) {
            if (jni.getVideoFrameCount() <= 0) { delay(5); continue }
            val pts = jni.getVideoFrameData(yBuffer, uBuffer, vBuffer, videoFrame)
            val width = videoFrame.width
            val height = videoFrame.height
            if (pts < 0 || width <= 0 || height <= 0) { delay(5); continue }
            videoWidth.element = width
            videoHeight.element = height
            val now = System.currentTimeMillis()
            if (basePts.element < 0 || pts < lastPts.element) {
                basePts.element = pts
                baseClock.element = now
            } else {
                val wait = baseClock.element + (pts - basePts.element) - now
                if (wait in 1..1000) delay(wait)
            }
            lastPts.element = pts
            val ySize = width * height
            player.frameQueue.add(
                VideoFrame(yBuffer.copyOf(ySize), uBuffer.copyOf(ySize / 4), vBuffer.copyOf(ySize / 4), width, height)
            )
            player.ready.set(true)
        }
    }
}
