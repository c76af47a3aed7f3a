/*
 * Shows a push message as a dialog-style screen: no title bar, a rounded background, and touches
 * outside it do not close it. The text from the extra "PushBroadcastExtraMsg_id" becomes the
 * title, and the action button closes the screen. onCreate runs in a fixed order: window features,
 * a blocking IO logging step, then binding the layout.
 */
package com.torlavio.remobell

import LogUtil.DebugLog
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.build.BuildConfig_DEBUG
import app.databinding.ContentBaseBinding
import app.handlers.DialogInfoLogger
import app.prefs.DebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MyAlertDialogActivity : Activity() {

    lateinit var binding : ContentBaseBinding

    override fun onBackPressed() {
        if(BuildConfig_DEBUG)
            DebugLog.v("::","MyAlertDialogActivity", "::", "onBackPressed()")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(BuildConfig_DEBUG) Log.e("::MyAlertDialogActivity::", "onCreate")

        // 액티비티의 타이틀 바를 숨김
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 액티비티를 벗어나는 영역을 터치할 경우 액티비티가 종료되는 기능을 비활성화
        setFinishOnTouchOutside(false)

        // 모서리가 둥근 배경 설정
        window.setBackgroundDrawableResource(R.drawable.background_white_radius_40)

        if(BuildConfig_DEBUG) Log.e("::MyAlertDialogActivity::", "removeDataStore()")

        // runBlocking holds the main thread until logDialogInfo finishes on the IO dispatcher, so
        // the layout is bound only after it returns.
        runBlocking(Dispatchers.IO) { DialogInfoLogger(this@MyAlertDialogActivity).logDialogInfo() }

        // This comes after requestWindowFeature because Android rejects window features once
        // content is set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_alert_dialog)

        val intent = intent
        // The cast throws if the launching intent carries no extras.
        val bundle = intent.extras as Bundle

        // A missing key gives the literal text "null" as the title, not an empty string.
        val pushCode_id =
            bundle.getString("PushBroadcastExtraMsg_id").toString()

        binding.titleText.text = pushCode_id

        // 확인 버튼 클릭 처리 (클릭 간격 500)
        val onOk = { finish() }
        val clickListener = DebouncedClickListener()
        clickListener.interval = 500
        clickListener.action = { _: View -> onOk() }
        binding.actionButton.setOnClickListener(clickListener)
    }
}
