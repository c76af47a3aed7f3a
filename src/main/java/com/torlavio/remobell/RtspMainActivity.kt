/*
 * Plays a live RTSP camera stream into an OpenGL surface, lets the user pan and pinch-zoom the
 * picture, and runs two-way audio by capturing the microphone and routing playback to the speaker,
 * a wired headset or Bluetooth. onCreate sets things up in a fixed order: view models, binding,
 * audio manager, audio focus, the device-change receiver, the stream thread, per-model zoom and
 * dewarp calibration, then click, push and gesture handling. onPause stops the stream thread and
 * nulls rtspSurface.rtspThread, and onResume starts a new thread only when that field is null, so
 * a null field means no stream is running. Microphone chunks go through audioQueue, which two
 * worker threads share, and onDestroy clears the recording flags and restores the saved audio
 * mode.
 */
package com.torlavio.remobell

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import app.callbacks.CallbackDispatcher
import app.databinding.LivePlayerBaseBinding
import app.event.action.DialogCancelClickHandler
import app.event.action.GestureListener
import app.event.action.ObserverWrapper
import app.handlers.AppUtils
import app.handlers.AudioFocusListener
import app.handlers.DismissDialogListener
import app.handlers.OperationDialogListener
import app.handlers.OrientationSensorListener
import app.handlers.RtspAudioWorker
import app.handlers.RtspCloseAction
import app.handlers.RtspMainClickListener
import app.handlers.RtspResultHandler
import app.handlers.ZoomScaleListener
import app.infodetail.MultiRoleHandler
import app.live.FeedBackStatusUpdateLauncher
import app.live.LiveViewModel
import app.prefs.ActionClickListener
import app.prefs.countryFlagCheck
import app.prefs.MessageDialog
import app.util.LogUtil
import api.model.ReqUpdateFeedBackInfo
import com.google.android.material.snackbar.Snackbar
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.rtsp.widget.RtspSurfaceView
import com.torlavio.remobell.ui.streaming.MyGLRenderer
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView
import com.torlavio.remobell.ui.streaming.viewModel.LivePlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rtsp.tasks.RtspIoThread
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class RtspMainActivity : AppCompatActivity() {

  /**
   * Replaced on every startAudioRecording call; the three effects below are created against this
   * recorder's audio session id.
   */
  var audioRecord: AudioRecord? = null
  var echoCanceler: AcousticEchoCanceler? = null
  var gainControl: AutomaticGainControl? = null
  var noiseSuppressor: NoiseSuppressor? = null

  val playerViewModel: LivePlayerViewModel by viewModels()
  val viewModelFactory = MyViewModelFactory()

  val lock = Any()
  /**
   * Built once, when the activity is constructed. onCreate passes this same instance to
   * requestAudioFocus and onDestroy passes it to abandonAudioFocusRequest, so both calls refer to
   * the same request.
   */
  val audioFocusRequest: AudioFocusRequest =
    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
      .setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
          .build()
      )
      .setOnAudioFocusChangeListener(AudioFocusListener(0))
      .build()

  /**
   * Re-routes audio when a headset is plugged or unplugged or a Bluetooth link changes. It handles
   * only the actions in the filter that onCreate registers.
   */
  val audioDeviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      val broadcastedAction = intent.action
      AppUtils.logTwo("action ", broadcastedAction, "audioDeviceReceiver")

      if (broadcastedAction == AudioManager.ACTION_HEADSET_PLUG) {
        // The extra defaults to -1 when it is absent, and then neither routing branch below runs.
        val state = intent.getIntExtra("state", -1)
        when (state) {
          0 -> AppLog.log("audioDeviceReceiver", "Microphone not plugged in")
          1 -> AppLog.log("audioDeviceReceiver", "Microphone plugged in")
          else -> Unit
        }
        // An unplug goes through useSpeakerAudio, which can still pick another wired device or a
        // connected Bluetooth headset before it falls back to the speaker.
        if (state == 0) {
          useSpeakerAudio()
        }
        if (state == 1) {
          useWiredAudio()
        }
      }

      // A new ACL link switches to Bluetooth SCO at once, without checking the profile state. A
      // disconnect lets useSpeakerAudio choose the route again.
      if (broadcastedAction == BluetoothDevice.ACTION_ACL_CONNECTED) {
        AppLog.log("audioDeviceReceiver", "Bluetooth Device is now Connected")
        useBluetoothAudio()
      } else if (broadcastedAction == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
        AppLog.log("audioDeviceReceiver", "Bluetooth Device is disconnected")
        useSpeakerAudio()
      } else if (
        broadcastedAction == BluetoothAdapter.ACTION_STATE_CHANGED
      ) {
        AppLog.log("audioDeviceReceiver", "Bluetooth Device's state is changed")
      }
    }
  }

  /**
   * Id of the finger that drives panning in onTouchEvent. It is INVALID_POINTER_ID between
   * gestures, and a move event then finds no pointer index and is ignored.
   */
  var activePointerId = MotionEvent.INVALID_POINTER_ID
  /**
   * Thread-safe queue shared by the two worker threads that startAudioRecording launches. It is
   * cleared at the start of each recording session, so chunks left from an earlier session are
   * dropped.
   */
  val audioQueue = ConcurrentLinkedQueue<ByteArray>()
  /**
   * Set in startAudioRecording to at least minBufferSize before the AudioRecord is built.
   */
  var bufferSize: Int = 0
  lateinit var binding: LivePlayerBaseBinding
  lateinit var sensorManager: SensorManager
  lateinit var orientation: Sensor
  lateinit var gestureDetector: GestureDetector
  lateinit var scaleGestureDetector: ScaleGestureDetector
  lateinit var liveViewModel: LiveViewModel
  lateinit var layout: ConstraintLayout
  lateinit var dialog: Dialog
  @JvmField val isAccepted = AtomicBoolean(false)
  @JvmField val defaultLayoutShown = AtomicBoolean(false)
  @JvmField val detailLayoutShown = AtomicBoolean(false)
  /**
   * Set to true just before each permission request and back to false in
   * onRequestPermissionsResult.
   */
  val permissionRequesting = AtomicBoolean(false)
  /**
   * The capture rate in Hz; startAudioRecording passes it, channelConfig and audioFormat both to
   * getMinBufferSize and to the AudioRecord constructor.
   */
  val sampleRate: Int = 16000
  val channelConfig: Int = 16
  val audioFormat: Int = 2
  val chunkSize: Int = 256
  /**
   * Lower bound in bytes for the recorder buffer; see startAudioRecording.
   */
  val minBufferSize: Int = 1024
  /**
   * Holds the stream URI, the GL view and renderer, the status listener and the current IO thread.
   * All of them are assigned in onCreate before the first thread is created from it.
   */
  @JvmField val rtspSurface = RtspSurfaceView()
  lateinit var glSurfaceView: MyGLSurfaceView
  lateinit var glRenderer: MyGLRenderer
  /**
   * Screen-pixel position of the active pointer at the previous touch event, used to compute pan
   * deltas.
   */
  var lastTouchX = 0f
  var lastTouchY = 0f
  val orientationListener = OrientationSensorListener(this, 0)
  /**
   * Registered as a field initializer, so it is in place before the activity starts, as
   * registerForActivityResult requires. The RECORD_AUDIO result goes to the CallbackDispatcher.
   */
  val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
    ActivityResultContracts.RequestPermission(),
    CallbackDispatcher(13, this) as androidx.activity.result.ActivityResultCallback<Boolean>)
  /**
   * Set to true by toggleMicButton just before startAudioRecording, and cleared by toggleMicButton
   * and onDestroy.
   */
  val recordingActive = AtomicBoolean(false)
  /**
   * Set only when onCreate sees the model "RMBL-1809H".
   */
  val isRmblModel = AtomicBoolean(false)
  val micEnabled = AtomicBoolean(false)
  /**
   * Filled from the "msg_camId" extra in onCreate. A missing extra becomes the text "null" through
   * toString.
   */
  var cameraId = ""
  /**
   * Mode saved in onCreate before any routing change, and restored in onDestroy.
   */
  var previousAudioMode = AudioManager.MODE_NORMAL

  lateinit var audioManager: AudioManager

  /**
   * Finishes the activity when the "PUSH_CODE_BROADCAST" carries code "4008" for the camera on
   * screen. Missing extras turn into the text "null" through toString.
   */
  val pushCodeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "PUSH_CODE_BROADCAST") {
            val code = intent.getStringExtra("code").toString()
            val camIdPushByServer = intent.getStringExtra("camId").toString()

            val msg = "[pushCodeReceiver]code: $code, camId: $camIdPushByServer, camIdFromHome: $cameraId"
            if (DebugFlags.isDebug) {
                LogUtil.log("::", "RtspMainActivity", "::", msg)
            }

            // Both the code and the camera id must match; a push for another camera is only
            // logged.
            if (code == "4008" && camIdPushByServer == cameraId) {
                finish()
            }
        }
      }
  }


  /**
   * Given to rtspSurface as its statusListener in onCreate.
   */
  val streamCallback = MultiRoleHandler(5, this)


  /**
   * Clears the queue and sizes the buffer first, then returns early without creating a recorder if
   * RECORD_AUDIO is not granted. Otherwise it builds the recorder, attaches whichever effects the
   * device supports, starts recording and launches both worker threads.
   */
  fun startAudioRecording() {
    audioQueue.clear()

    // Keeps the platform minimum only when it is above 1024 bytes. For example, 640 becomes 1024
    // and 2048 stays 2048, and a negative error code from getMinBufferSize also falls back to
    // 1024.
    bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat).takeIf { it > minBufferSize }
      ?: minBufferSize

    if (
      ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
      PackageManager.PERMISSION_GRANTED
    ) {
      if (DebugFlags.isDebug) {
        Log.e("::RtspMainActivity::", "RECORD_AUDIO permission is not granted")
      }
      return
    }

    audioRecord = AudioRecord(
      MediaRecorder.AudioSource.VOICE_COMMUNICATION,
      sampleRate,
      channelConfig,
      audioFormat,
      bufferSize
    )
    // The session id ties each audio effect to this recorder instance.
    val sessionId = audioRecord!!.audioSessionId

    // Each effect is created only when the device reports it as available. create can return null,
    // so it is enabled through ?.let, and only if it is not already on.
    if (AcousticEchoCanceler.isAvailable()) {
      echoCanceler = AcousticEchoCanceler.create(sessionId)
      echoCanceler?.let { aec ->
        if (!aec.enabled) aec.enabled = true
      }
    }

    if (AutomaticGainControl.isAvailable()) {
      gainControl = AutomaticGainControl.create(sessionId)
      gainControl?.let { agc ->
        if (!agc.enabled) agc.enabled = true
      }
    }

    if (NoiseSuppressor.isAvailable()) {
      noiseSuppressor = NoiseSuppressor.create(sessionId)
      noiseSuppressor?.let { ns ->
        if (!ns.enabled) ns.enabled = true
      }
    }

    // Recording begins before the two worker threads are started.
    audioRecord!!.startRecording()

    // Two threads are started on every call, both running RtspAudioWorker on this activity with
    // different mode arguments, so they share audioQueue.
    Thread(RtspAudioWorker(this, 0), "AudioRecord Thread").start()
    Thread(RtspAudioWorker(this, 1), "AudioSend Thread").start()
  }

  /**
   * The request codes 101 (Android 12 and later, scan and connect) and 100 (older versions, fine
   * location) match the two branches in onRequestPermissionsResult.
   */
  fun requestBluetoothPermission2() {
    if (DebugFlags.isDebug) {
      LogUtil.log("::", "RtspMainActivity", "::", "requestBluetoothPermission()")
    }
    permissionRequesting.set(true)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      requestPermissions(
        arrayOf(
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_CONNECT
        ), 101
      )
    } else {
      requestPermissions(
        arrayOf(
          Manifest.permission.ACCESS_FINE_LOCATION
        ),
        100
      )
    }
  }

  /**
   * Unlike the Bluetooth request, this goes through permissionLauncher, so its result reaches the
   * CallbackDispatcher and not onRequestPermissionsResult.
   */
  fun requestRecordPermission2() {
    if (DebugFlags.isDebug) {
      Log.e("::RtspMainActivity::", "requestRecordPermission()")
    }

    permissionRequesting.set(true)
    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
  }

  /**
   * Picks an output by priority. A wired or USB headset comes first, then a connected Bluetooth
   * headset or A2DP device, then the speakerphone. The route is applied through the audioManager
   * field, so onCreate must assign that field before the first call.
   */
  fun useSpeakerAudio() {
    val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val audioDevices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

    for (outputMethod in audioDevices) {
      val message = "audio device " + outputMethod.type
      if (DebugFlags.isDebug) {
        Log.e("::RtspMainActivity::", message)
      }
      when {
        // The first wired or USB headset found wins, and the method returns without checking
        // Bluetooth.
        outputMethod.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                outputMethod.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                outputMethod.type == AudioDeviceInfo.TYPE_USB_HEADSET -> {

          useWiredAudio()
          return
        }
      }
    }

    // Bluetooth output is considered only when BLUETOOTH_CONNECT is granted or, before Android 12,
    // not needed; otherwise routing falls through to the speaker.
    if (
      Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
      ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) ==
      PackageManager.PERMISSION_GRANTED
    ) {
      // Bluetooth is chosen only when the adapter is enabled and either the HEADSET or the A2DP
      // profile reports STATE_CONNECTED.
      val bluetoothManager = applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
      if (
        bluetoothManager.adapter.isEnabled &&
        (bluetoothManager.adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED ||
                bluetoothManager.adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED)
      ) {
        useBluetoothAudio()
        return
      }
    }

    // Speaker fallback: communication mode with the speakerphone on, and SCO stopped so audio does
    // not stay on a Bluetooth link.
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.isSpeakerphoneOn = true
    audioManager.stopBluetoothSco()
    audioManager.isBluetoothScoOn = false
  }

  /**
   * Bluetooth route: in-call mode with SCO started and the speakerphone off, so audio is not
   * forced out of the speaker.
   */
  fun useBluetoothAudio() {
    audioManager.mode = AudioManager.MODE_IN_CALL
    audioManager.startBluetoothSco()
    audioManager.isBluetoothScoOn = true
    audioManager.isSpeakerphoneOn = false
  }

  /**
   * Wired route: SCO and the speakerphone are both turned off, leaving the plugged-in device as
   * the output.
   */
  fun useWiredAudio() {
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.stopBluetoothSco()
    audioManager.isBluetoothScoOn = false
    audioManager.isSpeakerphoneOn = false
  }

  /**
   * Writes a map type and three lens coefficients into the renderer. If usePreference is false or
   * the model is not listed, it writes mapType 0 with a=0, b=0 and c=1. For example, ("RMWU-1709",
   * true) writes mapType 1 with 0.23, 0.23 and 1.0. lensK must hold at least three entries.
   */
  fun applyModelCalibration(model: String, usePreference: Boolean) {
    var mapType = 0
    var a = 0f
    var b = 0f
    var c = 1.0f

    if (usePreference) {
      when (model) {
        "RMBL-1809H" -> {
          mapType = 2
          a = -0.290557f
          b = 0.051523f
          c = 1.15f
        }

        "RMWU-1709" -> {
          mapType = 1
          a = 0.23f
          b = 0.23f
          c = 1.0f
        }
      }
    }

    glRenderer.mapType = mapType
    glRenderer.lensK[0] = a
    glRenderer.lensK[1] = b
    glRenderer.lensK[2] = c
  }

  /**
   * The positive button runs action through an OperationDialogListener and the negative button
   * gets a DismissDialogListener. The title is always R.string.permission_required.
   */
  fun showPermissionDialog( messageRes: Int, positiveButtonText: String, negativeButtonText: String, action: () -> Any? ) {
    val builder = AlertDialog.Builder(this)

    builder.setTitle(R.string.permission_required)
      .setMessage(messageRes)
      .setPositiveButton(positiveButtonText, OperationDialogListener( this, action, 0 ))
      .setNegativeButton(negativeButtonText, DismissDialogListener(0))
    builder.create().show()
  }

  /**
   * Opens the system app-details screen for this package; FLAG_ACTIVITY_NEW_TASK is added to the
   * intent.
   */
  fun openAppSettings() {
    val dp = Uri.fromParts("package", applicationContext.packageName, null)

    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = dp
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  /**
   * Builds a feedback request from the stored country code, the message id and time from the
   * launch intent, the answer code and the stored profile name. It marks openState, then sends the
   * request on the LiveViewModel scope, and initViewModel observes the result.
   */
  fun sendReply() {
    val appValue = applicationContext as MyApplication
    val store = appValue.prefs

    val param1 = store.getCountryCode()
    val param2: String = intent.getStringExtra("msg_id").toString()
    val param3: String = intent.getStringExtra("msg_time").toString()

    val serverType = appValue.resolveServerType()
    // Turns the resolved server base into a region label. Any value not listed gives an empty
    // label, which is then used as the profile lookup key.
    val serverRegion = when( serverType ) {
      "https://was-kor.doorcam.example:8443/HT/WAS" -> "KOR"
      "https://was-usa.doorcam.example:8443/HT/WAS" -> "USA"
      "https://wasdev-kor.doorcam.example:8443/HT/WAS" -> "KOR DEV"
      "https://wasdev-usa.doorcam.example:8443/HT/WAS" -> "USA DEV"
      else -> ""
    }
    val regionKey = serverRegion
    val prefUrl = store.getSvrUrl()
    val profileName = store.getProfileName(regionKey, prefUrl)

    val param6 = profileName
    // The answer is "A" when isAccepted is set and "D" otherwise.
    val param4: String = if (isAccepted.get()) "A" else "D"

    val param5: ReqUpdateFeedBackInfo =
      ReqUpdateFeedBackInfo(param1, param2, param3, param4, param6)

    playerViewModel.openState.value = true

    liveViewModel.viewModelScope.launch(
      block = FeedBackStatusUpdateLauncher(liveViewModel, param5)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Created through the custom factory, separately from playerViewModel, which comes from the
    // default viewModels() delegate.
    liveViewModel = ViewModelProvider( this,
      viewModelFactory).get(LiveViewModel::class.java)

    binding = DataBindingUtil.inflate(
      layoutInflater, R.layout.activity_rtspmain, null, false)
    setContentView(binding.root)

    // Compared against the camera id in pushCodeReceiver.
    cameraId = intent.getStringExtra("msg_camId").toString()

    sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // The !! throws if the device has no accelerometer.
    orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
    layout = binding.layoutSpace

    // Assigned before useSpeakerAudio below, because every routing method writes through this
    // field.
    audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    previousAudioMode = audioManager.mode

    // This may start a permission request. Routing is still applied at once below, and applied
    // again when a grant arrives in onRequestPermissionsResult.
    checkBluetoothConnectPermission2()
    useSpeakerAudio()

    audioManager.requestAudioFocus(audioFocusRequest)

    synchronized(lock) {
    }

    // Headset plug and ACL connect or disconnect events reach audioDeviceReceiver. The
    // disconnect-requested action is also delivered, but no branch in the receiver handles it.
    val filter = IntentFilter().apply {
      addAction(AudioManager.ACTION_HEADSET_PLUG)
      addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
      addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
      addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)

    }
    // Unregistered in onDestroy.
    registerReceiver(audioDeviceReceiver, filter)

    val model = intent.getStringExtra("msg_cam_model").toString()
    // A missing "url" extra becomes an empty string before parsing.
    val urlL = intent.getStringExtra("url") ?: ""
    val uri = Uri.parse(urlL)

    glSurfaceView = binding.surfaceVideo
    glRenderer = glSurfaceView.getRenderer()
    rtspSurface.uri = uri
    rtspSurface.glSurfaceView = glSurfaceView
    rtspSurface.glRenderer = glRenderer
    rtspSurface.statusListener = streamCallback
    if (DebugFlags.isDebug) {
      Log.e("::RtspSurfaceView::", "start(requestVideo=true, requestAudio=true)")
    }
    // Stop any previous stream thread before starting a new one
    rtspSurface.rtspThread?.stopAsync()
    rtspSurface.videoEnabled = true
    rtspSurface.audioEnabled = true
    val ioThread = RtspIoThread(rtspSurface)
    rtspSurface.rtspThread = ioThread
    // The thread name includes the stream's host and port, which tells apart threads created in
    // onCreate and onResume.
    ioThread.name = "RTSP IO thread [" + rtspSurface.getHostAndPort() + "]"
    ioThread.start()

    // Default view: no vertical offset and zoom 1.0, used for any model not listed. For example,
    // "DCMU-1706" gives offset 0.13 and zoom 1.13.
    var initialOffsetY = 0f
    var initialZoom = 1.0f

    when (model) {
      "DCMU-1706" -> {
        initialOffsetY = 0.13f
        initialZoom = 1.13f
      }
      "RMWU-1709" -> {
        var isLandscape = false

        // API 30 and later read the window bounds, and older versions use the deprecated display
        // metrics. A square window counts as landscape because the test uses >=.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          val windowMetrics = windowManager.currentWindowMetrics
          isLandscape = windowMetrics.bounds.width() >= windowMetrics.bounds.height()
        } else {
          val displayMetrics = DisplayMetrics()
          @Suppress("DEPRECATION")
          windowManager.defaultDisplay.getMetrics(displayMetrics)
          isLandscape = displayMetrics.widthPixels >= displayMetrics.heightPixels
        }

        // For "RMWU-1709", landscape keeps zoom 1.0 and portrait zooms to 1.3; the offset is 0 in
        // both cases.
        if (isLandscape) {
          initialZoom = 1.0f
          initialOffsetY = 0.0f
        } else {
          initialZoom = 1.3f
          initialOffsetY = 0.0f
        }
      }
    }

    // The initial offset goes through clampOffset, the same path that touch panning uses.
    glRenderer.clampOffset( 0f, initialOffsetY )
    glRenderer.setZoom(initialZoom)

    // Reads the stored dewarp preference and applies the model's calibration on top of the zoom
    // set above.
    initDewarp(model)

    // Each button shares RtspMainClickListener and is told apart only by the index passed with it.
    binding.buttonSpeaker.setOnClickListener(RtspMainClickListener( this, 3))
    binding.buttonArrowBack.setOnClickListener(RtspMainClickListener( this, 4))
    binding.buttonStop.setOnClickListener(RtspMainClickListener( this, 5))
    binding.buttonTalk.setOnClickListener(RtspMainClickListener( this, 6))
    binding.buttonEnd.setOnClickListener(RtspMainClickListener( this, 7))
    binding.buttonMic.setOnClickListener(RtspMainClickListener( this, 0))
    binding.buttonScreenRotation.setOnClickListener(RtspMainClickListener( this, 1))
    binding.imageViewPlaceholder.setOnClickListener(RtspMainClickListener( this, 2))

    binding.textViewModelName.text = intent.getStringExtra("msg_cam_nm").toString()

    // The placeholder is shown only for the two models listed, and only "RMBL-1809H" also sets
    // isRmblModel.
    binding.imageViewPlaceholder.apply {
      when (model) {
        "RMBL-1809H" -> {
          isRmblModel.set(true)
          visibility = View.VISIBLE
        }
        "RMWU-1709" -> {
          visibility = View.VISIBLE
        }
        else -> {
          visibility = View.GONE
        }
      }
    }

    initViewModel()

    // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast.
    registerReceiver(pushCodeReceiver, IntentFilter("PUSH_CODE_BROADCAST"), RECEIVER_NOT_EXPORTED)

    // Both detectors receive every event first in onTouchEvent, so they must exist before the
    // first touch is handled.
    scaleGestureDetector = ScaleGestureDetector(this, ZoomScaleListener(this, 0))
    gestureDetector = GestureDetector(this, GestureListener(1, this))
  }

  /**
   * The observer receives feedBackStatusResult, which sendReply triggers, for as long as this
   * activity's lifecycle is active.
   */
  fun initViewModel() {
    if (DebugFlags.isDebug) {
      Log.e("::RtspMainActivity::", "initViewModel")
    }
    liveViewModel.feedBackStatusResult
      .observe(this, ObserverWrapper(7,
        RtspResultHandler(this, 0)))
  }

  /**
   * Undoes what onCreate set up: both receivers, the sensor listener, the recording flags, the
   * audio route and mode, and the focus request.
   */
  override fun onDestroy() {
    super.onDestroy()

    unregisterReceiver(pushCodeReceiver)
    sensorManager.unregisterListener(orientationListener)
    unregisterReceiver(audioDeviceReceiver)

    // Clears the flags the audio path reads before the audio route is torn down.
    recordingActive.set(false)
    micEnabled.set(false)
    audioManager.mode = previousAudioMode
    audioManager.isSpeakerphoneOn = false
    audioManager.stopBluetoothSco()
    audioManager.isBluetoothScoOn = false

    audioManager.abandonAudioFocusRequest(audioFocusRequest)
  }

  override fun onPause() {
    // Read before super.onPause, so it shows whether a stream thread existed when the activity
    // paused.
    val wasPlaying = rtspSurface.rtspThread != null
    super.onPause()
    if( wasPlaying ) {
      if (DebugFlags.isDebug) {
        Log.e("::RtspSurfaceView::", "stop()")
      }
      rtspSurface.rtspThread?.stopAsync()
      // Nulling the field is what makes onResume start a fresh thread later.
      rtspSurface.rtspThread = null
    }
    // Registered again in onResume; onDestroy unregisters it once more.
    sensorManager.unregisterListener(orientationListener)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Cleared for every request code, including codes this method does not handle.
    permissionRequesting.set(false)

    when( requestCode ) {
        101 -> {
        // Both entries must be granted. Their order follows the array in
        // requestBluetoothPermission2: scan first, then connect.
        if (
          grantResults.isNotEmpty() &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED &&
          grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
          if (DebugFlags.isDebug) {
            Log.e("::RtspMainActivity::", "[onRequestPermissionsResult] PERMISSION_REQUEST_CODE_S Granted")
          }

          useSpeakerAudio()
        } else if (
          ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT) ||
          ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)
        ) {
          if (DebugFlags.isDebug) {
            Log.e(
              "::RtspMainActivity::",
              "[onRequestPermissionsResult] PERMISSION_REQUEST_CODE_S Rationale :: previously denied."
            )
          }

          val view = layout
          val mainView = binding.root
          val title = resources.getString(R.string.bluetooth_access_required)
          val buttonText = resources.getString(R.string.ok)
          val handler = RtspResultHandler(this, 1)

          val snackBar = Snackbar.make(mainView, title, Snackbar.LENGTH_INDEFINITE)

          if (buttonText != null) {
            snackBar.setAction( buttonText, ActionClickListener( view, handler))
            snackBar.show()
          } else {
            snackBar.show()
          }
        } else {
          val title = resources.getString(R.string.settings_title)
          val buttonText = resources.getString(R.string.close).uppercase()

          showPermissionDialog( R.string.bluetooth_permission_required_msg, title, buttonText, RtspCloseAction( this, 0 ) )
        }
      }
      // The pre-Android 12 request needs only one entry: fine location.
      100 -> {
        if (
          grantResults.isNotEmpty() &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
          if (DebugFlags.isDebug) {
            Log.e("::RtspMainActivity::", "[onRequestPermissionsResult] PERMISSION_REQUEST_CODE Granted")
          }
          useSpeakerAudio()
        } else if ( ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
          if (DebugFlags.isDebug) {
            Log.e("::RtspMainActivity::", "[onRequestPermissionsResult] PERMISSION_REQUEST_CODE Rationale :: previously denied.")
          }

          val view = layout
          val mainView = binding.root
          val title = resources.getString(R.string.bluetooth_access_required)
          val buttonText = resources.getString(R.string.ok)
          val handler = RtspResultHandler(this, 2)

          val snackBar = Snackbar.make(mainView, title, Snackbar.LENGTH_INDEFINITE)

          if (buttonText != null) {
            snackBar.setAction( buttonText, ActionClickListener( view, handler))
            snackBar.show()
          } else {
            snackBar.show()
          }
        } else {
          val title = resources.getString(R.string.settings_title)
          val buttonText = resources.getString(R.string.close).uppercase()

          showPermissionDialog( R.string.bluetooth_permission_required_msg, title, buttonText, RtspCloseAction( this, 1 ) )
        }
      }

    }
  }

  /**
   * Shows the dialog again after a restart, but only if it was ever assigned.
   */
  override fun onRestart() {
    super.onRestart()

    if (::dialog.isInitialized) {
      dialog.show()
    }
  }

  /**
   * After onCreate the thread already exists, so the first resume does not start a second one.
   * Only a resume that follows onPause creates a new thread.
   */
  override fun onResume() {
    super.onResume()
    glSurfaceView.onResume()
    sensorManager.registerListener(orientationListener, orientation, SensorManager.SENSOR_DELAY_GAME)
    if (rtspSurface.rtspThread == null) {
      val ioThread = RtspIoThread(rtspSurface)
      rtspSurface.rtspThread = ioThread
      ioThread.name = "RTSP IO thread [" + rtspSurface.getHostAndPort() + "]"
      ioThread.start()
    }
  }

  /**
   * Feeds both detectors first, then pans the picture by hand with the active pointer. Every event
   * is reported as consumed.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    scaleGestureDetector.onTouchEvent(event)
    gestureDetector.onTouchEvent(event)

    val action = event.action
    when (action and MotionEvent.ACTION_MASK) {
      // Records the start point and makes the first finger the active pointer.
      MotionEvent.ACTION_DOWN -> {
        val x = event.x
        val y = event.y
        lastTouchX = x
        lastTouchY = y
        activePointerId = event.getPointerId(0)
      }
      MotionEvent.ACTION_MOVE -> {
        try {
          // findPointerIndex returns -1 when the active id is not in the event. The check then
          // throws, the catch below swallows it, and this move is ignored.
          val pointerIndex = event.findPointerIndex(activePointerId)

          if( pointerIndex in 0 until event.pointerCount ) {
            Unit
          } else throw IllegalArgumentException("Invalid pointer Index: $pointerIndex")

          val x = event.getX(pointerIndex)
          val y = event.getY(pointerIndex)

          // No panning while a pinch is in progress, so zoom and pan do not fight.
          if (!scaleGestureDetector.isInProgress) {
            // The pixel delta is scaled by zoom and surface size. For example, a 100 px drag on a
            // 1000 px wide surface at zoom 2 moves offsetX by 0.05.
            val dx = (x - lastTouchX) / glRenderer.zoom / glRenderer.surfaceWidth
            val dy = (y - lastTouchY) / glRenderer.zoom / glRenderer.surfaceHeight
            glRenderer.clampOffset(glRenderer.offsetX + dx, glRenderer.offsetY + dy)
            glSurfaceView.requestRender()
          }

          // Updated even during a pinch, so panning resumes afterwards without a jump.
          lastTouchX = x
          lastTouchY = y

        } catch (e: IllegalArgumentException) {
          e.message
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // Extracts the index of the lifted finger from the action bits.
        val pointerIndex = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val message = "ACTION_POINTER_UP: pointerIndex: $pointerIndex"
        if (DebugFlags.isDebug) {
          Log.e("::RtspMainActivity::", message)
        }
        if (event.getPointerId(pointerIndex) == activePointerId) {
          // When the active finger lifts, tracking moves to whichever of the first two pointers
          // remains, and the last touch position is reset to avoid a jump.
          val newPointerIndex = if (pointerIndex == 0) 1 else 0
          lastTouchX = event.getX(newPointerIndex)
          lastTouchY = event.getY(newPointerIndex)
          activePointerId = event.getPointerId(newPointerIndex)
        }
      }
      // Resetting the id makes later move events fail the index check until the next ACTION_DOWN.
      MotionEvent.ACTION_UP -> {
        activePointerId = MotionEvent.INVALID_POINTER_ID
      }

      MotionEvent.ACTION_CANCEL -> {
        activePointerId = MotionEvent.INVALID_POINTER_ID
      }
    }
    return true
  }

  /**
   * On Android 12 and later, either Bluetooth permission counts as approved; older versions need
   * fine location. The return value reports the state before any request; the request's outcome
   * arrives later in onRequestPermissionsResult.
   */
  fun checkBluetoothConnectPermission2(): Boolean {
    val permissionApproved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED ||
        checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    } else {
      checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    if (!permissionApproved) {
      if (DebugFlags.isDebug) {
        Log.e("::RtspMainActivity::", "[checkBluetoothConnectPermission] permissionApproved : false")
      }
      requestBluetoothPermission2()
    }

    return permissionApproved
  }


  /**
   * Without RECORD_AUDIO, this only requests the permission and returns. First press with the
   * permission: recording starts, the button is not yet selected so the inner start is skipped,
   * micEnabled is set and the button becomes selected. Second press: both flags are set true and
   * then cleared in the else branch, and the button is deselected.
   */
  fun toggleMicButton() {
    if (!recordingActive.get()) {
      if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        if (DebugFlags.isDebug) {
          Log.e("::RtspMainActivity::", "[checkRecordPermission] permissionApproved : false")
        }
        requestRecordPermission2()
        return
      }

      recordingActive.set(true)
      startAudioRecording()
    }

    micEnabled.set(true)

    AppLog.log("RtspMainActivity", "enableMicButton")
    val isMicSelected = binding.buttonMic.isSelected
    AppUtils.logBool("isMicSelected: ", "RtspMainActivity", isMicSelected)

    if (!isMicSelected) {
      if (!recordingActive.get()) {
        recordingActive.set(true)
        startAudioRecording()
      }
      micEnabled.set(true)
    } else {
      recordingActive.set(false)
      micEnabled.set(false)
    }

    binding.buttonMic.isSelected = !isMicSelected
  }

  /**
   * Reads the stored dewarp flag for this region and camera, then mirrors it into the
   * placeholder's selected state and the renderer calibration.
   */
  fun initDewarp(model: String) {
    AppLog.log("RtspMainActivity", "initDewarp()")
    // Read from the same extra that fills cameraId in onCreate.
    val camId = intent.getStringExtra("msg_camId").toString()

    val appValue = MyApplication.instance
    val holderApp = AppContextHolder.get()
    val svrType = AppContextHolder.get().resolveServerType()
    val flag = when( svrType ) {
      "https://was-kor.doorcam.example:8443/HT/WAS" -> "KOR"
      "https://was-usa.doorcam.example:8443/HT/WAS" -> "USA"
      "https://wasdev-kor.doorcam.example:8443/HT/WAS" -> "KOR DEV"
      "https://wasdev-usa.doorcam.example:8443/HT/WAS" -> "USA DEV"
      else -> ""
    }
    val store = holderApp.prefs

    // runBlocking blocks the calling thread until the stored flag has been read on the IO
    // dispatcher.
    val isDewarpSelected: Boolean = runBlocking(Dispatchers.IO) { store.countryFlagCheck( flag, camId ) }

    AppUtils.logBool("[initDewarp()] liveDewarpPref: ", "RtspMainActivity", isDewarpSelected)

    AppUtils.logBool("first_dewarp_isSelected_1: ", "RtspMainActivity", binding.imageViewPlaceholder.isSelected)
    binding.imageViewPlaceholder.isSelected = isDewarpSelected
    applyModelCalibration(model, isDewarpSelected)
    AppUtils.logBool("first_dewarp_isSelected_2: ", "RtspMainActivity", binding.imageViewPlaceholder.isSelected)
  }

  companion object Helpers {
    const val defaultValue = 0
    @JvmStatic
    fun showConfirmDialog( context: RtspMainActivity, message: String, action: () -> Any? ) {
      MessageDialog( context ).apply {
        messageText = message
        dialogType = 1
        editTextEnabled = false

        resultCallback = DialogCancelClickHandler( this, action, 5 )

        show()
      }
    }
  }
}
