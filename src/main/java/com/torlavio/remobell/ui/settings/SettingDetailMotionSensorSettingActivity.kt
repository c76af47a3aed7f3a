/*
 * Hosts the motion sensor settings screen and converts between a PirParams object and the single
 * Long register value its fields pack into. onCreate binds the layout, registers the back-press
 * callback and wires three observers, each wrapping a MotionSensorResultHandler built with this
 * activity and an index of 0, 1 or 2. Every onResume raises the device view model's loading flag
 * and calls fetchStreamUrl with the stored session key. encodePirParams and decodePirParams mirror
 * each other field for field, so any field value that fits its bit width survives a round trip.
 */
package com.torlavio.remobell.ui.settings

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.chime.SettingsViewModel
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.PirParams
import com.torlavio.remobell.my.MyViewModelFactory
import app.databinding.MotionSensorSettingBaseBinding
import app.build.AppLog
import app.build.DebugFlags
import app.device.HomeViewModel
import app.prefs.MessageDialog
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.handlers.AppUtils
import LogUtil.DebugLog
import app.motionsensor.MotionSensorResultHandler
import app.motionsensor.BackPressCallback
import androidx.lifecycle.ViewModelProvider

class SettingDetailMotionSensorSettingActivity : AppCompatActivity() {

    lateinit var deviceViewModel: HomeViewModel
    /**
     * Shared by both ViewModelProvider calls in initViewModel.
     */
    val viewModelFactory = MyViewModelFactory()
    lateinit var viewModel: SettingsViewModel
    lateinit var binding: MotionSensorSettingBaseBinding
    lateinit var pir2Params: PirParams
    lateinit var pirParams: PirParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this, R.layout.activity_setting_detail_motion_sensor_setting
            )

        // deviceListener is a property initializer, so it already exists here although it is
        // declared further down.
        onBackPressedDispatcher.addCallback(this, deviceListener)

        // Assigns viewModel and deviceViewModel before onResume, which reads deviceViewModel.
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled)
            DebugLog.log("::", "SettingDetailMotionSensorSettingActivity", "::", "onStart")
    }

    fun finishOnBack() {
        if (DebugFlags.enabled) DebugLog.log(
            "::",
            "SettingDetailMotionSensorSettingActivity",
            "::",
            "SettingDetailMotionSensorSettingActivity::startOnBack()"
        )
        finish()
    }
    /**
     * This BackPressCallback is imported from app.motionsensor and takes the activity first; it is
     * a different class from the one with the same name in app.backpress.
     */
    val deviceListener = BackPressCallback(
        this,
        0
    )

    override fun onResume() {
        super.onResume()
        AppLog.log("SettingDetailMotionSensorSettingActivity", "onResume")
        AppLog.log(
            "SettingDetailMotionSensorSettingActivity",
            "getDeviceList"
        )
        val sessionId =
            (applicationContext as MyApplication).prefs.prefKey
        // The session id itself is kept out of the log.
        AppUtils.logTwo(
            "[SettingsActivity]sessionIdPref: ",
            "<hidden>",
            "SettingDetailMotionSensorSettingActivity"
        )
        // The loading flag is raised before the fetch starts, on every resume.
        deviceViewModel.loading.value = true
        deviceViewModel.fetchStreamUrl(sessionId, "all")
    }

    private fun initViewModel() {
        if (DebugFlags.enabled) Log.e(
            "::SettingDetailMotionSensorSettingActivity::",
            "initViewModel"
        )

        // Both view models are scoped to this activity through the same factory and survive
        // configuration changes.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(
                SettingsViewModel::class.java
            )
        deviceViewModel =
            ViewModelProvider(this, viewModelFactory).get(
                HomeViewModel::class.java
            )

        // The index tells the three handlers apart: 0 for settingsResult, 1 for rssiResult and 2
        // for updateResult.
        viewModel.settingsResult.observe(
            this,
            ObserverWrapper(
                26,
                MotionSensorResultHandler(
                    this,
                    0
                )
            )
        )
        deviceViewModel.rssiResult.observe(
            this,
            ObserverWrapper(
                26,
                MotionSensorResultHandler(
                    this,
                    1
                )
            )
        )
        viewModel.updateResult.observe(
            this,
            ObserverWrapper(
                26,
                MotionSensorResultHandler(
                    this,
                    2
                )
            )
        )
    }

    companion object {
        // Packs the PIR fields into one register value, onOff in bit 31 down to pulseDetecModule in bit 0.
        fun encodePirParams(pirParams: PirParams): Long {
            // Fields are strings parsed with toInt or toLong, so a non-numeric field throws
            // NumberFormatException. Values are added without masking, so each one must fit its
            // width or it carries into the field above. Layout from bit 0: pulseDetecModule 0,
            // factParam2 1, hiPassFilter 2, factParam1 3-4, filterSource 5-6, opModules 7-8,
            // windowTime 9-10, pulseCount 11-12, blindTime 13-16, threshold 17-24, reserved 25-30,
            // onOff 31.
            var encoded: Long = pirParams.onOff.toInt().toLong()
            // Each shift makes room for the next field's width, and the shifts add up to 31 bits.
            // Working in Long keeps onOff at bit 31 positive instead of setting the Int sign bit.
            encoded = encoded shl 6
            encoded += pirParams.reserved.toInt()
            encoded = encoded shl 8
            // Example: with onOff "1", threshold "10" and every other field "0", the result is
            // 2147483648 + 10·131072 = 2148794368.
            encoded += pirParams.threshold.toInt()
            encoded = encoded shl 4
            encoded += pirParams.blindTime.toLong()
            encoded = encoded shl 2
            encoded += pirParams.pulseCount.toLong()
            encoded = encoded shl 2
            encoded += pirParams.windowTime.toLong()
            encoded = encoded shl 2
            encoded += pirParams.opModules.toLong()
            encoded = encoded shl 2
            encoded += pirParams.filterSource.toLong()
            encoded = encoded shl 2
            encoded += pirParams.factParam1.toLong()
            encoded = encoded shl 1
            encoded += pirParams.hiPassFilter.toLong()
            encoded = encoded shl 1
            encoded += pirParams.factParam2.toLong()
            encoded = encoded shl 1
            // The last field takes bit 0 with no shift after it.
            encoded += pirParams.pulseDetecModule.toLong()
            return encoded
        }

        // Splits a register value into the PIR fields, lowest bits first.
        fun decodePirParams(encoded: Long): PirParams {
            // Reads fields from the lowest bits upward, the reverse of the encode order, masking
            // each field's width and then shifting it away so the next field starts at bit 0.
            var decoded: Long = encoded
            // Every field is assigned below, as a decimal string.
            val pirParams = PirParams()

            //1
            pirParams.pulseDetecModule = (decoded and 1).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "pulseDetecModule:" + pirParams.pulseDetecModule
            )
            decoded = decoded shr 1

            //2
            pirParams.factParam2 = (decoded and 1).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "factParams2:" + pirParams.factParam2
            )
            decoded = decoded shr 1

            //3
            pirParams.hiPassFilter = (decoded and 1).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "hiPassFilter:" + pirParams.hiPassFilter
            )
            decoded = decoded shr 1

            //4
            pirParams.factParam1 = (decoded and 3).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "factParam1:" + pirParams.factParam1
            )
            // factParam1 took bits 3-4 with mask 3, so two bits are dropped before filterSource.
            decoded = decoded shr 2

            //5
            pirParams.filterSource = (decoded and 3).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "filterSource:" + pirParams.filterSource
            )
            decoded = decoded shr 2

            //6
            pirParams.opModules = (decoded and 3).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "opModules:" + pirParams.opModules
            )
            decoded = decoded shr 2

            //7
            pirParams.windowTime = (decoded and 3).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "windowTime:" + pirParams.windowTime
            )
            decoded = decoded shr 2

            //8
            pirParams.pulseCount = (decoded and 3).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "pulseCount:" + pirParams.pulseCount
            )
            decoded = decoded shr 2

            //9
            pirParams.blindTime = (decoded and 15).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "blindTime:" + pirParams.blindTime
            )
            // blindTime took four bits, 13-16, with mask 15.
            decoded = decoded shr 4

            //10
            pirParams.threshold = (decoded and 255).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "threshold:" + pirParams.threshold
            )
            // threshold took eight bits, 17-24, with mask 255; decoding 2148794368 gives threshold
            // "10" here.
            decoded = decoded shr 8

            //11
            pirParams.reserved = (decoded and 63).toInt().toString()
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "reserved:" + pirParams.reserved
            )
            // reserved took six bits, 25-30, with mask 63, which leaves onOff at bit 0.
            decoded = decoded shr 6

            //12
            pirParams.onOff = (decoded and 1).toInt().toString()
            // onOff is masked to one bit, so any bits above bit 31 of the input are ignored.
            AppLog.log(
                "SettingDetailMotionSensorSettingActivity",
                "onOff:" + pirParams.onOff
            )

            return pirParams
        }

        /**
         * Lives in the companion, so the caller passes the activity that hosts the dialog.
         * confirmAction may be null and goes unchanged to DialogLeftClickHandler.
         */
        fun showConfirmDialog(
            activity: SettingDetailMotionSensorSettingActivity,
            message: String,
            confirmAction: (Function0<*>)?
        ) {
            val alertDialog = MessageDialog(
                activity
            )
            alertDialog.messageText = message
            alertDialog.dialogType = 1
            alertDialog.editTextEnabled = false
            alertDialog.resultCallback =
                DialogLeftClickHandler(
                    alertDialog,
                    confirmAction,
                    13
                )
            alertDialog.show()
        }
    }
}
