/*
 * Shows five motion-zone toggle buttons and converts between their selected state and the device's
 * motion zone setting string. updateSwitchStates turns a string of "0"/"1" digits into each
 * button's selection and on/off label. onMotionZoneClick flips a tapped view's selection and
 * label. saveMotionZoneSettings reads the selections back into a mask-plus-state string and, only
 * when remoBellS is set, posts it as a settings update. onCreate binds the layout and creates both
 * view models and their observers; onResume then resets the settings view model, requests device
 * data and wires the click listeners, so the buttons' isSelected flags are the state all methods
 * share.
 */
package com.torlavio.remobell.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.chime.SettingsViewModel
import app.databinding.MotionZoneBaseBinding
import app.device.HomeViewModel
import app.event.action.DialogCancelClickHandler
import app.event.action.ObserverWrapper
import app.motionsensor.BackPressCallback
import app.motionsensor.MotionZoneClickListener
import app.motionsensor.MotionZoneLiveDataObserver
import app.prefs.MessageDialog
import api.model.ReqSettingUpdateInfo
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.build.AppLog
import app.build.DebugFlags

class SettingDetailMotionZoneActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; every method that touches a button needs onCreate to have run first.
     */
    lateinit var binding: MotionZoneBaseBinding
    /**
     * Assigned in initViewModel from onCreate; onResume and saveMotionZoneSettings rely on that
     * order.
     */
    lateinit var settingsViewModel: SettingsViewModel
    lateinit var deviceViewModel: HomeViewModel
    /**
     * While this is null, saveMotionZoneSettings builds the string but sends nothing.
     */
    var remoBellS: HomeListInfo.RemoBellS? = null
    private val viewModelFactory = MyViewModelFactory()
    private val backPressCallback = BackPressCallback(this, 1)

    /**
     * Position i of bellState drives one button: 0 to buttonMotionZone1, 1 to 2, 2 to 3, 3 to 4, 4
     * to buttonMotionZone0. For example "10110" gives zone1 on, zone2 off, zone3 on, zone4 on,
     * zone0 off.
     */
    fun updateSwitchStates(bellState: String) {
        // LinkedHashMap keeps keys in insertion order, so the debug log lists the characters by
        // position.
        val map: MutableMap<Int, String> = LinkedHashMap()

        // chunked 함수 이용해서 bellState를 1자씩 분리해서 리스트로 생성
        for (i in bellState.indices) {
            val chunked = bellState.chunked(1)
            if (DebugFlags.isDebug) {
                Log.e("::SettingDetailMotionZoneActivity::", "chunked: ${bellState.chunked(1)[i]}")
            }
            map[i] = chunked[i]
        }
        if (DebugFlags.isDebug) {
            Log.e("::SettingDetailMotionZoneActivity::", "map: $map")
        }

        // Each when has no else: a character other than "0"/"1", or a missing key (map[i] is null
        // when bellState is shorter than five), leaves that button as it was. Characters after
        // index 4 are stored but never read.
        when (map[0]) {
            "0" -> {
                binding.buttonMotionZone1.isSelected = false
                binding.buttonMotionZone1.text = resources.getString(R.string.off)
            }
            "1" -> {
                binding.buttonMotionZone1.isSelected = true
                binding.buttonMotionZone1.text = resources.getString(R.string.on)
            }
        }
        when (map[1]) {
            "0" -> {
                binding.buttonMotionZone2.isSelected = false
                binding.buttonMotionZone2.text = resources.getString(R.string.off)
            }
            "1" -> {
                binding.buttonMotionZone2.isSelected = true
                binding.buttonMotionZone2.text = resources.getString(R.string.on)
            }
        }
        when (map[2]) {
            "0" -> {
                binding.buttonMotionZone3.isSelected = false
                binding.buttonMotionZone3.text = resources.getString(R.string.off)
            }
            "1" -> {
                binding.buttonMotionZone3.isSelected = true
                binding.buttonMotionZone3.text = resources.getString(R.string.on)
            }
        }
        when (map[3]) {
            "0" -> {
                binding.buttonMotionZone4.isSelected = false
                binding.buttonMotionZone4.text = resources.getString(R.string.off)
            }
            "1" -> {
                binding.buttonMotionZone4.isSelected = true
                binding.buttonMotionZone4.text = resources.getString(R.string.on)
            }
        }
        when (map[4]) {
            "0" -> {
                binding.buttonMotionZone0.isSelected = false
                binding.buttonMotionZone0.text = resources.getString(R.string.off)
            }
            "1" -> {
                binding.buttonMotionZone0.isSelected = true
                binding.buttonMotionZone0.text = resources.getString(R.string.on)
            }
        }
    }

    /**
     * Builds the motion zone string (zone masks + "2" + zone states) from the
     * selected buttons and sends it with the other attributes unchanged.
     */
    fun saveMotionZoneSettings() {
        if (DebugFlags.isDebug) {
            Log.e("::SettingDetailMotionZoneActivity::", "SettingDetailMotionZoneActivity::startOnBack()")
        }

        // These five selection flags, plus the attributes of remoBellS, are the only inputs to the
        // string built below.
        val status1: Boolean = binding.buttonMotionZone1.isSelected
        val status2: Boolean = binding.buttonMotionZone2.isSelected
        val status3: Boolean = binding.buttonMotionZone3.isSelected
        val status4: Boolean = binding.buttonMotionZone4.isSelected
        val status0: Boolean = binding.buttonMotionZone0.isSelected

        // Full and empty blocks; zones 1 and 2 each pick one of these, and case0 is also the block
        // when zones 3, 4 and 0 are all off.
        val case1 = "003FFFFF"
        val case0 = "00000000"
        var motionZoneState = ""
        var motionZoneMask = ""

        // Digits in these names are zone3, zone4, zone0 in that order, matching the branches below
        // (status3, status0, status4 true gives "101"? no: status3 and status0 true with status4
        // false gives "101").
        val case111 = "003FFFFF"// for case 111
        val case101 = "003FFF80"// for case 101
        val case110 = "003F807F"// for case 110
        val case100 = "003F8000"// for case 100
        val case011 = "00007FFF"// for case 011
        val case001 = "00007F80"// for case 001
        val case010 = "0000007F"// for case 010

        // each mask is repeated this many times
        val activeMask = 6

        var zone12State = ""
        var zone34Mask = ""
        var zone56Mask = ""
        var zone56State = ""

        // Zone 1 alone fills zone34Mask and sets the first state digit.
        if (status1) {
            for (i in 0 until activeMask) {
                zone34Mask += case1
            }
            zone12State += "1"
        } else {
            for (i in 0 until activeMask) {
                zone34Mask += case0
            }
            zone12State += "0"
        }
        // Zone 2 puts the first six blocks into zone56Mask and sets the second digit; the zone
        // 3/4/0 group appends six more blocks to the same variable.
        if (status2) {
            for (i in 0 until activeMask) {
                zone56Mask += case1
            }
            zone12State += "1"
        } else {
            for (i in 0 until activeMask) {
                zone56Mask += case0
            }
            zone12State += "0"
        }
        // Nested branches cover all eight combinations of zones 3, 4 and 0, each appending one
        // three-digit state and six copies of one mask block.
        if (status3) {
            if (status0) {
                if (status4) {
                    zone56State += "111"
                    for (i in 0 until activeMask) {
                        zone56Mask += case111
                    }
                } else {
                    zone56State += "101"
                    for (i in 0 until activeMask) {
                        zone56Mask += case101
                    }
                }
            } else {
                if (status4) {
                    zone56State += "110"
                    for (i in 0 until activeMask) {
                        zone56Mask += case110
                    }
                } else {
                    zone56State += "100"
                    for (i in 0 until activeMask) {
                        zone56Mask += case100
                    }
                }
            }
        } else {
            if (status0) {
                if (status4) {
                    zone56State += "011"
                    for (i in 0 until activeMask) {
                        zone56Mask += case011
                    }
                } else {
                    zone56State += "001"
                    for (i in 0 until activeMask) {
                        zone56Mask += case001
                    }
                }
            } else {
                if (status4) {
                    zone56State += "010"
                    for (i in 0 until activeMask) {
                        zone56Mask += case010
                    }
                } else {
                    // The all-off case reuses case0 rather than a separate case000 value.
                    zone56State += "000"
                    for (i in 0 until activeMask) {
                        zone56Mask += case0
                    }
                }
            }
        }

        // State digits end up ordered zone1, zone2, zone3, zone4, zone0, the same order
        // updateSwitchStates reads; masks are zone34Mask then zone56Mask.
        motionZoneState += zone12State
        motionZoneMask += zone34Mask
        motionZoneMask += zone56Mask
        motionZoneState += zone56State

        if (DebugFlags.isDebug) {
            Log.e("::SettingDetailMotionZoneActivity::", "motionZoneState: $motionZoneState")
        }

        // Each block is 8 characters times 6, three blocks make 144 characters, then "2" and 5
        // digits for 150 in total. Example: zones 1, 3, 4 on gives "003FFFFF"×6 + "00000000"×6 +
        // "003F807F"×6 + "2" + "10110".
        motionZoneState = motionZoneMask + "2" + motionZoneState

        remoBellS?.let { s ->
            val originalAttr: BellSAttr = s.attrs
            // Positional constructor: every argument is copied from the current attributes except
            // the seventh, which takes motionZoneState, so the order must match BellSAttr's
            // parameters.
            val updatedAttrs = BellSAttr(
                originalAttr.alert,
                originalAttr.chime,
                originalAttr.chimeduration,
                originalAttr.debug,
                originalAttr.detect,
                originalAttr.mode,
                motionZoneState,
                originalAttr.nightend,
                originalAttr.nightlevel,
                originalAttr.nightmode,
                originalAttr.nightstart,
                originalAttr.profile,
                originalAttr.sensor,
                originalAttr.sensornight,
                originalAttr.wdrmode
            )

            // The string returned by describe() is what goes into the request, not the BellSAttr
            // object.
            val updateJsonAttr: String = updatedAttrs.describe()
            if (DebugFlags.isDebug) {
                Log.e("::SettingDetailMotionZoneActivity::", "[Motion Zone] update_remoBell_S_attr: $updateJsonAttr}")
            }

            // Device id, saveToCloud and pushNoti are carried over unchanged; only the attribute
            // string differs from the current settings.
            val deviceInfo = ReqSettingUpdateInfo(
                s.deviceInfo.deviceId,
                updateJsonAttr,
                s.saveToCloud,
                s.pushNoti
            )
            val myApplication = this.applicationContext as MyApplication
            // The stored prefKey is passed as the base URL for the update call, as in onResume.
            val baseUrl: String = myApplication.prefs.prefKey
            settingsViewModel.reset()
            settingsViewModel.updateSettings(baseUrl, deviceInfo)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * onConfirm is not called here; it is handed, with the dialog and 16, to the
         * DialogCancelClickHandler set as the dialog's result callback.
         */
        fun showConfirmDialog(activity: SettingDetailMotionZoneActivity, title: String, onConfirm: Function0<*>) {
            val dialog = MessageDialog(activity)
            dialog.messageText = title
            dialog.dialogType = 1
            dialog.editTextEnabled = false
            dialog.resultCallback = DialogCancelClickHandler(dialog, onConfirm, 16)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 레이아웃 바인딩
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_setting_detail_motion_zone
        )

        // attach OnBackPressedCallback to the dispatcher
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Must run before onResume, which calls both view models.
        initViewModel()
    }

    private fun initViewModel() {
        if (DebugFlags.isDebug) {
            Log.e("::SettingDetailMotionZoneActivity::", "initViewModel")
        }
        settingsViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
        deviceViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        // The three observers differ only in the index given to MotionZoneLiveDataObserver (0, 1,
        // 2). They are bound to this activity's lifecycle, so they stop receiving once it is
        // destroyed.
        settingsViewModel.settingsResult.observe(this, ObserverWrapper(27, MotionZoneLiveDataObserver(this, 0)))

        deviceViewModel.rssiResult.observe(this, ObserverWrapper(27, MotionZoneLiveDataObserver(this, 1)))

        settingsViewModel.saveResult.observe(this, ObserverWrapper(27, MotionZoneLiveDataObserver(this, 2)))
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.isDebug) {
            Log.e("::${javaClass.simpleName}::", "onResume")
        }

        if (DebugFlags.isDebug) {
            Log.e("::SettingDetailMotionZoneActivity::", "getDeviceList")
        }
        // Runs on every resume, so returning to the screen requests device data again.
        val baseUrl: String = (applicationContext as MyApplication).prefs.prefKey
        settingsViewModel.reset()
        deviceViewModel.fetchStreamUrl(baseUrl, "all")

        // Listeners are set again on every resume, replacing the earlier ones: index 0 is the back
        // arrow, 1 to 5 the zone buttons, 6 and 7 the two text views.
        binding.buttonArrowBack.setOnClickListener(MotionZoneClickListener(this, 0))
        binding.buttonMotionZone1.setOnClickListener(MotionZoneClickListener(this, 1))
        binding.buttonMotionZone2.setOnClickListener(MotionZoneClickListener(this, 2))
        binding.buttonMotionZone3.setOnClickListener(MotionZoneClickListener(this, 3))
        binding.buttonMotionZone4.setOnClickListener(MotionZoneClickListener(this, 4))
        binding.buttonMotionZone0.setOnClickListener(MotionZoneClickListener(this, 5))
        binding.textViewMotionZone.setOnClickListener(MotionZoneClickListener(this, 6))
        binding.textViewSelectAll.setOnClickListener(MotionZoneClickListener(this, 7))
    }

    override fun onStart() {
        super.onStart()
        if (DebugFlags.isDebug) {
            Log.e("::${javaClass.simpleName}::", "onStart")
        }
    }

    /**
     * The label depends on the selection before the toggle: an unselected view gets "on". Ids map
     * with an offset, motion_zone_0 to buttonMotionZone1 through motion_zone_4 to
     * buttonMotionZone0, and the label is written to that bound button. A view with any other id
     * is toggled without a label change. Example: an unselected motion_zone_2 view sets
     * buttonMotionZone3 to "on" and becomes selected.
     */
    fun onMotionZoneClick(v: View) {
        AppLog.log("SettingDetailMotionZoneActivity", "[motionZoneClick:Before] view.isSelected: ${v.isSelected}")
        if (!v.isSelected) {
            when (v.id) {
                R.id.motion_zone_0 -> binding.buttonMotionZone1.text = resources.getString(R.string.on)
                R.id.motion_zone_1 -> binding.buttonMotionZone2.text = resources.getString(R.string.on)
                R.id.motion_zone_2 -> binding.buttonMotionZone3.text = resources.getString(R.string.on)
                R.id.motion_zone_3 -> binding.buttonMotionZone4.text = resources.getString(R.string.on)
                R.id.motion_zone_4 -> binding.buttonMotionZone0.text = resources.getString(R.string.on)
            }
        } else {
            when (v.id) {
                R.id.motion_zone_0 -> binding.buttonMotionZone1.text = resources.getString(R.string.off)
                R.id.motion_zone_1 -> binding.buttonMotionZone2.text = resources.getString(R.string.off)
                R.id.motion_zone_2 -> binding.buttonMotionZone3.text = resources.getString(R.string.off)
                R.id.motion_zone_3 -> binding.buttonMotionZone4.text = resources.getString(R.string.off)
                R.id.motion_zone_4 -> binding.buttonMotionZone0.text = resources.getString(R.string.off)
            }
        }
        // Flipping after the label branches keeps them reading the old state; moving it earlier
        // would invert every label.
        v.isSelected = !v.isSelected
        AppLog.log("SettingDetailMotionZoneActivity", "[motionZoneClick:After] view.isSelected: ${v.isSelected}")
    }

}
