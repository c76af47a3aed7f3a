/*
 * Wraps a native stream player whose lifecycle is a string held in an AtomicReference. openStream
 * proceeds only from "init" or "close" and moves to "open" on success. stopPlayback acts only from
 * "start" or "pause" and moves to "stop". Opening sets the transport and stream-info options on
 * the native wrapper, then awaits FfmpegOpenLambda on the IO dispatcher. The ready flag and
 * frameQueue are read by ReadyWaiter and VideoRenderLoop.
 */
package app.player

import android.content.Context
import android.media.AudioTrack
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.build.DebugFlags
import video.VideoFrame
import com.ht.mediaplayer.JNIWrapper
import com.torlavio.remobell.ui.streaming.MyGLRenderer
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class LivePlayer (val surfaceView: MyGLSurfaceView, val renderer: MyGLRenderer, context: Context) {
    val tag = LivePlayer::class.simpleName

    /**
     * The lifecycle checks compare against string literals, so any new state name must be spelled
     * identically everywhere.
     */
    val state = AtomicReference("init")

    val nativeWrapper = JNIWrapper()
    val jniWrapper get() = nativeWrapper

    var pAutoFindStreamInfo = 1
    var pRtspTransport = 0
    var decodeJob: Job? = null
    var renderJob: Job? = null
    var audioJob: Job? = null
    val stopRequested   = AtomicBoolean()
    val ready = AtomicBoolean()
    val frameQueue  = ConcurrentLinkedQueue<VideoFrame>()

    /**
     * haltTrack and stopPlayback touch this, so it must be assigned before a stop from "start" or
     * "pause", or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var audioTrack: AudioTrack

    val statusLive = MutableLiveData<Boolean>()

    init {
        statusLive.value = false
    }

    fun haltTrack()
    {

        // Set before the track calls, so the flag is raised even when flush or stop throws.
        stopRequested.set(true)

        try
        {
            audioTrack.flush()
            audioTrack.stop()
        }
        catch (e: IllegalStateException)
        {
            e.printStackTrace()
        }
    }

    suspend fun openStream(url: String): Int
    {
        var ret: Int = -1

        val state = this.state.get()
        if (state == "init"
            || state == "close"
        )
        {

            // Cleared before opening, so ReadyWaiter cannot end early on a true value left from an
            // earlier session.
            ready.set(false)


            nativeWrapper.setRtspTransportProtocol(pRtspTransport)
            nativeWrapper.setAutoFindStreamInfo(0,pAutoFindStreamInfo)

            // Open the stream on the IO dispatcher and wait for its result
            ret = CoroutineScope(Dispatchers.IO).async {

                FfmpegOpenLambda(this@LivePlayer)(url)
            }.await()


            // A non-negative native result is normalised to 0. A negative result is returned
            // unchanged and the state is left as it was.
            if (ret >= 0)
            {
                this.state.set("open")
                ret = 0
            }
        }

        return ret
    }




    suspend fun stopPlayback(): Int
    {

        if (DebugFlags.enabled) {
            Log.e("::LivePlayer::", "stop()")
        }

        // Only a started or paused player can be stopped.
        var ret = -1

        val state = this.state.get()
        if (state == "start" || state == "pause")
        {


            // Each job is joined before the next step, so all three have finished before the track
            // is halted and released.
            audioJob?.cancelAndJoin()
            decodeJob?.cancelAndJoin()
            renderJob?.cancelAndJoin()
            haltTrack()
            audioTrack.release()

            // This render is posted without waiting, so the state becomes "stop" before it
            // necessarily runs.
            CoroutineScope(Dispatchers.Main).launch{surfaceView.requestRender()}

            this.state.set("stop")

            ret = 0
        }

        return ret
    }
}
