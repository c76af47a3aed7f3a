/*
 * Drives the settings screen for one linked chime. onCreate gets ChimeViewModel from
 * MyViewModelFactory, inflates the data-bound layout, registers the back callback and observes
 * loading, chimeAttrs and updateResult, each through ObserverWrapper(17, …) with a
 * SettingChimeHandler of index 2, 3 or 4. Every onResume then requests the chime attributes in
 * viewModelScope, fills the header and rows from the intent's HomeListInfo and reattaches the
 * click listeners, so onCreate must have set binding and viewModel first. finishWithResult and the
 * static showConfirmDialog are public helpers outside the lifecycle methods.
 */
package com.torlavio.remobell.ui.settings

import LogUtil.DebugLog
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressCallback
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.event.action.ObserverWrapper
import app.event.action.DialogCancelClickHandler
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.device.HomeViewModel
import app.databinding.ScreenBinding
import app.chime.ChimeViewModel
import app.chime.chimeAttrsLoader
import api.model.ReqGetChimeAttr
import app.prefs.MessageDialog
import app.prefs.DebouncedClickListener
import app.handlers.AppUtils
import app.build.AppLog
import app.build.DebugFlags
import kotlinx.coroutines.launch
import app.motionsensor.SettingChimeHandler
import app.motionsensor.ChimeSettingClickListener

/**
 * リンク済みチャイム設定画面
 */
class SettingChimeActivity : AppCompatActivity() {

    /**
     * Both lateinit properties are set in onCreate, which runs before onResume reads them;
     * touching either earlier throws.
     */
    lateinit var binding: ScreenBinding

    lateinit var viewModel: ChimeViewModel

    // ViewModelFactory のインスタンス
    val viewModelFactory = MyViewModelFactory()

    var pendingChimeId = ""

    /**
     * Added in onCreate with this activity as lifecycle owner, so the dispatcher drops it when the
     * activity is destroyed.
     */
    val backCallback = BackPressCallback(21, this)


    /**
     * onCreate
     *  画面生成のライフサイクルで呼ばれる
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A ViewModelProvider scoped to this activity returns the same ChimeViewModel across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChimeViewModel::class.java)
        // ViewModelのインスタンスを取得
        val deviceViewModel: HomeViewModel =
            ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_chime)

        // 戻るボタン押下時のイベントを設定する
        onBackPressedDispatcher.addCallback(this, backCallback)

        // observe  ============================================
        // ViewModel の値変更監視
        if (DebugFlags.isDebug) {
            Log.e("::SettingChimeActivity::", "initViewModel")
        }
        // The observers are tied to this activity's lifecycle, so their handlers run only while it
        // is at least started.
        viewModel.loading.observe(this, ObserverWrapper(17, SettingChimeHandler(this, 2)))
        viewModel.chimeAttrs.observe(this, ObserverWrapper(17, SettingChimeHandler(this, 3)))
        viewModel.updateResult.observe(this, ObserverWrapper(17, SettingChimeHandler(this, 4)))
    }

    //==========================================
    //  onResume
    //  等画面に戻ってきた時のライフサイクルで呼ばれる
    //------------------------------------------
    override fun onResume() {
        super.onResume()

        // ログ出力
        AppLog.log("SettingChimeActivity", "onResume")

        if (DebugFlags.isDebug) {
            Log.e("::SettingChimeActivity::", "getChimeAttrs()")
        }

        // アプリケーションクラスからセッションIDを取得
        val sessionId = (applicationContext as com.torlavio.remobell.MyApplication).prefs.prefKey
        // intentからデータを取得 IntentのStringExtra からデータを取得して文字列に変換
        val chimeId = intent.getStringExtra("chime_id").toString()

        // チャイム属性取得リクエスト
        // データクラス生成
        val req = ReqGetChimeAttr(sessionId, chimeId)
        // 非同期処理を開始
        viewModel.viewModelScope.launch { chimeAttrsLoader(viewModel, req) }

        // Home configure content =======================================================
        // ログ出力
        AppLog.log("SettingChimeActivity", "initUI")
        // The attribute request above runs asynchronously, so the UI below is filled before it
        // completes; getStringExtra(...).toString() turns a missing extra into the text "null".
        val deviceModel = intent.getStringExtra("device_model").toString()
        // This reads the same chime_id extra as chimeId, so the check below compares the bundled
        // device's id with the chime this screen was opened for.
        val cameraId = intent.getStringExtra("chime_id").toString()
        // Requires bundle_device_data in the intent; without it the cast throws.
        val bundle = intent.getBundleExtra("bundle_device_data") as Bundle

        // API 33 and later use the typed getParcelable, which yields null when device_data is
        // absent; older versions use the deprecated call, whose non-null cast throws in that case.
        val deviceData: HomeListInfo? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "device_data", HomeListInfo::class.java
                ) as HomeListInfo?
            } else {
                @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>("device_data") as HomeListInfo)
            }
        app.build.AppLog.logValues("model:", deviceModel, ", chimeId:", cameraId, "SettingChimeActivity")

        // Chimeカテゴリの処理
        if (deviceData is HomeListInfo.Chime) {
            val deviceInfo = deviceData.deviceInfo
            if (deviceInfo.deviceId == cameraId) {
                val linkedView = binding.toggle.textTitle as TextView
                val deviceNameView = binding.toggle.textSubtitle as TextView
                linkedView.text = deviceInfo.mac
                deviceNameView.text = deviceInfo.deviceName

                // リンクしたデバイス
                val bottomTitle = binding.includeLinkedDevicesSetting.imageViewIcon
                bottomTitle.setImageResource(R.drawable.ic_setting_chime_link_30dp)
                val bottomButtonsTitle = resources.getString(R.string.setting_chime_linked_devices)
                binding.includeLinkedDevicesSetting.textViewTitle.text = bottomButtonsTitle

                // デバッグ画面 ========================================================
                // ユーザ権限を取得して、デバッグ画面へ遷移するボタンの表示を切り替える
                val prefs = (applicationContext as com.torlavio.remobell.MyApplication).prefs
                // ユーザ権限を取得
                val adminMode = prefs.isHiddenFuncShown
                // The debug row stays hidden unless isHiddenFuncShown is true; its icon and title
                // are set only when it is shown.
                binding.includeDebug.root.visibility =
                    if (adminMode) View.VISIBLE else View.GONE
                if (adminMode) {
                    binding.includeDebug.imageViewIcon.setImageResource(R.drawable.ic_setting_debug_30dp)
                    val title = resources.getString(R.string.setting_debug)
                    binding.includeDebug.textViewTitle.text = title
                }
            }
        }

        // 画面共通 ===============================================
        //
        // イベントリスナー ============================================
        // クリックリスナーの設定
        if (DebugFlags.isDebug) {
            Log.e("::SettingChimeActivity::", "initClickListener")
        }
        // setOnClickListener replaces any earlier listener, so reattaching on every onResume does
        // not stack handlers.
        binding.backButton.setOnClickListener(ChimeSettingClickListener(this, 0))
        (binding.toggle.imageButton as ImageButton).setOnClickListener(ChimeSettingClickListener(this, 1))

        // 連打防止付きのクリックリスナー
        val linkedDevicesLayout = binding.includeLinkedDevicesSetting.layoutContainer
        // Each row gets its own DebouncedClickListener with interval 500 and a SettingChimeHandler
        // action, index 0 here and 1 for the debug row; both are set before the listener is
        // attached.
        val linkedDevicesAction = SettingChimeHandler(this, 0)
        val linkedDevicesListener = DebouncedClickListener()
        linkedDevicesListener.interval = 500
        linkedDevicesListener.action = linkedDevicesAction
        linkedDevicesLayout.setOnClickListener(linkedDevicesListener)

        val debugLayout = binding.includeDebug.layoutContainer
        val debugAction = SettingChimeHandler(this, 1)
        val debugListener = DebouncedClickListener()
        debugListener.interval = 500
        debugListener.action = debugAction
        debugLayout.setOnClickListener(debugListener)
    }

    /**
     * setResult(301) must come before finish to reach the caller that started this activity for a
     * result; without it the caller gets the default canceled result.
     */
    fun finishWithResult() {
        if (DebugFlags.isDebug) {
            DebugLog.v(
                "::",
                "SettingChimeActivity",
                "::",
                "SettingChimeActivity::startOnBack()"
            )
        }
        // 結果設定
        setResult(301)
        // このアクティビティを終了
        finish()
    }


    companion object {
        const val DEFAULT_CODE: Int = 0

        // メッセージダイアログを表示する
        @JvmStatic
        fun showConfirmDialog(activity: SettingChimeActivity, message: String, action: Function0<*>) {
            // Builds a type 1 MessageDialog with text entry disabled and gives
            // DialogCancelClickHandler the dialog, the caller's action and code 11 before showing
            // it.
            val dialog = MessageDialog(activity)
            dialog.messageText = message
            dialog.dialogType = 1
            dialog.editTextEnabled = false
            dialog.resultCallback = DialogCancelClickHandler(dialog, action, 11)
            dialog.show()
        }
    }
}
