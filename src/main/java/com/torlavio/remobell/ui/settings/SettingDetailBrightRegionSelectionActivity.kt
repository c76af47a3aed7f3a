/*
 * Runs a radio-group selection screen backed by two ViewModels from the same factory:
 * SettingsViewModel supplies the settings and selection LiveData, and HomeViewModel supplies the
 * device list. onCreate binds the layout, registers the back-press callback and attaches three
 * observers, each wrapping a BrightRegionSelectionCallback. onResume calls loadSettings and
 * fetchStreamUrl every time, then attaches the back-button and radio-group listeners, and
 * startOnBack7 closes the screen.
 */
package com.torlavio.remobell.ui.settings

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressCallback
import app.build.DebugFlags
import app.chime.SettingsViewModel
import app.databinding.BrightRegionBaseBinding
import app.device.HomeViewModel
import app.event.action.ClickListener
import app.event.action.DialogCancelClickHandler
import app.event.action.ObserverWrapper
import app.motionsensor.BrightRegionSelectionCallback
import app.prefs.MessageDialog
import app.registration.callbacks.RadioCheckedListener
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory

class SettingDetailBrightRegionSelectionActivity : AppCompatActivity() {
    // ViewModel の初期化用プロパティ
    val viewModelFactory = MyViewModelFactory()
    lateinit var settingsViewModel: SettingsViewModel
    lateinit var deviceViewModel: HomeViewModel
    // データバインディング用プロパティ
    lateinit var binding: BrightRegionBaseBinding

    /**
     * Nullable and null until something assigns it, so any reader has to handle null.
     */
    var remoBellInfo: HomeListInfo.RemoBellS? = null

    val onBackRunnable = BackPressCallback(25, this)

    companion object {
        private const val TAG = "SettingDetailBrightRegionSelectionActivity"
        const val DEFAULT_REGION_DUMMY = 0

        // Same dialog setup as the other screens' confirm helpers, except the result callback is a
        // DialogCancelClickHandler.
        fun showConfirmDialog(
            activity: SettingDetailBrightRegionSelectionActivity, message: String, confirmAction: Function0<*>
        ) {
            val messageDialog: app.prefs.MessageDialog = MessageDialog(activity)
            messageDialog.messageText = message
            messageDialog.dialogType=1
            messageDialog.editTextEnabled = false
            messageDialog.resultCallback =
                DialogCancelClickHandler(
                    messageDialog,
                    confirmAction,
                    13
                )
            messageDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // データバインディングを設定
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_setting_detail_bright_region_selection
        )

        // ViewModel 初期化
        settingsViewModel = this.let { ViewModelProvider(it, viewModelFactory).get(
            SettingsViewModel::class.java) }
        // Both ViewModels are scoped to this activity, so they survive configuration changes and
        // are cleared with it; the let block only passes this along.
        deviceViewModel = this.let { ViewModelProvider(it, viewModelFactory).get(
            HomeViewModel::class.java) }

        // backpressを設定
        onBackPressedDispatcher.addCallback(this, onBackRunnable)

        // ViewModel 初期化関数呼び出し
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled) Log.e("::$TAG::", "onStart")
    }

    /**
     * Both requests are sent on every resume, not just the first, and the session key is read
     * again each time.
     */
    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) Log.e("::$TAG::", "onResume")
        // device list取得
        if (DebugFlags.enabled) Log.e("::$TAG::", "getDeviceList")
        val app: MyApplication = applicationContext as MyApplication
        val sessionId = app.prefs.prefKey

        settingsViewModel.loadSettings()
        deviceViewModel.fetchStreamUrl(sessionId, "all")

        // クリックリスナーの設定
        binding.buttonBack.setOnClickListener(
            ClickListener(
                15,
                this
            )
        )
        // Attached again on each resume, replacing the listener from the previous resume.
        binding.regionGroup.setOnCheckedChangeListener(
            RadioCheckedListener(
                this,
                2
            )
        )

    }

    /**
     * Only logs and finishes the activity.
     */
    fun startOnBack7() {
        // バックキーの処理をここに記述
        if (DebugFlags.enabled) Log.e(
            "::$TAG::", "SettingDetailBrightRegionSelectionActivity::startOnBack()"
        )
        finish()
    }

    /**
     * 各種 liveData の監視を設定する
     */
    private fun initViewModel() {
        // Registered once from onCreate with this activity as owner, so observers get values only
        // while it is started; settingsViewModel feeds two of the three.
        if (DebugFlags.enabled) Log.e("::$TAG::", "initViewModel")
        // liveDataを監視し 、通知が来たら処理を実行する
        settingsViewModel.settingsLiveData.observe(this, ObserverWrapper(
            21,
            BrightRegionSelectionCallback(
                this,
                0
            )
        ))
        deviceViewModel.deviceList.observe(this, ObserverWrapper(
            21,
            BrightRegionSelectionCallback(
                this,
                1
            )
        ))
        settingsViewModel.selectionLiveData.observe(this, ObserverWrapper(
            21,
            BrightRegionSelectionCallback(
                this,
                2
            )
        ))
    }
}
