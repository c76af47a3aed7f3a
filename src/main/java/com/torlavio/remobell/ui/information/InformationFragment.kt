/*
 * Shows an information screen with the app version and a server or user label, the phone model and
 * OS release, and two tappable rows, and keeps a registered-devices adapter refreshed from
 * HomeViewModel's device list. The host is cast to MainActivity on attach, the view models and
 * binding are created in onCreateView, and observers are wired in onViewCreated. All labels,
 * requests and click handlers are set up again in onResume, so they are redone each time the
 * screen returns to the foreground. The companion helpers take the fragment itself so they can use
 * its host activity and result launcher.
 */
package com.torlavio.remobell.ui.information

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.InformationRegDevicesAdapter
import databinding.FragmentInformationBinding
import app.device.HomeViewModel
import app.infodetail.DeviceClickListener
import app.information.InformationViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.prefs.DebouncedClickListener
import app.prefs.ErrorCallback
import app.prefs.MessageDialog
import androidx.lifecycle.ViewModelProvider as ViewModelResolver

class InformationFragment : Fragment() {

    lateinit var mainActivity: MainActivity


    lateinit var informationAdapter: InformationRegDevicesAdapter
    private val viewModelFactory = MyViewModelFactory()
    lateinit var viewModel: InformationViewModel
    private lateinit var deviceViewModel: HomeViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding!! reads in onResume
     * rely on the view existing whenever the fragment is resumed.
     */
    var binding: FragmentInformationBinding? = null

    var selectedCamId: String = ""
    var selectedModel: String = ""


    override fun onAttach(context: Context) {
        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "onAttach")}
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity; every later use of mainActivity depends on this assignment.
        mainActivity = context as MainActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "onCreate")}
        // Passing the fragment as owner makes the dispatcher enable the callback only while the
        // fragment is started and drop it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    /**
     * Property initializers run at construction, so this object already exists when onCreate
     * registers it even though it is declared later.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainActivity.startOnBackFromInformationFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (DebugFlags.enabled) {
            Log.e("::InformationFragment::", "onCreateView")
        }

        // Both view models are scoped to this fragment, so they outlive configuration changes but
        // not the fragment itself.
        viewModel = ViewModelResolver(this, viewModelFactory).get(InformationViewModel::class.java)
        deviceViewModel = ViewModelResolver(this, viewModelFactory).get(HomeViewModel::class.java)

        binding = FragmentInformationBinding.inflate(inflater, container, false)
        // A new adapter is made for each view; the deviceListResult observer notifies whichever
        // adapter is current.
        informationAdapter = InformationRegDevicesAdapter()
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "onViewCreated")}

        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "initViewModel")}
        // Observing with viewLifecycleOwner removes these observers at onDestroyView, so a
        // recreated view does not stack duplicate observers.
        viewModel.messageResult.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
        deviceViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (DebugFlags.enabled) {Log.e("::InformationFragment::", "loading: " + isLoading)}
        }
        deviceViewModel.deviceListResult.observe(viewLifecycleOwner) { _ ->
            informationAdapter.notifyDataSetChanged()
        }
        // Here a null or empty value means no error, and anything else is shown as a toast.
        viewModel.serviceUrlResult.observe(viewLifecycleOwner) { errorMessage ->
            if (!errorMessage.isNullOrEmpty()) {
                Toast.makeText(mainActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "onStart")}
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }


    override fun onResume() {
        super.onResume()
        AppLog.log("InformationFragment", "onResume")
        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "getServiceUrl")}
        viewModel.refresh()
        // The coroutine runs in the view model's scope, so leaving the screen does not cancel the
        // service URL request.
        viewModel.viewModelScope.launch {
            val launchResult = async { viewModel.launchServiceUrl() }
            launchResult.await()
        }

        AppLog.log("InformationFragment", "initUI")
        val app = MyApplication.instance
        val appInstance = AppContextHolder.get()
        AppLog.log("InformationFragment", "getDeviceList")
        // Throws ClassCastException if the application class is not MyApplication; the stored
        // session id comes from its prefs.
        val applicationCtx = mainActivity.getApplicationContext() as MyApplication
        val sessionId = applicationCtx.prefs.getPrefKey()
        // The session id is a credential, so only its presence is logged
        AppLog.log("InformationFragment", "sessionId: " + (if (sessionId.isNullOrEmpty()) "(empty)" else "(set)"))
        viewModel.refresh()
        deviceViewModel.fetchStreamUrl(sessionId, "all")
        run {
            // The server name is used as the label only when it starts with DEV, ignoring case;
            // otherwise memNo is used, or loginId when memNo is empty. For example, with an empty
            // memNo and loginId "abc" the label becomes " (abc)", and with both empty it becomes "
            // ()".
            val serverName = MyApplication.serverNameFromUrl(AppContextHolder.get().resolveServerType())
            val pref = appInstance.prefs
            var displayName = serverName
            var nameOrId = pref.memNo
            // Outside the development server the member number (or login id) is shown instead of the server name
            if (!serverName.startsWith("DEV", true)) {
                if (nameOrId.isEmpty()) { nameOrId = pref.loginId }
                displayName = nameOrId
            }
            val serviceAndUser = " (" + displayName + ")"

            var versionName: String = ""

            // If the package lookup throws NameNotFoundException, versionName stays empty and the
            // title shows only the label and the server or user part.
            try {
                val manager: PackageManager = mainActivity.getPackageManager()
                val info: PackageInfo = manager.getPackageInfo(mainActivity.getPackageName(), 0)
                versionName = info.versionName!!
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            val title: String = requireContext().getString(R.string.information_current_version) + " " + versionName + serviceAndUser
            binding!!.textCurrentVersion.text = title
        }

        run {
            val model: String = Build.MODEL
            binding!!.textPhoneModel.text = model
            val release: String = Build.VERSION.RELEASE
            binding!!.textOsVersion.text = release
            val info: String = "model:" + model + " / os version:" + release
            if (DebugFlags.enabled) {Log.e("::InformationFragment::", info)}
        }

        if (DebugFlags.enabled) {Log.e("::InformationFragment::", "initClickListener")}
        // The listener is rebuilt on every resume and holds this fragment, which it can pass to
        // the companion helpers.
        informationAdapter.clickListener = DeviceClickListener(this)

        val layoutHelp: View = binding!!.layoutHelp
        val helpClickListener = DebouncedClickListener()
        // Both rows use a DebouncedClickListener with interval 500, and their handlers only log
        // when debug flags are on.
        helpClickListener.interval = 500
        helpClickListener.onSingleClick = {
            if (DebugFlags.enabled) {Log.e("::InformationFragment::", "onClickHelp")}
        }
        layoutHelp.setOnClickListener(helpClickListener)

        val layoutLegal: View = binding!!.layoutLegal
        val legalClickListener = DebouncedClickListener()
        legalClickListener.interval = 500
        legalClickListener.onSingleClick = {
            if (DebugFlags.enabled) {Log.e("::InformationFragment::", "onClickLegal")}
        }
        layoutLegal.setOnClickListener(legalClickListener)
    }


    /**
     * The activity result launcher must be registered before the fragment is created, which this
     * property initializer satisfies; the empty callback means any result is ignored.
     */
    private val startDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    companion object {

        /**
         * The device data travels inside a nested Bundle under "bundle_device_data" as the
         * parcelable "device_data", which may be null, and the camera id and model go under
         * "cam_id" and "select_model". This needs an attached fragment, because mainActivity is
         * only set in onAttach.
         */
        @JvmStatic fun startDetailActivity(captureFragment: InformationFragment, data: HomeListInfo?, camId: String?, model: String?) {
            if (DebugFlags.enabled) {Log.e("::InformationFragment::", "startInformationDetailActivity")}
            val mainActivity = captureFragment.mainActivity
            val intent = Intent(mainActivity, InformationDetailActivity::class.java)
            intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
            val bundle = Bundle()
            bundle.putParcelable("device_data", data)
            intent.putExtra("bundle_device_data", bundle)
            intent.putExtra("cam_id", camId)
            intent.putExtra("select_model", model)
            captureFragment.startDetailLauncher.launch(intent)
        }

        /**
         * The dialog is created on the host activity; its result callback dismisses the dialog
         * first and then runs the callback, ignoring the callback's return value.
         */
        fun showConfirmDialog(captureFragment: InformationFragment, message: String, callback: () -> Any?) {
            val activity = captureFragment.mainActivity
            val dialog: MessageDialog = MessageDialog(activity)
            dialog.messageText = message
            dialog.dialogType = 1
            dialog.editTextEnabled = false
            dialog.resultCallback = ErrorCallback {
                dialog.dismiss()
                callback()
            }
            dialog.show()
        }
    }
}
