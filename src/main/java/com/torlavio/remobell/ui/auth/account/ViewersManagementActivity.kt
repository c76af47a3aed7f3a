/*
 * Keeps a ViewersAdapter for the account's viewers and handles their management. onCreate binds
 * the layout, creates the adapter tagged with the stored id and registers a back-press callback.
 * It also routes messageData, viewersData and updateResult through FunctionDelegateObserver to the
 * handlers. Each onResume reattaches listeners and requests the viewer list again, so coming back
 * to the screen refreshes it, and startOnBack3 leaves with result code 700.
 */
package com.torlavio.remobell.ui.auth.account

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.ViewersManagementHandler
import app.account.ViewersResultHandler
import app.build.DebugFlags
import app.databinding.AbstractViewersManagementBinding
import LogUtil.DebugLog
import app.event.action.ClickListener
import app.event.action.DialogRightClickHandler
import app.motionsensor.BackPressCallback
import app.motionsensor.FunctionDelegateObserver
import app.prefs.MessageDialog
import app.viewers.ViewersSessionCache
import app.viewmodel.AccountViewModel
import app.viewmodel.MemberListLauncher
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.ViewersAdapter
import kotlinx.coroutines.launch

class ViewersManagementActivity : AppCompatActivity() {
    val viewModelFactory = MyViewModelFactory()
    val backPressedCallback = BackPressCallback(this, 13)
    lateinit var viewModel: AccountViewModel
    lateinit var binding: AbstractViewersManagementBinding
    lateinit var viewersAdapter : ViewersAdapter

    companion object{
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_viewers_management)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
        // Created in onCreate because onResume sets its clickListener, and reading the lateinit
        // before assignment would throw.
        viewersAdapter = ViewersAdapter()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Here the adapter's userId comes from getSvrUrl, whereas onResume passes getPrefKey to
        // MemberListLauncher.
        val sessionId = (applicationContext as MyApplication).prefs.getSvrUrl()
        viewersAdapter.userId = sessionId
        if(DebugFlags.isDebug)Log.e("::ViewersManagementActivity::","[initData]loginId:$sessionId")

        initViewModel()
    }

    private fun initViewModel() {
        if(DebugFlags.isDebug)Log.e("::ViewersManagementActivity::","initViewModel")
        viewModel.messageData.observe(this, FunctionDelegateObserver(12, ViewersManagementHandler(this, 0)))
        viewModel.viewersData.observe(this, FunctionDelegateObserver(12, ViewersResultHandler(this)))
        viewModel.updateResult.observe(this, FunctionDelegateObserver(12, ViewersManagementHandler(this, 1)))
    }

    override fun onStart() {
        super.onStart()
        if(DebugFlags.isDebug)DebugLog.log("::", "ViewersManagementActivity","::", "onStart")
    }

    fun startOnBack3() {
        if(DebugFlags.isDebug)DebugLog.log("::", "ViewersManagementActivity","::", "ViewersManagementActivity::startOnBack()")
        // Result code 700 is set before finish so the calling screen can tell that this one
        // closed.
        setResult(700)
        finish()
    }
    /**
     * Same read-only type 1 dialog as the other screens, routed to DialogRightClickHandler with
     * code 7.
     */
    fun showMessageDialog(message: String) {
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = DEFAULT_CODE + 1
        dialog.editTextEnabled = false
        dialog.resultCallback = DialogRightClickHandler(dialog, 7)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        if(DebugFlags.isDebug)Log.e("::ViewersManagementActivity::","onResume")
        if(DebugFlags.isDebug)Log.e("::ViewersManagementActivity::","initClickListener")
        binding.backButton.setOnClickListener(ClickListener(28, this))
        // ViewersSessionCache with code 7 becomes the adapter's click listener and is replaced on
        // each resume.
        viewersAdapter.clickListener = ViewersSessionCache(7, this)
        if(DebugFlags.isDebug)Log.e("::ViewersManagementActivity::","getViewers")
        val sessionId = (applicationContext as MyApplication).prefs.getPrefKey()
        // getViewers is called before MemberListLauncher is launched in viewModelScope, and that
        // coroutine lives as long as the ViewModel rather than this activity.
        viewModel.getViewers()//뷰어 데이터 불러오기
        viewModel.viewModelScope.launch(block = MemberListLauncher(viewModel, sessionId))
    }
}
