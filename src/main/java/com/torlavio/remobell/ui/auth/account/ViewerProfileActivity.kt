/*
 * Lets the user see the stored id and profile name, and start a profile-name change or account
 * deletion. onCreate binds the layout to AccountViewModel, limits the name input to nameFilter,
 * and routes messageData, changeResult and deleteResult to ViewerProfileHandler 2 to 4. It also
 * installs a back-press callback. onResume fills the id and name from prefs and attaches handlers
 * 0 and 1, and startOnBack2 closes the screen with result code 600.
 */
package com.torlavio.remobell.ui.auth.account

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.ViewerProfileHandler
import app.build.DebugFlags
import app.databinding.ChangeViewerBaseBinding
import app.databinding.ChangeViewerBinding
import LogUtil.DebugLog
import app.event.action.ClickListener
import app.event.action.DialogRightClickHandler
import app.motionsensor.BackPressCallback
import app.motionsensor.FunctionDelegateObserver
import app.prefs.DebouncedClickListener
import app.prefs.MessageDialog
import app.registration.callbacks.WhitespaceInputFilter
import app.viewmodel.AccountViewModel
import com.torlavio.remobell.BaseActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory

class ViewerProfileActivity : BaseActivity() {
    val viewModelFactory = MyViewModelFactory()
    val backPressedCallback = BackPressCallback(this, 12)
    lateinit var viewModel: AccountViewModel
    lateinit var binding: ChangeViewerBaseBinding


    val activityLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { }

    val nameFilter = WhitespaceInputFilter(3)


    companion object{
        const val DEFAULT_CODE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_viewer_profile)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
        // The cast assumes the generated binding is a ChangeViewerBinding; any other subtype
        // throws ClassCastException here.
        val changeViewerBinding = binding as ChangeViewerBinding
        changeViewerBinding.mViewModel = viewModel
        val mNewProfileNameInput = binding.newProfileNameInput
        // Assigning this one-element array replaces all filters on the field, including any
        // declared in the layout, so nameFilter is the only one applied.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = nameFilter
        mNewProfileNameInput.filters = filters

        initViewModel()//viewModel 설정
        // Registered with this activity as owner, the callback is active only while the activity
        // is at least started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun initViewModel() {
        if(DebugFlags.isDebug)Log.e("::ViewerProfileActivity::","initViewModel")
        viewModel.messageData.observe(this, FunctionDelegateObserver(11, ViewerProfileHandler(this, 2)))
        viewModel.changeResult.observe(this, FunctionDelegateObserver(11, ViewerProfileHandler(this, 3)))
        viewModel.deleteResult.observe(this, FunctionDelegateObserver(11, ViewerProfileHandler(this, 4)))
    }

    override fun onResume() {
        super.onResume()
        val app = applicationContext as MyApplication
        val playerCurrentConfiguration = app.prefs
        // getSvrUrl supplies the value that is shown as the account id and passed to
        // getProfileName.
        val sessionId = playerCurrentConfiguration.getSvrUrl()
        val serverUrl = app.resolveServerType()
        // The server URL is reduced to a region label before the lookup; for example, the first
        // listed URL yields KOR and the fourth yields USA DEV, while any unlisted URL yields an
        // empty label.
        val userName = playerCurrentConfiguration.getProfileName(
            when (serverUrl) {
                "https://was-kor.service.example:8443/HT/WAS" -> {
                    "KOR"
                }
                "https://was-usa.service.example:8443/HT/WAS" -> {
                    "USA"
                }
                "https://wasdev-kor.service.example:8443/HT/WAS" -> {
                    "KOR DEV"
                }
                "https://wasdev-usa.service.example:8443/HT/WAS" -> {
                    "USA DEV"
                }
                else -> {
                    ""
                }
            }, sessionId)
        // The id goes into deleteAccountView and the profile name into memEmailView, while
        // currentProfileNameView below carries the delete action.
        val memEmailView = binding.deleteAccountView
        val viewData = sessionId
        memEmailView.text = viewData //아이디
        val currentProfileNameView = binding.memEmailView
        currentProfileNameView.text = userName //감시이름

        if(DebugFlags.isDebug)Log.e("::ViewerProfileActivity::","initClickListener")
        val buttonBack = binding.buttonBack
        buttonBack.setOnClickListener(ClickListener(27, this))
        val buttonChange = binding.buttonChange
        val changeClickAction = ViewerProfileHandler(this, 0)
        // Both taps reach ViewerProfileHandler through a 500 ms DebouncedClickListener, and
        // setting them on each resume replaces the earlier listeners.
        buttonChange.setOnClickListener(DebouncedClickListener().apply {
            interval = 500L
            onClick = { changeClickAction(it) }
        })
        val textviewDeleteAccount = binding.currentProfileNameView
        val deleteAccountClickAction = ViewerProfileHandler(this, 1)
        textviewDeleteAccount.setOnClickListener(DebouncedClickListener().apply {
            interval = 500L
            onClick = { deleteAccountClickAction(it) }
        })
    }
    /**
     * Result code 600 is set before finish so the calling screen receives it.
     */
    fun startOnBack2() {
        if(DebugFlags.isDebug)DebugLog.log("::", "ViewerProfileActivity","::", "ViewerProfileActivity::startOnBack()")
        setResult(600)
        finish()
    }
    /**
     * Shows a read-only dialog of type 1 whose result goes to DialogRightClickHandler with code 6.
     */
    fun showMessageDialog(message: String) {
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = DEFAULT_CODE + 1
        dialog.editTextEnabled = false
        dialog.resultCallback = DialogRightClickHandler(dialog, 6)
        dialog.show()
    }
}
