/*
 * Shows the signed-in account screen, with the profile name and login id read from the app
 * preferences, and sends each button tap to AccountClickHandler or to a local helper. The view
 * models are created in onCreate and observed with the fragment as lifecycle owner, so their
 * message, navigation, log-out and loading events are handled once for the fragment's whole life,
 * not per view. initUI runs on every resume and after the viewer-profile screen returns, which
 * refreshes the texts and click listeners each time. The cloud row is shown only for some server
 * types and, when tapped, asks the server for a link and opens it in a browser.
 */
package com.torlavio.remobell.ui.auth.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.StartActivity
import com.torlavio.remobell.my.MyViewModelFactory

import app.account.AccountClickHandler
import app.prefs.ErrorCallback
import app.prefs.MessageDialog
import app.databinding.FragmentAccountBinding
import LogUtil.DebugLog
import api.model.WebViewAuthRequest
import api.model.WebViewAuthResponse
import app.build.AppLog
import app.build.DebugFlags
import app.viewmodel.AccountViewModel
import app.viewmodel.CloudViewModel

import kotlinx.coroutines.launch

/**
 * Must be hosted by MainActivity, because onAttach casts its context to that type.
 */
class AccountFragment : Fragment() {
    /**
     * Null outside the span from onCreateView to onDestroyView, so the binding!! uses below throw
     * if they run after the view is gone.
     */
    var binding: FragmentAccountBinding? = null
    lateinit var mainActivity: MainActivity
    lateinit var viewModel: AccountViewModel
    private lateinit var cloudViewModel: CloudViewModel
    private val viewModelFactory = MyViewModelFactory()
    private var myCloudUrl = ""

    /**
     * Sends the session key from prefs.prefKey to fetchCloud and branches on the status string in
     * the first slot of the returned Pair; a status not listed, or "fail", shows nothing.
     */
    suspend fun requestMyCloudUrl() {
        if (DebugFlags.isDebug) Log.e(TAG, "requestMyCloudUrl()")

        if (DebugFlags.isDebug) Log.e(TAG, "callBrowserMyCloudWeb()")

        val myApp = mainActivity.applicationContext as MyApplication
        val sessionIdPref = myApp.prefs.prefKey
        val webViewAuthRequest = WebViewAuthRequest(sessionIdPref)

        // fetchCloud must return a Pair, or this cast throws.
        val webViewAuthState = cloudViewModel.fetchCloud(webViewAuthRequest) as Pair<*, *>

        // Hides the loading state before any branch, so it ends whether or not the call succeeded.
        viewModel.hideLoading()

        when (webViewAuthState.first) {
            "http_error" -> {
                // The " h: " and " w: " tails tell an HTTP error and a server-side error apart in
                // the shown text.
                showMessageDialog(
                    "${webViewAuthState.second}" + resources.getString(R.string.common_try_again) + " h: ",
                    {}
                )
            }

            "network_error" -> {
                showMessageDialog(getString(R.string.common_check_your_network), {})
            }

            "was_error" -> {
                showMessageDialog(
                    "${webViewAuthState.second}" + resources.getString(R.string.common_try_again) + " w: ",
                    {}
                )
            }

            "success" -> {
                val webViewAuthResponse = webViewAuthState.second as WebViewAuthResponse

                // An empty ots counts as a failed request even though the status was "success".
                if (webViewAuthResponse.ots.isNotEmpty()) {
                    if (DebugFlags.isDebug) Log.e(TAG, "getCloudWebViewUrl()")

                    val locale = mainActivity.applicationContext.resources.configuration.locales[0]
                    val deviceLanguage = locale.language
                    myCloudUrl =
                        webViewAuthResponse.weburl + "&lang=" + deviceLanguage + "&device=all"

                    if (DebugFlags.isDebug) Log.e(TAG, "url: $myCloudUrl")

                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(myCloudUrl)))
                } else {
                    showMessageDialog(
                        resources.getString(R.string.common_try_again),
                        {}
                    )
                }
            }

            "fail" -> {
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API needs; re-running initUI on return refreshes the profile name the viewer
     * screen may have changed.
     */
    val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        initUI()
    }

    fun startChangeViewerActivity() {

        if (DebugFlags.isDebug) Log.e(TAG, "startChangeViewerActivity")

        startActivityLauncher.launch(Intent(mainActivity, ViewerProfileActivity::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no views while its view is destroyed.
        binding = null
    }

    override fun onDetach() {
        if (DebugFlags.isDebug) {
            DebugLog.log(
                "::",
                TAG_SUB,
                "::",
                "$TAG_SUB::onDetach()"
            )
        }

        super.onDetach()
        // Takes away the no-op back handler added in onCreate.
        onBackPressedCallback.remove()
    }

    override fun onResume() {

        super.onResume()
        AppLog.log(TAG_SUB, "onResume")
        // Refreshes the name and login id on every resume, not only at first display.
        initUI()
    }

    override fun onAttach(context: Context) {
        if (DebugFlags.isDebug) {
            DebugLog.log(
                "::",
                TAG_SUB,
                "::",
                "onAttach"
            )
        }
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (DebugFlags.isDebug) {
            DebugLog.log(
                "::",
                TAG_SUB,
                "::",
                "onCreate"
            )
        }

        viewModel = ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java]
        // Both view models come from the same factory and are scoped to this fragment.
        cloudViewModel = ViewModelProvider(this, viewModelFactory)[CloudViewModel::class.java]

        // Tied to this fragment's lifecycle; the callback is enabled and does nothing, so the back
        // press is used up while this fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Done in onCreate, not per view, so each observer is added once per fragment instance.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (DebugFlags.isDebug) Log.e(TAG, "onCreateView")

        binding = FragmentAccountBinding.inflate(inflater, container, false)

        val myApp = (mainActivity.applicationContext as MyApplication)
        // The resolved base URL is matched against fixed strings; any URL that matches none maps
        // to "" and hides the cloud row.
        val serverTypeStr = myApp.resolveServerType()
        // Server type from the WAS base URL
        when (serverTypeStr) {
            "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.server.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.server.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }.let { serverTypePref ->
            if (serverTypePref == "USA" || serverTypePref == "USA DEV") {
                // Only the "USA" and "USA DEV" results show the cloud row.
                binding!!.layoutMyCloud.visibility = View.VISIBLE
            } else {
                binding!!.layoutMyCloud.visibility = View.GONE
            }
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (DebugFlags.isDebug) Log.e(
            TAG,
            "onViewCreated"
        )
    }

    private fun initUI() {

        AppLog.log(TAG_SUB, "initUI")

        val myApp = (mainActivity.applicationContext as MyApplication)
        val serverTypeStr = myApp.resolveServerType()
        // Server type from the WAS base URL
        when (serverTypeStr) {
            "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.service.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }.let { serverTypePref ->
            val loginIdPref = myApp.prefs.svrUrl
            val loginPrefs = myApp.prefs
            // The profile name is keyed by both server type and login id, so an unmatched URL
            // looks it up under "".
            val profileNamePref = loginPrefs.getProfileName(serverTypePref, loginIdPref)

            AppLog.log(TAG_SUB, "serverType:$serverTypePref, loginId:$loginIdPref, profileNamePref:$profileNamePref")

            binding!!.textviewAccountViewerName.text = profileNamePref
            binding!!.textviewAccountEmail.text = loginIdPref
        }

        // Listeners are set again on each call, replacing the earlier ones on the same views.
        initClickListener()
    }

    private fun initViewModel() {

        if (DebugFlags.isDebug) Log.e(TAG, "initViewModel")

        viewModel.messageEvent.observe(this) { message ->
            showMessageDialog(message) {}
        }

        viewModel.navigationEvent.observe(this) { destination ->
            if (destination == "LOGOUT") {
                startStartActivity()
            }
        }
        // The log-out answer clears the kept log-in before StartActivity (AccountClickHandler).
        viewModel.logoutResult.observe(this) { AccountClickHandler(this, 9).invoke(it) }
        // Each emitted value goes to a fresh AccountClickHandler built with code 8.
        viewModel.loadingLiveData.observe(this) { AccountClickHandler(this, 8).invoke(it) }
    }

    private fun initClickListener() {

        if (DebugFlags.isDebug) Log.e(TAG, "initClickListener")

        // Each tap builds a new handler with its own code and no argument.
        binding!!.buttonLogout.setOnClickListener { AccountClickHandler(this, 0).invoke(null) }

        binding!!.textviewAccountEmail.setOnClickListener {
            AccountClickHandler(this, 1).invoke(null)
        }

        binding!!.textviewAccountViewerName.setOnClickListener {
            // The viewer name opens the profile screen through the result launcher, so initUI runs
            // again when it closes.
            startChangeViewerActivity()
        }

        binding!!.layoutChangePassword.setOnClickListener {
            AccountClickHandler(this, 3).invoke(null)
        }

        binding!!.layoutChangePhoneNumber.setOnClickListener {
            AccountClickHandler(this, 4).invoke(null)
        }

        binding!!.layoutViewersManagement
            .setOnClickListener {
                AccountClickHandler(this, 5).invoke(null)
            }

        binding!!.layoutInfo.setOnClickListener { AccountClickHandler(this, 6).invoke(null) }

        binding!!.layoutMyCloud.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment
            // is destroyed before it ends.
            lifecycleScope.launch {
                requestMyCloudUrl()
            }
        }
    }

    fun showMessageDialog(
        message: String,
        confirmClickCallback: () -> Any?
    ) {
        MessageDialog(mainActivity).apply {
            messageText = message
            dialogType = 1
            editTextEnabled = false
            resultCallback = ErrorCallback {
                // The dialog is dismissed before the caller's callback runs.
                dismiss()
                confirmClickCallback()
            }
            show()
        }
    }

    fun startStartActivity() {
        if (DebugFlags.isDebug) {
            DebugLog.log(
                "::",
                TAG_SUB,
                "::",
                "$TAG_SUB => startStartActivity"
            )
        }

        val startIntent = Intent(mainActivity, StartActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(startIntent)
        mainActivity.finish()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    companion object {
        private const val TAG_SUB = "AccountFragment"
        /**
         * Wraps the class name in "::" on both sides, giving "::AccountFragment::".
         */
        const val TAG = "::$TAG_SUB::"
    }
}
