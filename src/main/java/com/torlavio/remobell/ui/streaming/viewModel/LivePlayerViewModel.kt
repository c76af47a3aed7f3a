/*
 * Opens a live stream on a LivePlayer and reports through firstFrame whether a first frame
 * arrived. open runs openStream; if the player is then in "open", it launches decode, render and
 * audio coroutines on the IO dispatcher and sets "start". It then mirrors the player's statusLive
 * into openState through a forever observer and awaits ReadyWaiter. Each early return posts false
 * and clears opening; onCleared detaches the observer.
 */
package com.torlavio.remobell.ui.streaming.viewModel

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.build.DebugFlags
import com.ht.mediaplayer.MyClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.player.AudioPlaybackLoop
import app.player.LivePlayer
import app.player.QueueDrainLoop
import app.player.ReadyWaiter
import app.player.VideoRenderLoop
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class LivePlayerViewModel : ViewModel() {

    /**
     * Mirrors livePlayer.statusLive via statusObserver; starts false before any open.
     */
    @JvmField val openState = MutableLiveData<Boolean>().apply { this.value = false }
    val firstFrame = MutableLiveData<Boolean>()
    /**
     * True while open runs; each return path resets it to false.
     */
    val opening = AtomicBoolean(false)
    private val statusObserver = Observer<Boolean> { status -> openState.postValue(status) }
    /**
     * The LiveData that statusObserver is attached to, kept so it can be detached on the next open
     * or in onCleared.
     */
    private var statusSource: LiveData<Boolean>? = null

    suspend fun open(streamUrl: String, livePlayer: LivePlayer) {
        opening.set(true)

        // Transport options are set only for a player in "init" or "close"; other states keep
        // their current values.
        if (livePlayer.state.get() == "init" || livePlayer.state.get() == "close") {
            livePlayer.pRtspTransport = 1
            livePlayer.pAutoFindStreamInfo = 0
        }

        var ret = livePlayer.openStream(streamUrl)
        if (ret < 0) {
            val message = "livePlayer.open ret: $ret"
            if (DebugFlags.enabled) {
                Log.e("::LivePlayerViewModel::", message)
            }
            firstFrame.postValue(false)
            opening.set(false)
            return
        }

        if (DebugFlags.enabled) {
            Log.e("::LivePlayer::", "start()")
        }
        // If state is not "open", ret stays -1 and the start-failure branch below returns after
        // the observer is registered.
        ret = -1
        // The player only starts from the "open" state.
        if (livePlayer.state.get() == "open") {
            livePlayer.frameQueue.clear()
            if (DebugFlags.enabled) {
                Log.e("::LivePlayer::", "startDecodeJob()")
            }
            // U and V are each a quarter of Y (3148800 / 4 = 787200); chroma is filled with -128,
            // byte 0x80, unsigned 128.
            val yBuffer = ByteArray(3148800) { 0 }
            val uBuffer = ByteArray(787200) { -128 }
            val vBuffer = ByteArray(787200) { -128 }
            val videoFrame = MyClass()
            // These Ref objects are shared with QueueDrainLoop, which can update them in place.
            val videoWidth = Ref.IntRef()
            videoWidth.element = -1
            val videoHeight = Ref.IntRef()
            videoHeight.element = -1
            val basePts = Ref.LongRef()
            basePts.element = -1L
            val lastPts = Ref.LongRef()
            lastPts.element = -1L
            val baseClock = Ref.LongRef()
            baseClock.element = -1L
            val dispatcher = Dispatchers.IO
            // Each job runs in its own standalone scope, so the handle stored on livePlayer is
            // what cancelling it needs.
            livePlayer.decodeJob = CoroutineScope(dispatcher).launch(
                block = QueueDrainLoop(
                    livePlayer, yBuffer, uBuffer, vBuffer, videoFrame,
                    basePts, baseClock, lastPts, videoWidth, videoHeight
                )
            )
            if (DebugFlags.enabled) {
                Log.e("::LivePlayer::", "startRenderJob()")
            }
            livePlayer.renderJob = CoroutineScope(dispatcher).launch(block = VideoRenderLoop(livePlayer))

            val jniWrapper = livePlayer.jniWrapper
            val audioSampleRate = jniWrapper.getAudioSampleRate()
            val audioChannels = jniWrapper.getAudioChannels()
            Log.e(livePlayer.tag, "sampleRate $audioSampleRate channels $audioChannels")
            // Any channel count except 1 selects stereo: 1 gives mono, 2 or 6 give stereo.
            val channelMask = if (audioChannels != 1) {
                AudioFormat.CHANNEL_OUT_STEREO
            } else {
                AudioFormat.CHANNEL_OUT_MONO
            }
            val minBufferSize = AudioTrack.getMinBufferSize(
                audioSampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT
            )
            // getMinBufferSize returns negative codes on bad parameters; the floor covers those
            // too, e.g. 1280 becomes 2048, -2 becomes 2048, 3840 stays.
            val bufferSize = if (minBufferSize < 2048) 2048 else minBufferSize
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                .build()
            val format = AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelMask)
                .setSampleRate(audioSampleRate)
                .build()
            livePlayer.audioTrack = AudioTrack(
                attributes, format, bufferSize,
                AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE
            )
            livePlayer.haltTrack()
            val audioBuffer = ByteArray(16384)
            val audioFrame = MyClass()
            livePlayer.audioJob = CoroutineScope(dispatcher).launch(
                block = AudioPlaybackLoop(livePlayer, audioBuffer, audioFrame)
            )
            livePlayer.state.set("start")
            ret = 0
        }

        // Detach from the previous player first so only the latest statusLive drives openState;
        // observeForever and removeObserver must run on the main thread.
        statusSource?.removeObserver(statusObserver)
        statusSource = livePlayer.statusLive
        livePlayer.statusLive.observeForever(statusObserver)
        if (ret < 0) {
            val message = "livePlayer.start ret: $ret"
            if (DebugFlags.enabled) {
                Log.e("::LivePlayerViewModel::", message)
            }
            firstFrame.postValue(false)
            opening.set(false)
            return
        }

        // Suspends until ReadyWaiter on IO returns; a negative value means no first frame.
        ret = CoroutineScope(Dispatchers.IO).async(block = ReadyWaiter(livePlayer)).await()
        if (ret < 0) {
            val message = "livePlayer.waitFirstFrame ret: $ret"
            if (DebugFlags.enabled) {
                Log.e("::LivePlayerViewModel::", message)
            }
            firstFrame.postValue(false)
            opening.set(false)
            return
        }

        firstFrame.postValue(true)
        opening.set(false)

        livePlayer.haltTrack()
    }

    override fun onCleared() {
        // observeForever has no lifecycle, so the observer would stay attached to the player's
        // LiveData without this removal.
        statusSource?.removeObserver(statusObserver)
        statusSource = null
        super.onCleared()
    }

}
