/*
 * Shows the home tab inside MainActivity, sharing MainActivity's HomeViewModel and LiveViewModel
 * by taking both from the activity's ViewModelProvider. onViewCreated sets up the device list and
 * a horizontal banner list that snaps to one banner at a time. It then hands each view-model value
 * to HomeFragmentCallback with a numeric selector and asks for the banner notices. The companion's
 * functions open the screens reached from the device buttons and start the live-view request
 * chain, whose later steps arrive through those observers. The error flags and the retry counter
 * are public, so the callbacks in app/home can read and reset them.
 */
package com.torlavio.remobell.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeFragmentBinding
import app.device.HomeViewModel
import app.home.HomeDeviceClickHandler
import app.home.HomeFragmentCallback
import app.home.TabBackPressedCallback
import app.home.rssiRefreshTask
import app.home.updateBatteryInfo
import app.live.LiveViewModel
import app.prefs.MessageDialog
import app.prefs.ErrorCallback
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.DeviceInfoForEvent
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter
import com.torlavio.remobell.ui.event.EventHistoryActivity
import com.torlavio.remobell.ui.information.InformationDetailActivity
import com.torlavio.remobell.ui.registration.RegSelectModelActivity
import com.torlavio.remobell.ui.streaming.LivePlayerActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Home tab of MainActivity: the registered devices by model (battery and RSSI refreshed after each
 * list), the register-a-device entry when the list is empty, and the device buttons' screens.
 * Written from its layout fragment_home, its binding and its callbacks in app/home.
 */
class HomeFragment : Fragment() {

    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException.
     */
    lateinit var mainActivity: MainActivity
    /**
     * Null between onDestroyView and the next onCreateView; showDevices checks it before it
     * touches the list.
     */
    var binding: HomeFragmentBinding? = null
    private val viewModelFactory = MyViewModelFactory()
    lateinit var homeViewModel: HomeViewModel
    lateinit var liveViewModel: LiveViewModel
    lateinit var dataAdapter: RegDevicesAdapter
    lateinit var bannerAdapter: BannerListAdapter
    lateinit var playerActivity: Intent

    /**
     * apiErrorOccurred is cleared at the start of each battery refresh; retryCountRequestVod goes
     * back to 0 each time startLiveView runs.
     */
    val typeErrorState = AtomicBoolean(false)
    val apiErrorOccurred = AtomicBoolean(false)
    var retryCountRequestVod = 0
    var pendingRequestType = 0

    /**
     * Registered in onCreate with this fragment as lifecycle owner and removed again in onDetach.
     */
    private val backPressedCallback = TabBackPressedCallback(0, true)

    /**
     * Both launchers are registered while the fragment is constructed, as the Activity Result API
     * requires before the fragment is created; their results are not used.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val streamInfoResLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device list is requested by MainActivity on its own HomeViewModel, so this one is
        // taken from the activity.
        homeViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(HomeViewModel::class.java)
        // Shared with the shop tab, whose banner list shows the banners requested here.
        liveViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(LiveViewModel::class.java)
        playerActivity = Intent(mainActivity, LivePlayerActivity::class.java)
        // Tied to this fragment's lifecycle, so the dispatcher consults it only while the fragment
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataAdapter = RegDevicesAdapter()
        // Device row clicks go to HomeDeviceClickHandler, which holds this fragment and so can use
        // the companion's launch functions.
        dataAdapter.deviceSelector = HomeDeviceClickHandler(this)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding!!.recyclerView.adapter = dataAdapter
        // The ?. leaves layouts without button_device_add with no listener; a click goes to
        // HomeFragmentCallback selector 0.
        view.findViewById<View>(R.id.button_device_add)?.setOnClickListener { HomeFragmentCallback(this, 0).invoke(it) }
        // The banner list (images kept in the app's files by the banner request below).
        bannerAdapter = BannerListAdapter()
        bannerAdapter.onItemClick = { }
        view.findViewById<RecyclerView>(R.id.banner_recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = bannerAdapter
            // PagerSnapHelper makes the horizontal list settle on one whole banner after each
            // swipe.
            PagerSnapHelper().attachToRecyclerView(it)
        }

        // Observing with viewLifecycleOwner stops the observers with the view, so a recreated view
        // does not add a second set.
        val owner = viewLifecycleOwner
        // Selectors: 1 loading, 3 RSSI result, 4 VOD result, 5 can-be-streaming, 6 stream URL, 7
        // init config.
        liveViewModel.isLoading.observe(owner, Observer { HomeFragmentCallback(this, 1).invoke(it) })
        homeViewModel.rssiResult.observe(owner, Observer { HomeFragmentCallback(this, 3).invoke(it) })
        liveViewModel.result.observe(owner, Observer { HomeFragmentCallback(this, 4).invoke(it) })
        liveViewModel.canBeStreamingResult.observe(owner, Observer { HomeFragmentCallback(this, 5).invoke(it) })
        liveViewModel.streamUrlResult.observe(owner, Observer { HomeFragmentCallback(this, 6).invoke(it) })
        liveViewModel.initConfigResult.observe(owner, Observer { HomeFragmentCallback(this, 7).invoke(it) })
        // Banners are shown only when the pair's first is "success"; the list is copied because
        // ListAdapter ignores a resubmitted instance of the list it already holds.
        liveViewModel.bannerList.observe(owner, Observer { if (it.first == "success") bannerAdapter.submitList(ArrayList(it.second as List<*>)) })
        // Runs each time the view is created, so returning to the tab requests the banners again.
        requestNotice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the fragment holds no views after its view is gone.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    /** Requests the banner notices; the stored images are what the banner lists show. */
    fun requestNotice() {
        val prefs = (mainActivity.applicationContext as MyApplication).prefs
        liveViewModel.loadBannerInfo2(prefs.prefKey, "")
    }

    suspend fun getAllBatteryInfo(sessionId: String, devices: ArrayList<HomeListInfo?>) {
        // Cleared before updateBatteryInfo runs, so after this call the flag reflects only the
        // current refresh.
        apiErrorOccurred.set(false)
        @Suppress("UNCHECKED_CAST")
        updateBatteryInfo(sessionId, devices as ArrayList<HomeListInfo>)
    }

    suspend fun refreshRssiInfo(sessionId: String, devices: ArrayList<HomeListInfo>) {
        rssiRefreshTask(this, sessionId, devices)
    }

    /** Shows the refreshed list (battery and RSSI levels) on the main thread. */
    fun showDevices(handler: Handler, devices: ArrayList<HomeListInfo>) {
        // The copy gives the differ a new list instance even when devices was changed in place;
        // the null check drops the update if the view was destroyed before the post ran.
        handler.post { if (binding != null) dataAdapter.differ.submitList(ArrayList(devices)) }
    }

    /** True when the level lies in the "low:high" range, as on the information screen. */
    fun isRssiInRange(rssi: String, range: String): Boolean =
        rssi.isNotEmpty() && InformationDetailActivity.isRssiInRange(rssi, range)

    /** True when the battery level lies in the "low:high" range. */
    fun getBatteryLevelNum(level: String, range: String): Boolean =
        level.isNotEmpty() && InformationDetailActivity.isRssiInRange(level, range)

    fun showErrorDialog(message: String, action: () -> Any?) {
        // No dialog when the fragment is not attached; otherwise action runs through ErrorCallback
        // when the dialog returns its result.
        if (!isAdded) return
        val dialog = MessageDialog(mainActivity)
        dialog.messageText = message
        dialog.dialogType = 1
        dialog.resultCallback = ErrorCallback { action() }
        dialog.show()
    }

    fun showError(message: String, action: () -> Any?) = showErrorDialog(message, action)

    fun showMessage(message: String, action: () -> Any?) = showErrorDialog(message, action)

    companion object {

        fun openDeviceRegistration(fragment: HomeFragment) {
            fragment.activityLauncher.launch(Intent(fragment.mainActivity, RegSelectModelActivity::class.java))
        }

        fun openHistory(fragment: HomeFragment, model: String, info: DeviceInfoForEvent) {
            val intent = Intent(fragment.mainActivity, EventHistoryActivity::class.java)
            intent.putExtra("select_model", model)
            intent.putExtra("cam_id", info.camId)
            intent.putExtra("device_name", info.deviceName)
            intent.putExtra("region_name", info.regionName)
            intent.putExtra("gmt_offset", info.gmtOffset)
            intent.putExtra("remain_expire_time", info.remainExpireTime)
            intent.putExtra("trial_expire_time", info.trialExpireTime)
            intent.putExtra("event_save_day", info.saveDay)
            intent.putExtra("event_rolling_day", info.rollingDay)
            fragment.activityLauncher.launch(intent)
        }

        /** Live view: VOD check, then can-be-streaming, then the stream URL (HomeFragmentCallback 4-6). */
        fun startLiveView(fragment: HomeFragment, model: String, camId: String) {
            // Each new live view starts with no VOD retries counted; the can-be-streaming and
            // stream URL steps follow from the observers for selectors 4 to 6.
            fragment.retryCountRequestVod = 0
            val prefs = (fragment.mainActivity.applicationContext as MyApplication).prefs
            fragment.liveViewModel.requestVod(model, camId, prefs.prefKey)
        }

        fun requestCanBeStreaming(fragment: HomeFragment, model: String, camId: String) {
            val prefs = (fragment.mainActivity.applicationContext as MyApplication).prefs
            fragment.liveViewModel.requestCanStream(model, camId, prefs.countryCode, prefs.prefKey)
        }
    }
}
