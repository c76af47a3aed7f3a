/*
 * Plays a camera's live stream and adds talk-back audio to it. onCreate wires the data-binding
 * layout, the GL surface and its renderer into a LivePlayer, reads the camera model and name from
 * the launching intent, and hooks up the back callback, the state observers and the gesture
 * detectors. It then starts the player in the lifecycle scope. Talk-back opens an AudioRecord and
 * starts two MediaWorker threads, which share audioSendQueue and the atomic flags with this class.
 * stopLivePlayer clears those flags before it stops playback, closes the native wrapper and marks
 * the player "close".
 */
package com.torlavio.remobell.ui.streaming

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.model.ReqUpdateFeedBackInfo
import app.databinding.AbstractStreamingBinding
import app.event.action.DialogCancelClickHandler
import app.event.action.GestureListener
import app.event.action.ObserverWrapper
import app.handlers.DismissDialogListener
import app.handlers.OperationDialogListener
import app.handlers.OrientationSensorListener
import app.handlers.ZoomScaleListener
import app.live.FeedBackStatusUpdateLauncher
import app.live.LiveViewModel
import app.motionsensor.BackPressCallback
import app.player.ActivityWaiter
import app.player.LivePlayer
import app.player.LivePlayerAction
import app.player.LivePlayerStarter
import app.player.LivePlayerStateObserver
import app.player.MediaWorker
import app.prefs.MessageDialog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.streaming.viewModel.LivePlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live view through the native player (app/player/LivePlayer over JNIWrapper), as MainActivity, HomeFragment
 * and SettingsActivity start it with the stream URL info ("bundle_stream_url_info", "url", "msg_*"). The top
 * bar answers a ring (talk / stop), the bottom bar holds mic, speaker, dewarp, rotation and end. Written from
 * its callers (app/player, app/handlers) and its layout activity_live_player; it follows RtspMainActivity.
 */
class LivePlayerActivity : AppCompatActivity() {

    lateinit var binding: AbstractStreamingBinding
    lateinit var glSurfaceView: MyGLSurfaceView
    lateinit var glRenderer: MyGLRenderer
    lateinit var livePlayer: LivePlayer
    val liveViewModel: LivePlayerViewModel by viewModels()
    /**
     * Built in onCreate with MyViewModelFactory rather than the default factory, before the
     * observer on its feedBackStatusResult is attached.
     */
    private lateinit var feedbackViewModel: LiveViewModel
    private lateinit var sensorManager: SensorManager
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetector
    /**
     * Built once with the activity, but it only receives sensor events between onResume and
     * onPause.
     */
    private val orientationListener = OrientationSensorListener(this, 1)

    // the ring was answered (talk) rather than declined
    @JvmField val recordingSelected = AtomicBoolean(false)
    /**
     * Atomic because helper classes and worker threads read and write these flags; layoutReady is
     * the only one that starts true.
     */
    @JvmField val layoutReady = AtomicBoolean(true)
    @JvmField val streamStarted = AtomicBoolean(false)
    val rmblModel = AtomicBoolean(false)
    val micEnabled = AtomicBoolean(false)
    val audioRecording = AtomicBoolean(false)
    /**
     * A concurrent queue, so chunks can be added and taken from different threads without locking;
     * it is emptied at each new talk-back start.
     */
    val audioSendQueue = ConcurrentLinkedQueue<ByteArray>()
    var audioRecord: AudioRecord? = null
    /**
     * The same rate goes to both getMinBufferSize and the AudioRecord constructor, so the buffer
     * size fits the recording format.
     */
    val sampleRate: Int = 16000
    /**
     * The floor for the record buffer size used in checkRecordPermission.
     */
    val minBufferSize: Int = 1024
    val audioChunkSize: Int = 256
    val isFullscreen = AtomicBoolean(false)

    /**
     * Must be registered while the activity is being constructed, since registerForActivityResult
     * may not be called once the activity is started; on a grant it re-enters
     * checkRecordPermission.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) checkRecordPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_player)
        feedbackViewModel = ViewModelProvider(this, MyViewModelFactory()).get(LiveViewModel::class.java)
        glSurfaceView = binding.glSurfaceView
        glRenderer = glSurfaceView.getRenderer()
        livePlayer = LivePlayer(glSurfaceView, glRenderer, this)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // A missing extra becomes the text "null", which leaves rmblModel false.
        val model = intent.getStringExtra("msg_cam_model").toString()
        rmblModel.set(model == "RMBL-1809H")
        binding.statusText.text = intent.getStringExtra("msg_cam_nm").toString()
        // With usePreference false the model table is skipped, so the renderer starts at mapType 0
        // with lensK set to 0, 0 and 1.
        applyDewarpPreset(model, false)

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 7))
        liveViewModel.openState.observe(this, ObserverWrapper(8, LivePlayerStateObserver(this, 0)))
        liveViewModel.firstFrame.observe(this, ObserverWrapper(8, LivePlayerStateObserver(this, 2)))
        feedbackViewModel.feedBackStatusResult.observe(this, ObserverWrapper(8, LivePlayerStateObserver(this, 1)))

        scaleGestureDetector = ScaleGestureDetector(this, ZoomScaleListener(this, 1))
        gestureDetector = GestureDetector(this, GestureListener(2, this))

        // Started last, after the observers are attached; lifecycleScope cancels it if the
        // activity is destroyed first.
        lifecycleScope.launch { LivePlayerStarter(this@LivePlayerActivity)() }
    }

    override fun onResume() {
        super.onResume()
        // GLSurfaceView has to follow the activity's pause and resume so that its render thread
        // stops and restarts with it.
        glSurfaceView.onResume()
        // getDefaultSensor returns null on a device without an accelerometer, and then no listener
        // is registered.
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(orientationListener, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onPause() {
        super.onPause()
        glSurfaceView.onPause()
        sensorManager.unregisterListener(orientationListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the talk-back flags are cleared here.
        audioRecording.set(false)
        micEnabled.set(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true keeps the rest of each gesture coming after ACTION_DOWN, so both
        // detectors see every event.
        return true
    }

    /** Same calibration table as RtspMainActivity.applyModelCalibration. */
    fun applyDewarpPreset(model: String, usePreference: Boolean) {
        // Example: "RMWU-1709" with usePreference true gives mapType 1 and lensK 0.23, 0.23, 1.0;
        // any other model, or usePreference false, keeps mapType 0 and lensK 0, 0, 1.
        var mapType = 0
        var a = 0f
        var b = 0f
        var c = 1.0f
        if (usePreference) {
            when (model) {
                "RMBL-1809H" -> { mapType = 2; a = -0.290557f; b = 0.051523f; c = 1.15f }
                "RMWU-1709" -> { mapType = 1; a = 0.23f; b = 0.23f; c = 1.0f }
            }
        }
        // The values are written straight into the renderer's fields, so lensK must hold at least
        // three entries.
        glRenderer.mapType = mapType
        glRenderer.lensK[0] = a
        glRenderer.lensK[1] = b
        glRenderer.lensK[2] = c
    }

    /** The answer to the ring: "A" when answered (talk), "D" otherwise (event/updateFeedBackStatus.json). */
    fun reportLiveStart() {
        val app = applicationContext as MyApplication
        val store = app.prefs
        // Country code and profile name come from the app's prefs; message id and time come from
        // the launching intent, each "null" when absent.
        val request = ReqUpdateFeedBackInfo(
            store.countryCode,
            intent.getStringExtra("msg_id").toString(),
            intent.getStringExtra("msg_time").toString(),
            if (recordingSelected.get()) "A" else "D",
            store.getProfileName("", store.svrUrl)
        )
        // Assigned with value rather than postValue, so this must run on the main thread.
        liveViewModel.openState.value = true
        // Runs in the feedback view model's scope, and its outcome comes back through
        // feedBackStatusResult, which onCreate observes.
        feedbackViewModel.viewModelScope.launch(block = FeedBackStatusUpdateLauncher(feedbackViewModel, request))
    }

    /** The sound of the stream plays again (speaker on). */
    fun resumePlayback() {
        // The player's stopRequested flag is cleared before the track plays again; any exception
        // from play() is only printed.
        livePlayer.stopRequested.set(false)
        try {
            livePlayer.audioTrack.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Talk-back: on first use asks for the microphone, then records and sends (MediaWorker 0 and 1). */
    fun checkRecordPermission() {
        // Without the microphone grant, it asks and returns; permissionLauncher calls this method
        // again once the grant arrives.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordPermission3()
            return
        }
        if (!audioRecording.get()) {
            audioRecording.set(true)
            audioSendQueue.clear()
            // Example: a reported minimum of 640 gives 1024, an error value (negative) also gives
            // 1024, and 2048 stays 2048.
            val size = AudioRecord.getMinBufferSize(sampleRate, 16, 2).takeIf { it > minBufferSize } ?: minBufferSize
            audioRecord = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, 16, 2, size)
            audioRecord!!.startRecording()
            Thread(MediaWorker(this, 0), "AudioRecord Thread").start()
            Thread(MediaWorker(this, 1), "AudioSend Thread").start()
        }
        // Toggles on every call. The first call with the grant starts recording and sets
        // micEnabled true; the next call finds audioRecording already set, skips setup and sets
        // micEnabled false.
        micEnabled.set(!micEnabled.get())
    }

    fun requestRecordPermission3() {
        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    fun requestBluetoothPermission3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and up it asks for Bluetooth scan and connect under code 101, and on older
            // versions for fine location under code 100; both answers come back through
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), 101)
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 100)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A full grant under any request code switches audio to communication mode with the
        // speakerphone on. An empty result counts as refused.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = true
        } else if (requestCode == 100 || requestCode == 101) {
            AlertDialog.Builder(this)
                .setTitle(R.string.permission_required)
                .setMessage(R.string.bluetooth_permission_required_msg)
                .setPositiveButton(getString(R.string.settings_title), OperationDialogListener(this, LivePlayerAction(this, 0), 2))
                .setNegativeButton(getString(R.string.close).uppercase(), DismissDialogListener(2))
                .create().show()
        }
    }

    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", applicationContext.packageName, null)
        // Needed when this is started from a non-activity context; here it opens the settings page
        // in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /** Stops the stream without waiting (ActivityWaiter runs stopLivePlayer). */
    fun stopPlayer() {
        // A fresh IO scope, not the lifecycle scope, so the stop keeps running after the activity
        // finishes.
        CoroutineScope(Dispatchers.IO).launch { ActivityWaiter(this@LivePlayerActivity)() }
    }

    suspend fun stopLivePlayer() {
        // The talk-back flags are cleared first, then playback is stopped and the native wrapper
        // closed, and only after that is the state set to "close".
        audioRecording.set(false)
        micEnabled.set(false)
        livePlayer.stopPlayback()
        livePlayer.nativeWrapper.close()
        livePlayer.state.set("close")
    }

    fun finishOnBack() {
        // 200 is a custom result code for the caller, distinct from RESULT_OK and RESULT_CANCELED.
        setResult(200)
        finish()
    }

    companion object {
        const val defaultValue = 0
        const val initMarker = 0

        @JvmStatic
        fun showConfirmDialog(context: LivePlayerActivity, message: String, action: () -> Any?) {
            MessageDialog(context).apply {
                messageText = message
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, action, 5)
                show()
            }
        }
    }
}
