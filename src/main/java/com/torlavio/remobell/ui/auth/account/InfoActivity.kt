/*
 * Shows app and phone information: the title line carries the installed version name and a server
 * label, and the status and subtitle lines carry the phone model and OS release. onCreate binds
 * the layout and wires two ViewModels. Their LiveData goes through FunctionDelegateObserver into
 * handlers that receive this activity. Every onResume requests the service URL, asks for all
 * stream URLs of the session, refills the text and reattaches the click listeners. The companion
 * helpers let those handlers open a message dialog or the device detail screen through this
 * activity's launcher.
 */
package com.torlavio.remobell.ui.auth.account

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.DevicesClickHandler
import app.account.DevicesResultHandler
import app.account.InfoActivityClickHandler
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import app.databinding.ListScreenBaseBinding
import LogUtil.DebugLog
import app.device.HomeViewModel
import app.event.action.ClickListener
import app.event.action.DialogCancelClickHandler
import app.handlers.AppUtils
import app.information.InformationViewModel
import app.information.ServiceUrlLauncher
import app.motionsensor.FunctionDelegateObserver
import app.prefs.DebouncedClickListener
import app.prefs.MessageDialog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.InformationRegDevicesAdapter
import com.torlavio.remobell.ui.information.InformationDetailActivity
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class InfoActivity : AppCompatActivity() {
    val viewModelFactory = MyViewModelFactory()
    var selectedCamId = ""
    var selectedModel = ""
    lateinit var viewModel: InformationViewModel
    lateinit var deviceViewModel: HomeViewModel
    lateinit var binding : ListScreenBaseBinding
    private var availableOss = CopyOnWriteArrayList<String>()
    lateinit var informationAdapter : InformationRegDevicesAdapter


    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires; the callback ignores whatever the
     * launched screen returns.
     */
    val activityLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { }


    companion object{
        const val DEFAULT_CODE = 0
        /**
         * Builds a non-editable dialog of type 1 (DEFAULT_CODE + 1), and the cancel handler is
         * handed both the dialog and cb.
         */
        fun showMessageDialog(activity : InfoActivity, message : String, cb : () -> Unit) {
            val dialog = MessageDialog(activity)
            dialog.messageText = message
            dialog.dialogType = DEFAULT_CODE + 1
            dialog.editTextEnabled = false
            dialog.resultCallback = DialogCancelClickHandler(dialog, cb, 26)
            dialog.show()
        }

        /**
         * The device object travels inside a nested Bundle under bundle_device_data rather than as
         * a direct extra, streamUrl is stored under cam_id and deviceId under select_model; the
         * launch goes through the given activity's activityLauncher.
         */
        fun startInformationDetailActivity(activity: InfoActivity, dev: HomeListInfo, streamUrl: String, deviceId: String) {
            if(DebugFlags.isDebug)Log.e("::InfoActivity::","startInformationDetailActivity")
            val intent = Intent(activity, InformationDetailActivity::class.java)
            intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
            val bundle = Bundle()
            bundle.putParcelable("device_data", dev)
            intent.putExtra("bundle_device_data", bundle)
            intent.putExtra("cam_id", streamUrl)
            intent.putExtra("select_model", deviceId)
            activity.activityLauncher.launch(intent)

        }
    }


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        if(DebugFlags.isDebug)DebugLog.log("::", "InfoActivity","::", "onCreate")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info)
        // Lets LiveData expressions in the layout update while this activity is active.
        binding.lifecycleOwner = this

        // Must run here, before onResume, because onResume reads the lateinit viewModel,
        // deviceViewModel and informationAdapter.
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[InformationViewModel::class.java]
        deviceViewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        informationAdapter = InformationRegDevicesAdapter()
        if(DebugFlags.isDebug)Log.e("::InfoActivity::","initViewModel")

        // Observers bound to this lifecycle are removed on destroy, so registering them once per
        // instance in onCreate avoids stacking extra observers; InfoActivityClickHandler 2, 3 and
        // 4 and DevicesResultHandler each receive this activity.
        viewModel.pageData.observe(this@InfoActivity,
            FunctionDelegateObserver(10, InfoActivityClickHandler(this, 2)))
        deviceViewModel.loading.observe(this@InfoActivity,
            FunctionDelegateObserver(10, InfoActivityClickHandler(this, 3)))
        deviceViewModel.rssiResult.observe(this@InfoActivity,
            FunctionDelegateObserver(10, DevicesResultHandler(this)))
        viewModel.statusData.observe(this@InfoActivity,
            FunctionDelegateObserver(10, InfoActivityClickHandler(this, 4)))
    }

    override fun onResume() {
        super.onResume()
        AppLog.log("InfoActivity", "onResume")
        if(DebugFlags.isDebug)Log.e("::InfoActivity::","getServiceUrl")
        viewModel.getServiceUrl()
        // ServiceUrlLauncher runs in viewModelScope, so it is cancelled only when the ViewModel is
        // cleared, not when the activity pauses.
        viewModel.viewModelScope.launch(block = ServiceUrlLauncher(viewModel))//service url 불러오기

        AppLog.log("InfoActivity", "initUI")
        val application = AppContextHolder.getApplication()

        AppLog.log("InfoActivity", "getDeviceList")
        // The session key from prefs is passed to getAllStreamUrl together with the filter all.
        val sessionId = (applicationContext as MyApplication).prefs.getPrefKey()
        AppUtils.logTwo("sessionId: ", sessionId, "InfoActivity")
        viewModel.getServiceUrl()
        deviceViewModel.getAllStreamUrl(sessionId, "all")//디바이스 전체 불러오기

        // Example: if the URL maps to DEV, the label stays DEV; otherwise, with serverFromHidden
        // empty, the label becomes serverFromCountry, and when serverFromHidden is set it wins.
        var serverType = MyApplication.getServerTypeByUrl(AppContextHolder.getApplication().serverUrl)
        val prefs = application.prefs
        val serverName = prefs.serverFromHidden
        // Outside the development server, show the stored server name instead
        if (!serverType.equals("DEV", ignoreCase = true)) {
            serverType = if (serverName.isEmpty()) prefs.serverFromCountry else serverName
        }
        val serverTypeStr = AppUtils.concatStrings(" (", serverType, ")")

        // A NameNotFoundException leaves the version text empty, so the title then shows only the
        // label and the server suffix.
        val currentVersionString: String = try {
            packageManager.getPackageInfo(packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        val currentVersionNameString = resources.getString(R.string.information_current_version)
        binding.titleText.text = currentVersionNameString + " " + currentVersionString + serverTypeStr

        val deviceModelStr = Build.MODEL
        binding.statusText.text = deviceModelStr

        val deviceVersionSdkStr = Build.VERSION.RELEASE
        binding.subtitleText.text = deviceVersionSdkStr

        val detailedInfoStr = "model:" + deviceModelStr + " / os version:" + deviceVersionSdkStr
        if(DebugFlags.isDebug)Log.e("::InfoActivity::",detailedInfoStr)

        if(DebugFlags.isDebug)Log.e("::InfoActivity::","initClickListener")
        // Listeners are reassigned on every resume; setOnClickListener replaces the previous one,
        // so they do not pile up.
        informationAdapter.clickListener = DevicesClickHandler(this)
        val layoutHelp = binding.headerLayout
        val helpClickAction = InfoActivityClickHandler(this, 0)
        // Help and legal taps reach InfoActivityClickHandler 0 and 1 only through
        // DebouncedClickListener, configured with a 500 ms interval.
        layoutHelp.setOnClickListener(DebouncedClickListener().apply {
            interval = 500L
            onClick = { helpClickAction(it) }
        })
        val layoutLegal = binding.footerLayout
        val legalClickAction = InfoActivityClickHandler(this, 1)
        layoutLegal.setOnClickListener(DebouncedClickListener().apply {
            interval = 500L
            onClick = { legalClickAction(it) }
        })
        val backButton = binding.backButton
        // Back uses the shared ClickListener with code 26, the same number given to the dialog's
        // cancel handler above.
        backButton.setOnClickListener(ClickListener(26, this))
    }

    override fun onStart() {
        super.onStart()
        if(DebugFlags.isDebug)DebugLog.log("::", "InfoActivity","::", "onStart")
    }
}
