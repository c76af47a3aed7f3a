package app.player

import com.ht.mediaplayer.MyClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The live player's audio job: takes each decoded PCM block from the native player and writes it to the
 * player's AudioTrack, unless the sound is halted (stopRequested, the speaker off).
 */
internal class AudioPlaybackLoop(
    private val player: LivePlayer,
    private val audioBuffer: ByteArray,
    private val audioFrame: MyClass,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val jni = player.jniWrapper
        while (scope.isActive) {
            val pts = jni.getAudioFrameData(audioBuffer, audioFrame)
            val size = audioFrame.data_size
            if (pts < 0 || size <= 0) { delay(5); continue }
            if (!player.stopRequested.get()) {
                player.audioTrack.write(audioBuffer, 0, minOf(size, audioBuffer.size))
            }
        }
    }
}
