/*
 * Plays a single video whose path comes from an EventMoviePlayInfo parcelable in the launching
 * intent, with play, pause, seek and fullscreen controls. onCreate checks the path and the file's
 * video metadata step by step, producing an integer status: 0 attaches the VideoView and seek bar
 * listeners, and any other value shows a retry dialog carrying that code. The playback position is
 * captured in onPause, saved under "play_time" and read back in onCreate and
 * onRestoreInstanceState. The accelerometer listener is registered in onResume and removed in
 * onPause and onDestroy, and the handler's queue is cleared at those same points. The activity
 * finishes with result 2 from finishOnBack, or with RESULT_OK on the next focus gain once
 * shouldReturnToHistory is set.
 */
package com.torlavio.remobell.ui.streaming

import LogUtil.DebugLog
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.player.PlayerHandler
import androidx.databinding.DataBindingUtil
import app.build.AppLog
import app.build.DebugFlags
import app.databinding.VideoPlayerBaseBinding
import app.event.action.DialogCancelClickHandler
import app.event.action.GestureListener
import app.handlers.OrientationSensorListener
import app.live.PlayerViewModel
import app.motionsensor.BackPressCallback
import app.player.CompletionListener
import app.player.ErrorListener
import app.player.PlayerActionFunction
import app.player.PlayerActivityCallback
import app.player.PlayerClickListener
import app.player.PlayerPreparedListener
import app.player.PlayerSeekListener
import app.event.action.ObserverWrapper as ValueObserver
import app.prefs.MessageDialog
import androidx.lifecycle.ViewModelProvider
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventMoviePlayInfo
import com.torlavio.remobell.my.MyViewModelFactory
import util.LogBuilder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class PlayerActivity : AppCompatActivity() {
    lateinit var videoView: VideoView
    lateinit var seekBar: SeekBar
    lateinit var playerButton: ImageButton
    /**
     * Position in milliseconds; written in onPause, onCreate and onRestoreInstanceState, and
     * written out by onSaveInstanceState.
     */
    var currentPosition = 0
    val viewModelFactory = MyViewModelFactory()
    lateinit var viewModel: PlayerViewModel
    lateinit var handler: PlayerHandler
    val isPrepared = AtomicBoolean(false)
    /**
     * Read only in onWindowFocusChanged; while it is true, the next focus gain finishes the
     * activity with RESULT_OK.
     */
    val shouldReturnToHistory = AtomicBoolean(false)
    lateinit var gestureDetector: GestureDetector
    val eventCallback = BackPressCallback(this, 8)
    lateinit var sensorManager: SensorManager
    lateinit var orientationSensor: Sensor
    val orientationListener = OrientationSensorListener(this, 2)
    @JvmField var isFullscreen = false
    lateinit var binding: VideoPlayerBaseBinding
    companion object {
        const val RESULT_NONE = 0
        @JvmStatic
        fun formatTime (durationMillis: Int): String {
            // Minutes are not wrapped at an hour and seconds are taken modulo 60, so 125000 ms
            // gives "02:05" and 3725000 ms gives "62:05".
            return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMillis.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis.toLong()) % 60
            )
        }
    }

    fun showErrorDialog(message: String, listener: () -> Any?) {
        // Inside apply, `this` is the MessageDialog, so DialogCancelClickHandler receives the
        // dialog rather than the activity, together with the caller's listener.
        val dialog = MessageDialog(this).apply {
            messageText = message
            this.dialogType = 1
            this.editTextEnabled = false
            this.resultCallback = DialogCancelClickHandler(this, listener, 23)
        }
        dialog.show()
    }

    fun finishOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "PlayerActivity", "::", "PlayerActivity::startOnBack()")
        }
        // Result 2 differs from RESULT_OK, which onWindowFocusChanged sends, so the caller can
        // tell the two exits apart.
        setResult(2)
        finish()
    }

    fun startPlayback() {
        if (DebugFlags.enabled) {
            DebugLog.log(
                "::",
                "PlayerActivity",
                "::",
                "videoStart(): ${videoView.isPlaying}"
            )
        }
        // The guard keeps a second call from restarting playback or rebinding the listeners; a
        // deselected playerButton marks the playing state.
        if (!videoView.isPlaying) {
            videoView.start()
            initClickListeners()
            this.playerButton.isSelected = false
        }
    }

    fun pausePlayback() {
        if (DebugFlags.enabled) {
            DebugLog.log(
                "::",
                "PlayerActivity",
                "::",
                "videoStop: ${videoView.isPlaying}"
            )
        }

        // Only a playing video is paused, and the button is then selected, which is the same state
        // onCreate gives it before playback starts.
        if (this.videoView.isPlaying) {
            this.videoView.pause()
            this.playerButton.isSelected = true
        }
    }

    init {
        // The init block runs during construction, before onCreate; because the handler is bound
        // to the main looper, its messages run on the UI thread.
        handler = PlayerHandler(this, Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("PlayerActivity", "onCreate()")
        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the same PlayerViewModel instance across configuration changes
        // for as long as this activity's ViewModelStore lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PlayerViewModel::class.java)

        // Data Binding レイアウトをセット
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        // The lifecycle owner lets LiveData bound in the layout update the views while the
        // activity is active.
        binding.lifecycleOwner = this

        // VideoView と SeekBar を設定
        videoView = binding.videoView
        seekBar = binding.seekBar
        playerButton = binding.nextButton.apply {
            isSelected = true
        }

        // センサマネージャーと方向センサーの設定
        sensorManager = (getSystemService(SENSOR_SERVICE) as SensorManager).apply {
            // getDefaultSensor returns null on a device without an accelerometer, and the !! then
            // throws a NullPointerException inside onCreate.
            orientationSensor = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        }
        
        // The bundle is non-null only when the activity is being recreated, for example after a
        // rotation.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("play_time")
            LogBuilder.logValue(
                savedInstanceState.getInt("play_time"),
                "[onCreate] savedInstanceState.getInt(PLAYBACK_TIME): ",
                "PlayerActivity"
            )
        }
        // Both observers take this activity as lifecycle owner, so LiveData removes them when it
        // is destroyed.
        viewModel.errorEvent.observe(this, ValueObserver(
            1,
            PlayerActivityCallback(this, 0)
        ))

        viewModel.closeEvent.observe(this, ValueObserver(
            1,
            PlayerActivityCallback(this, 1)
        ))
        initClickListeners()

        // Tied to this lifecycle, the callback takes part in back handling only while the activity
        // is at least started.
        this.onBackPressedDispatcher.addCallback(this, eventCallback)

        this.gestureDetector = GestureDetector(
            this,
            GestureListener(3, this)
        )

        if (DebugFlags.enabled) {
            Log.e ("::PlayerActivity::", "initializePlayer()")
        }
        // If the extra is missing, the cast of null to Bundle throws before any validation runs.
        val bundle:Bundle = this.intent.getBundleExtra("bundle_event_movie_play_info") as Bundle
        val eventMoviePlayInfo:EventMoviePlayInfo =
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("event_movie_play_info", EventMoviePlayInfo::class.java)!!
            else bundle.getParcelable<Parcelable>("event_movie_play_info") as EventMoviePlayInfo

        // Each early return is one failure stage: 2 means the path is null or empty, 3 means
        // parsing threw or gave null, 5 means the source could not be opened, 6 means width or
        // height metadata is missing, and 7 means they are not integers.
        val result = run {
            val uriString:String? = eventMoviePlayInfo.eventMoviePath
            if (uriString == null || uriString.isEmpty()) return@run 2
            val uri = try {
                Uri.parse(uriString)
            } catch (e: Exception) {
                e.message
                null
            } ?: return@run 3
            if (uri.equals("")) {
                return@run 4
            }

            // ファイルの存在確認
            val retriever = MediaMetadataRetriever()
            try {
                // setDataSource throws when the URI cannot be opened, for example for a file that
                // does not exist, giving status 5.
                retriever.setDataSource(this, uri)
            } catch (e: Exception) {
                e.message
                retriever.release()
                return@run 5
            }
            // ファイルのフォーマット確認
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // A file with no video track, such as audio only, has no width or height metadata and
            // ends with status 6.
            if (width == null || width.isEmpty() || height == null || height.isEmpty()) {
                retriever.release()
                return@run 6
            }
            // toInt throws NumberFormatException on non-digit text; the finally block releases the
            // retriever whether or not it throws.
            val success = try {
                width.toInt()
                height.toInt()
                true
            } catch (e: Exception) {
                e.message
                false
            } finally {
                retriever.release()
            }
            if (!success) {
                return@run 7
            }

            // ビデオURIとリスナーを設定
            videoView.setVideoURI(uri)
            videoView.requestFocus()
            videoView.measuredState
            videoView.setOnPreparedListener(
                PlayerPreparedListener(this)
            )
            videoView.setOnErrorListener(ErrorListener(this))
            videoView.setOnCompletionListener(CompletionListener(this))
            val listener = PlayerSeekListener(this)
            binding.seekBar.setOnSeekBarChangeListener(listener)
            0
        }

        if (result != 0) {
            // For a missing file the message reads as the localized try-again text followed by "
            // code: 5".
            showErrorDialog(
                "${resources.getString(R.string.common_try_again)} code: $result",
                PlayerActionFunction(this, 4)
            )
        }
    }

    override fun onDestroy() {
        if (DebugFlags.enabled) {
            Log.e("::PlayerActivity::", "onDestroy")
        }
        // A null token removes every pending callback and message for this handler, so nothing it
        // queued runs after destruction.
        handler.removeCallbacksAndMessages(null)
        this.sensorManager.unregisterListener(this.orientationListener)
        this.videoView.stopPlayback()
        super.onDestroy()
    }

    override fun onPause() {
        AppLog.log("PlayerActivity", "onPause()")
        this.pausePlayback()
        // The position is read after pausing, so it is the position where playback stopped.
        currentPosition = videoView.currentPosition
        LogBuilder.logValue(currentPosition, "[onPause()] mCurrentPosition: ", "PlayerActivity")
        LogBuilder.logValue(
            this.videoView.currentPosition,
            "[onPause()] videoView.currentPosition: ",
            "PlayerActivity"
        )

        handler.removeCallbacksAndMessages(null)
        this.sensorManager.unregisterListener(this.orientationListener)
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        AppLog.log("PlayerActivity", "[onRestoreInstanceState]")
        super.onRestoreInstanceState(savedInstanceState)
        // Uses the same key as onCreate, so the value is re-read from the same bundle.
        currentPosition = savedInstanceState.getInt("play_time")
        LogBuilder.logValue(
            savedInstanceState.getInt("play_time"),
            "savedInstanceState.getInt(PLAYBACK_TIME): ",
            "PlayerActivity"
        )
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) DebugLog.log("::", "PlayerActivity", "::", "onResume()")

        // Registered on every resume and unregistered again in onPause.
        this.sensorManager.registerListener(
            this.orientationListener,
            this.orientationSensor,
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val message = "[onSaveInstanceState] videoView.currentPosition: ${this.videoView.currentPosition}, mCurrentPosition: $currentPosition"

        if (DebugFlags.enabled) {
            Log.e("::PlayerActivity::", message)
        }

        // The saved value is the field last written in onPause or on restore, not a fresh read of
        // videoView.currentPosition.
        outState.putInt("play_time", currentPosition)
    }

    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled) {
            DebugLog.log("::", "PlayerActivity", "::", "onStart()")
        }
    }

    override fun onStop() {
        AppLog.log("PlayerActivity", "onStop()")
        LogBuilder.logValue(currentPosition, "[onStop()] mCurrentPosition: ", "PlayerActivity")
        LogBuilder.logValue(
            this.videoView.currentPosition,
            "[onStop()] videoView.currentPosition: ",
            "PlayerActivity"
        )
        super.onStop()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch that reaches the activity is reported as consumed, whatever the gesture
        // detector does with it.
        this.gestureDetector.onTouchEvent(event)
        return true // ジェスチャーイベントを処理したことを示します
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (DebugFlags.enabled) {
            DebugLog.log(
                "::",
                "PlayerActivity",
                "::",
                "onWindowFocusChanged()"
            )
        }
        // Losing focus is ignored; only regaining focus can finish the activity.
        if (!hasFocus) {
            return
        }

        if (!this.shouldReturnToHistory.get()) {
            return
        }

        if (DebugFlags.enabled) {
            Log.e ("::PlayerActivity::", "returnEventHistoryActivity()")
        }
        setResult(RESULT_OK)
        finish()
    }

    /**
     * プレイヤーのボタンクリックリスナーを設定するメソッドです。
     * 各ボタンに対して、クリックイベントが発生した際に実行される処理を定義します。
     * 実行される処理は、各ボタンごとに `PlayerClickListener` のインスタンスとして定義されています。
     */
    fun initClickListeners() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "PlayerActivity", "::", "initClickListener")
        }
        // Called from onCreate and again each time startPlayback starts the video, so every call
        // replaces the previous listeners with new instances; the integer selects the action for
        // each button.
        binding.previousButton.setOnClickListener(
            PlayerClickListener(this, 0)
        )

        binding.fullscreenButton.setOnClickListener(
            PlayerClickListener(this, 1)
        )

        binding.forwardButton.setOnClickListener(
            PlayerClickListener(this, 2)
        )

        // The seek bar's clickable flag is cleared again on every call to this method.
        binding.seekBar.isClickable = false


        binding.nextButton.setOnClickListener(
            PlayerClickListener(this, 3)
        )

        binding.rewindButton.setOnClickListener(
            PlayerClickListener(this, 4)
        )

        binding.playButton.setOnClickListener(
            PlayerClickListener(this, 5)
        )
    }
}
