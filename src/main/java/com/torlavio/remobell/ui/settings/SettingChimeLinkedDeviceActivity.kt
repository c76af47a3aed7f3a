/*
 * Backs the list of devices linked to a chime. onCreate gets ChimeViewModel and HomeViewModel from
 * the same factory, inflates the layout, creates the adapter, registers the back callback and
 * observes loading and linkedDevices on the chime model and devicesList on the device model, each
 * wrapped in ObserverWrapper(19, …). Each onResume shows progress and calls
 * HomeViewModel.fetchStreamUrl with the session id and "bell", so results come back through those
 * observers. The static helpers open the chime sound screen, switch between the empty and list
 * layouts and show a confirm dialog.
 */
package com.torlavio.remobell.ui.settings

import LogUtil.DebugLog
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressCallback
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.event.action.ClickListener
import app.event.action.ObserverWrapper
import app.event.action.DialogCancelClickHandler
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.SettingChimeAdapter
import app.device.HomeViewModel
import app.databinding.ChimeLinkedBaseBinding
import app.motionsensor.ChimeLinkedDeviceObserver
import app.motionsensor.ChimeLinkedResultHandler
import app.chime.ChimeViewModel
import app.prefs.MessageDialog
import app.handlers.AppUtils
import app.build.AppLog
import app.build.DebugFlags

/**
 * リンク済みデバイス一覧画面
 */
class SettingChimeLinkedDeviceActivity : AppCompatActivity() {
    // データバインディング
    lateinit var binding: ChimeLinkedBaseBinding

    // ビューモデル
    lateinit var deviceViewModel: HomeViewModel
    lateinit var viewModel: ChimeViewModel

    lateinit var chimeAdapter: SettingChimeAdapter

    // ViewModelFactory のインスタンス
    val viewModelFactory = MyViewModelFactory()
    val backCallback = BackPressCallback(23, this)

    //==========================================
    // onCreate
    // 画面生成のライフサイクルで呼ばれる
    //------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelのインスタンスを取得 
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChimeViewModel::class.java)
        deviceViewModel =
            ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_chime_linked_device)

        // アダプター
        chimeAdapter = SettingChimeAdapter()

        // 戻るボタン押下時のイベントを設定する
        onBackPressedDispatcher.addCallback(this, backCallback)

        // observe  ================================================================
        // ViewModel の値変更監視
        if (DebugFlags.isDebug) {
            Log.e("::SettingChimeLinkedDeviceActivity::", "initViewModel")
        }
        // The handlers are ChimeLinkedDeviceObserver 0 and 1 and ChimeLinkedResultHandler, all
        // bound to this activity's lifecycle.
        viewModel.loading.observe(this, ObserverWrapper(19, ChimeLinkedDeviceObserver(this, 0)))
        deviceViewModel.devicesList.observe(this, ObserverWrapper(19, ChimeLinkedDeviceObserver(this, 1)))
        viewModel.linkedDevices.observe(this, ObserverWrapper(19, ChimeLinkedResultHandler(this)))

        // initClickListener  ================================================================
        // クリックリスナー 
        binding.backButton.setOnClickListener(ClickListener(13, this))
    }

    //==========================================
    //  onResume
    //  等画面に戻ってきた時のライフサイクルで呼ばれる
    //------------------------------------------
    override fun onResume() {
        super.onResume()
        AppLog.log("SettingChimeLinkedDeviceActivity", "onResume")

        // onResume: デバイス一覧取得処理
        AppLog.log("SettingChimeLinkedDeviceActivity", "getDevicesListExceptChime")
        val sessionId = (applicationContext as MyApplication).prefs.prefKey

        AppUtils.logTwo("[getDevicesList]sessionId: ",
            sessionId,
            "SettingChimeLinkedDeviceActivity")
        // Progress is shown on the chime view model while the request goes to the device view
        // model; the session id is read again on each resume.
        viewModel.showProgress2()
        deviceViewModel.fetchStreamUrl(sessionId, "bell")
    }

    /**
     * Unlike SettingChimeActivity.finishWithResult, no result code is set, so a caller waiting for
     * a result gets the default canceled result.
     */
    fun finishOnBack() {
        if (DebugFlags.isDebug) {
            DebugLog.v(
                "::",
                "SettingChimeLinkedDeviceActivity",
                "::",
                "SettingChimeLinkedDeviceActivity::startOnBack()"
            )
        }
        finish()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        // チャイム音設定画面へ遷移する
        @JvmStatic
        fun startChimeSound(
            activity: SettingChimeLinkedDeviceActivity,
            camId: String,
            eventType: String,
            linkedOnOff: String
        ) {
            // startActivity returns without waiting for the new screen, so the progress shown here
            // is hidden at the end of the same call.
            activity.viewModel.showProgress2()
            // Forwards the chime_id this screen was opened with; a missing extra becomes the text
            // "null".
            val chimeId = activity.intent.getStringExtra("chime_id").toString()
            val intent = Intent(activity, SettingChimeSoundActivity::class.java)
            intent.putExtra("cam_id", camId)
            intent.putExtra("chime_id", chimeId)
            intent.putExtra("chime_event_type", eventType)
            intent.putExtra("chime_linked_on_off", linkedOnOff)
            activity.startActivity(intent)
            activity.viewModel.hideProgress2()
        }

        // リンク済みデバイスが無い場合は空表示に切り替える
        @JvmStatic
        fun updateEmptyState(activity: SettingChimeLinkedDeviceActivity, isEmpty: Boolean) {
            val binding = activity.binding
            val emptyLayout = binding.emptyLayout
            // Exactly one of the two layouts is visible: isEmpty true gives the empty layout
            // VISIBLE and the list GONE, and false gives the reverse.
            emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            val devicesLayout = binding.linkedDevicesLayout
            devicesLayout.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        }

        // メッセージダイアログを表示する
        @JvmStatic
        fun showConfirmDialog(activity: SettingChimeLinkedDeviceActivity, message: String, action: Function0<*>) {
            // Same dialog as SettingChimeActivity.showConfirmDialog, except that
            // DialogCancelClickHandler receives code 12 instead of 11.
            val dialog = MessageDialog(activity)
            dialog.messageText = message
            dialog.dialogType = 1
            dialog.editTextEnabled = false
            dialog.resultCallback = DialogCancelClickHandler(dialog, action, 12)
            dialog.show()
        }
    }
}
