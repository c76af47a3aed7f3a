/*
 * Shows and edits the chime sound for one event type of one chime. The chime ID, camera ID, event
 * type and linked on/off state come from the launching intent, and the screen holds a volume bar,
 * a sound switch, a test button and a ringtone list. onCreate sets up the ViewModel, layout,
 * adapter and media player and starts the ringtone list request, and onResume fills in the titles
 * and attaches the listeners. LiveData results go to observers registered once in initViewModel,
 * each wrapping a ChimeSoundClickHandler. The companion helpers, also exposed as instance
 * wrappers, fill the UI from a fetched setting, show confirmations, request the current setting
 * and save the edited one.
 */
package com.torlavio.remobell.ui.settings

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.model.ChimeSettingRequest
import api.model.ChimeSettingResponse
import api.model.RingtoneRequest
import api.model.SetChimeSettingRequest
import app.backpress.BackPressCallback
import app.build.AppLog
import app.build.DebugFlags
import app.chime.chimeSettingProgress
import app.chime.ChimeViewModel
import app.chime.ringtoneProgress
import app.chime.setChimeSettingLoader
import app.databinding.ChimeSoundBaseBinding
import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.motionsensor.CheckedChangeListener
import app.motionsensor.ChimeSoundClickHandler
import app.motionsensor.SettingSeekBarListener
import app.prefs.DebouncedClickListener
import app.prefs.MessageDialog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ChimeRingtoneList
import api.model.RingtoneItem
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.SettingChimeSoundAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Its collaborators are public fields, so the listener and observer objects built with this
 * activity as an argument can reach them; saveChimeSetting reads resChimeSetting and throws
 * UninitializedPropertyAccessException if nothing has assigned it.
 */
class SettingChimeSoundActivity : AppCompatActivity() {
    // ViewModel と Adapter の初期化用プロパティ
    val viewModelFactory = MyViewModelFactory()
    /**
     * Obtained from ViewModelProvider with this activity as owner, so the same instance survives a
     * configuration change and coroutines launched in its viewModelScope are not cancelled when
     * the activity is recreated.
     */
    lateinit var viewModel: ChimeViewModel
    // データバインディング用プロパティ
    lateinit var binding: ChimeSoundBaseBinding
    // ボリュームバーを格納する用
    lateinit var volumeSeekBar: SeekBar
    // アダプター用プロパティ
    lateinit var soundAdapter: SettingChimeSoundAdapter
    // res_chime_setting格納用プロパティ
    lateinit var resChimeSetting: ChimeSettingResponse
    // media_player
    lateinit var mediaPlayer: MediaPlayer
    // on/off通知格納用プロパティ
    var linkedOnOffState : String = ""

    // backpress 系
    val startOnBackFlag = AtomicBoolean(false)
    /**
     * Registered with the dispatcher in onCreate using this activity as lifecycle owner, so it
     * receives back presses only while the activity is at least started.
     */
    val onBackRunnable = BackPressCallback(24, this)

    /**
     * initViewModel runs last, so every lateinit field assigned here exists before any observer
     * can be delivered a value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelを初期化
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChimeViewModel::class.java)
        // データバインディングを設定
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_chime_sound)
        // adapter を初期化
        soundAdapter = SettingChimeSoundAdapter()
        // mediaPlayer
        mediaPlayer = MediaPlayer()
        // backpressを設定
        onBackPressedDispatcher.addCallback(this, onBackRunnable)

        // ViewModel 初期化関数呼び出し
        initViewModel()
    }

    override fun onDestroy() {
        // mediaPlayer を解放
        mediaPlayer.release()
        // The player is released before super.onDestroy, and a released MediaPlayer cannot be used
        // again, so nothing may touch mediaPlayer after this runs.
        super.onDestroy()
    }

    /**
     * Runs on every return to the foreground, so titles, the on/off state and all listeners are
     * read and attached again each time; setting a listener replaces the earlier one rather than
     * adding a second.
     */
    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) Log.e("::$TAG::", "onResume")
        // getStringExtra returns null when the extra is absent, and null.toString() gives the text
        // "null", so a missing extra matches neither "on" nor "off" in setUIFromResChimeSetting;
        // lowercasing lets "ON" or "On" match.
        linkedOnOffState = intent.getStringExtra("chime_linked_on_off").toString().lowercase()
        val chimeEventType = intent.getStringExtra("chime_event_type").toString()
        // Any event type other than "bell" or "motion", including a missing extra, leaves the
        // titles as the layout set them.
        if(chimeEventType == "bell"){
            binding.titleText.text =getString(R.string.setting_chime_bell_sound_setting)
            binding.soundTypeText.text = getString(R.string.setting_chime_sound_bell_sound)
        }else if(chimeEventType == "motion"){
            binding.titleText.text =getString(R.string.setting_chime_motion_sound_setting)
            binding.soundTypeText.text = getString(R.string.setting_chime_sound_motion_sound)
        }

        volumeSeekBar = binding.volumeSeekBar
        // Positions run from 0 to 10; setUIFromResChimeSetting divides the stored volume by 10 to
        // get one, and saveChimeSetting multiplies by 10 to turn it back.
        volumeSeekBar.max = 10  // 音量を10段階に設定

        if (DebugFlags.enabled) Log.e("::$TAG::", "initClickListener")

        // クリックリスナーの設定
        binding.backButton.setOnClickListener(
            ClickListener(
                14,
                this
            )
        )
        // 連続クリックを 500ms 間隔で抑止する
        val switchClickListener = DebouncedClickListener()
        switchClickListener.interval = 500
        switchClickListener.action = ChimeSoundClickHandler(this, 0)
        binding.soundSwitch.setOnClickListener(switchClickListener)
        // The switch gets both a debounced click listener and a checked-change listener; the
        // checked-change one also fires when code changes isChecked, as setUIFromResChimeSetting
        // does.
        binding.soundSwitch.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                0
            )
        )
        val testClickListener = DebouncedClickListener()
        testClickListener.interval = 500
        testClickListener.action = ChimeSoundClickHandler(this, 1)
        binding.testButton.setOnClickListener(testClickListener)
        volumeSeekBar.setOnSeekBarChangeListener(
            SettingSeekBarListener(
                this,
                2
            )
        )
        soundAdapter.helper = this
    }


    /**
     * Each observer uses this activity as lifecycle owner, so it gets values only while the
     * activity is started and is removed on destroy; a recreated activity registers again and
     * receives the latest value each LiveData holds.
     */
    private fun initViewModel() {
        if (DebugFlags.enabled) Log.e("::$TAG::", "initViewModel")
        // liveDataを監視し 、通知が来たら処理を実行する
        viewModel.progress.observe(this, ObserverWrapper(
            20,
            ChimeSoundClickHandler(this, 2)
        ))
        viewModel.ringtoneList.observe(this, ObserverWrapper(
            20,
            ChimeSoundClickHandler(this, 3)
        ))
        viewModel.chimeSetting.observe(this, ObserverWrapper(
            20,
            ChimeSoundClickHandler(this, 4)
        ))
        viewModel.ringtoneDetails.observe(this, ObserverWrapper(
            20,
            ChimeSoundClickHandler(this, 5)
        ))
        viewModel.chimeSettingDetails.observe(this, ObserverWrapper(
            20,
            ChimeSoundClickHandler(this, 6)
        ))
        viewModel.scheduleLoad.observe(this, ObserverWrapper(
            20,
            ChimeSoundClickHandler(this, 7)
        ))
        // 着信音の一覧を読み込む
        val app = applicationContext as MyApplication
        val sessionId = app.prefs.prefKey
        val ringtoneRequest = RingtoneRequest(sessionId)
        // Launched in viewModelScope, so the request outlives a configuration change and is
        // cancelled only when the ViewModel is cleared; each new activity instance launches it
        // again.
        viewModel.viewModelScope.launch { ringtoneProgress(viewModel, ringtoneRequest) }
    }

    companion object {
        private const val TAG = "SettingChimeSoundActivity"
        const val INIT_MARKER = 0

        /**
         * 取得したチャイム設定を UI に反映する関数
         */
        fun setUIFromResChimeSetting(
            activity: SettingChimeSoundActivity, resChimeSetting: ChimeSettingResponse
        ) {
            // Stays 0 when no ringtone matches.
            var index = 0
            // チャイムの状態 on/off で対応を変更する
            if (activity.linkedOnOffState == "on"){
                // スイッチを on にする
                activity.binding.soundSwitch.isChecked = true
                // ringtone のリストをループして指定のringtone を取得する
                for( i in 0..<activity.soundAdapter.ringtones.size){
                    // Linear scan that stops at the first name equal to the fetched ringtone, so
                    // with duplicates the earliest wins; an empty list skips the loop entirely.
                    val list = activity.soundAdapter.ringtones[i]
                    if(list.ringtoneName == resChimeSetting.ringtone){
                        AppLog.log(
                            TAG,
                            "[setUIFRomResChimeSetting]list.ringtone_name:" + list.ringtoneName
                        )
                        AppLog.log(
                            TAG, "chimeSetting.ringtone:" + resChimeSetting.ringtone
                        )
                        val titleTextMessage = activity.resources.getString(
                            R.string.setting_chime_sound_test
                        )
                        // The test button label is set only when a match is found.
                        activity.binding.testButton.text = titleTextMessage
                        activity.soundAdapter.selectedPosition = i
                        index = i
                        AppLog.log(
                            TAG, "[setUIFromResChimeSetting]i:$i"
                        )
                        break
                    }
                }
                // Set again outside the loop so the no-match case also selects position 0. The
                // volume below uses integer division, so "75" puts the bar at 7, and a non-numeric
                // volume makes toInt throw NumberFormatException.
                activity.soundAdapter.selectedPosition = index
                // 音量を設定
                activity.volumeSeekBar.progress = (resChimeSetting.volume.toInt()/10)
                if (DebugFlags.enabled) Log.e("::$TAG::", "[setUIFromResChimeSetting]index:$index")
            }else if(activity.linkedOnOffState == "off"){
                // スイッチを off にする
                activity.binding.soundSwitch.isChecked = false
            }

            // アダプターを設定
            activity.binding.chimeList.adapter = activity.soundAdapter

            // 縦方向リストビューを設定
            val horizontalLayoutManager = LinearLayoutManager(activity)
            // The adapter and layout manager are attached in every branch, even when the state is
            // neither on nor off; a LinearLayoutManager built from a context lays items out
            // vertically by default.
            activity.binding.chimeList.layoutManager = horizontalLayoutManager
        }

        /**
         * 確認ダイアログ表示用関数（汎用）
         */
        fun showConfirmDialog(
            activity: SettingChimeSoundActivity, message: String, confirmAction: Function0<*>
        ) {
            // Each call builds a new dialog with text entry disabled and hands the dialog and
            // confirmAction to a DialogLeftClickHandler as its result callback.
            val messageDialog: MessageDialog = MessageDialog(activity)
            messageDialog.messageText = message
            messageDialog.dialogType=1
            messageDialog.editTextEnabled = false
            messageDialog.resultCallback =
                DialogLeftClickHandler(
                    messageDialog,
                    confirmAction,
                    10
                )
            messageDialog.show()
        }

        /**
         * チャイム設定取得用関数
         */
        fun fetchChimeSoundList(activity: SettingChimeSoundActivity) {
            // The request combines the session value with three intent extras; any missing extra
            // is sent as the text "null" because toString is applied to a null result.
            val app = activity.applicationContext as MyApplication
            val sessionId = app.prefs.prefKey
            val chimeId = activity.intent.getStringExtra("chime_id").toString()
            val camId = activity.intent.getStringExtra("cam_id").toString()
            val eventType = activity.intent.getStringExtra("chime_event_type").toString()
            val chimeSettingRequest = ChimeSettingRequest(sessionId, chimeId, camId, eventType)
            // Runs asynchronously in viewModelScope, so this function returns before the request
            // finishes.
            activity.viewModel.viewModelScope.launch { chimeSettingProgress(activity.viewModel, chimeSettingRequest) }
        }

        /**
         * チャイム着信音設定保存用関数
         */
        @JvmStatic fun saveChimeSetting(activity: SettingChimeSoundActivity) {
            // @JvmStatic also exposes this as a static method of the activity class for Java
            // callers.
            val app = activity.applicationContext as MyApplication
            val sessionId = app.prefs.prefKey
            val chimeId = activity.intent.getStringExtra("chime_id").toString()
            val camId = activity.intent.getStringExtra("cam_id").toString()
            val eventType = activity.intent.getStringExtra("chime_event_type").toString()

            // The adapter's selected position indexes a newly built ChimeRingtoneList, so both
            // lists must share the same order; an out-of-range position throws
            // IndexOutOfBoundsException, and a non-RingtoneItem entry makes the cast throw
            // ClassCastException.
            val selectedRingtoneName = (ChimeRingtoneList().ringtones[activity.soundAdapter.selectedPosition] as RingtoneItem).ringtoneName
            val ringtoneListCompanion = ChimeRingtoneList()
            // Reads resChimeSetting, which must have been assigned before saving.
            val selectedRingtoneName2 = ringtoneListCompanion.getRingtonePosition(activity.resChimeSetting.ringtone)
            // Reverses the division done on load: bar position 7 is sent as "70".
            val selectedRingtoneVolume = (activity.volumeSeekBar.progress*10).toString()

            val logMessage = "selectedRingtoneVolume: $selectedRingtoneVolume, " +
                    "selectedRingtoneName: $selectedRingtoneName, " +
                    "selectedRingtoneName2:$selectedRingtoneName2"
            if (DebugFlags.enabled) Log.e("::$TAG::", logMessage)

            val setChimeSettingRequest = SetChimeSettingRequest(
                sessionId,
                chimeId,
                camId,
                eventType,
                selectedRingtoneName,
                selectedRingtoneVolume
            )

            // The save runs in viewModelScope and this function returns at once without waiting
            // for it.
            activity.viewModel.viewModelScope.launch { activity.viewModel.setChimeSettingLoader(setChimeSettingRequest) }
        }

    }

    // backpressを作動させるためのwindowフォーカスの変化を検知する関数
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus never triggers the deferred back action, and startOnBackFlag is not reset
        // here, so it stays set after the activity finishes.
        if (!hasFocus) return  // フォーカスが戻ってきた時だけ処理
        if(startOnBackFlag.get()){
            // バックキーの処理をここに記述
            startOnBack()
        }

    }

    // The companion's helpers as the click handler calls them on this screen.
    fun setUIFromResChimeSetting(resChimeSetting: ChimeSettingResponse) = setUIFromResChimeSetting(this, resChimeSetting)
    fun showConfirmDialog(message: String, confirmAction: Function0<*>) = showConfirmDialog(this, message, confirmAction)
    fun fetchChimeSoundList() = fetchChimeSoundList(this)
    fun saveChimeSetting() = saveChimeSetting(this)

    fun startOnBack() {
        // バックキーの処理をここに記述
        if (DebugFlags.enabled) Log.e(
            "::$TAG::", "SettingChimeSoundActivity::startOnBack()"
        )
        // Ends the activity, after which onDestroy releases the media player.
        finish()
    }

}
