/*
 * Shows one switch for a camera's live-view setting. On each resume it reads a camera ID and a
 * parcelled HomeListInfo from the intent, sets the switch from the device mode when the device is
 * a DoorCam with that ID, and attaches the back and switch listeners. A SettingsViewModel scoped
 * to this activity supplies settings and selection LiveData, each observed once from onCreate
 * through a LiveViewCallback. A BackPressCallback registered in onCreate handles back presses, and
 * startOnBack8 closes the screen.
 */
package com.torlavio.remobell.ui.settings

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressCallback
import app.build.DebugFlags
import app.chime.SettingsViewModel
import app.databinding.AbstractLiveViewBinding
import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.motionsensor.CheckedChangeListener
import app.motionsensor.LiveViewCallback
import app.prefs.MessageDialog
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory

class SettingDetailLiveViewActivity : AppCompatActivity() {
    // ViewModel の初期化用プロパティ
    val viewModelFactory = MyViewModelFactory()
    lateinit var settingViewModel: SettingsViewModel
    // データバインディング用プロパティ
    lateinit var binding: AbstractLiveViewBinding
    // backpress の初期化
      val onBackRunnable = BackPressCallback(26, this)

    companion object {
        private const val TAG = "SettingDetailLiveViewActivity"

        /**
         * 確認ダイアログ表示用関数（汎用）
         */
        fun showConfirmDialog(
            activity: SettingDetailLiveViewActivity, message: String, confirmAction: Function0<*>
        ) {
            // Builds a new MessageDialog on each call, with text entry off and a
            // DialogLeftClickHandler wrapping confirmAction.
            val messageDialog: app.prefs.MessageDialog = MessageDialog(activity)
            messageDialog.messageText = message
            messageDialog.dialogType=1
            messageDialog.editTextEnabled = false
            messageDialog.resultCallback =
                DialogLeftClickHandler(
                    messageDialog,
                    confirmAction,
                    11
                )
            messageDialog.show()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModel 初期化
        settingViewModel = this.let { ViewModelProvider(it, viewModelFactory).get(
            SettingsViewModel::class.java) }
        // データバインディングを設定
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_setting_detail_live_view)

        // backpress を設定
        onBackPressedDispatcher.addCallback(this, onBackRunnable)

        // ViewModel 初期化関数呼び出し
        initViewModel()
    }

    /**
     * Everything here is read again from the same launching intent on each resume, so the switch
     * is reset from the device data the screen was started with.
     */
    override fun onResume() {
        super.onResume()
        // Intent から渡ってきた値を取得
        val camId = intent.getStringExtra("cam_id").toString()
        // Throws if the bundle extra is missing, because a null result cannot be cast to Bundle.
        val bundle = intent.getBundleExtra("bundle_device_data") as Bundle
        // From API 33 the class-typed getParcelable is used, and earlier releases use the untyped
        // form and cast the result; in both cases a missing or differently typed entry throws at
        // the cast.
        val deviceData: HomeListInfo = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("device_data", HomeListInfo::class.java) as HomeListInfo
        } else {
            bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
        }

        // DoorCam の場合 ライブビューの設定状態をスイッチに反映する
        if(deviceData is HomeListInfo.DoorCam){
            val doorCam: HomeListInfo.DoorCam = deviceData
            if(camId == doorCam.deviceInfo.deviceId) {
                val status: String = doorCam.attrs.mode
                if (status == "0") {
                    binding.liveViewSwitch.isChecked = false
                } else if (status == "2") {
                    binding.liveViewSwitch.isChecked = true
                }
            }
        }

        // クリックリスナーの設定
        binding.backButton.setOnClickListener(
            ClickListener(
                16,
                this
            )
        )
        // Attached after the switch state is set, so on the first resume that initial state does
        // not go through this listener; on later resumes the previous listener is still attached
        // when isChecked changes.
        binding.liveViewSwitch.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                1
            )
        )
    }
    
    /**
     * Both observers share this activity's lifecycle and are registered once, from onCreate.
     */
    private fun initViewModel() {
        if (DebugFlags.enabled) Log.e("::$TAG::", "initViewModel")
        // liveDataを監視し 、通知が来たら処理を実行する
        settingViewModel.settingsLiveData.observe(this, ObserverWrapper(
            22,
            LiveViewCallback(
                this,
                0
            )
        ))
        settingViewModel.selectionLiveData.observe(this, ObserverWrapper(
            22,
            LiveViewCallback(
                this,
                1
            )
        ))
    }

    /**
     * Only logs and finishes; nothing is saved here.
     */
    fun startOnBack8() {
        // バックキーの処理をここに記述
        if (DebugFlags.enabled) Log.e(
            "::$TAG::", "SettingDetailLiveViewActivity::startOnBack()"
        )
        finish()
    }

}
