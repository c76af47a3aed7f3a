/*
 * Handles radio-group selection for three screens: 0 is the home chime type screen, 1 is chime
 * sound selection, and any other value is the brightness region screen. Each branch casts the
 * stored activity to the screen it expects, so a type that does not match the activity throws
 * ClassCastException on the first selection. Type 0 only opens a confirmation dialog. Type 1 sends
 * a chime update through the view model's coroutine scope. The last branch changes the WDR mode,
 * toggles the region overlays and sends the full set of bell settings at once.
 */
package app.registration.callbacks

import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import api.model.ReqSettingChimeUpdateInfo
import api.model.ReqSettingUpdateInfo
import app.build.AppLog
import app.build.DebugFlags
import app.chime.chimeSettingUpdateJob
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.ChimeAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity
import com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity
import com.torlavio.remobell.ui.settings.SettingDetailBrightRegionSelectionActivity
import kotlinx.coroutines.launch

// type selects the screen this listener serves
class RadioCheckedListener(
    val activity: AppCompatActivity,
    val type: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        when (type) {
            0 -> {
                val activity = activity as RegHomeChimeTypeActivity
                when (id) {
                    R.id.chime_type_digital -> {
                        if (DebugFlags.enabled) Log.e("::RegHomeChimeTypeActivity::", "digital")
                        val message = activity.resources.getString(R.string.reg_in_home_doorbell_wii_broken)
                        // Digital passes 1 and mechanical passes 0 to RegChimeResetAction, which
                        // the dialog receives as its action. Both choices show the same message.
                        activity.showDoorbellCheckDialog(activity, message, RegChimeResetAction(activity, 1))
                    }
                    R.id.chime_type_mechanical -> {
                        if (DebugFlags.enabled) Log.e("::RegHomeChimeTypeActivity::", "mechanical")
                        val message = activity.resources.getString(R.string.reg_in_home_doorbell_wii_broken)
                        activity.showDoorbellCheckDialog(activity, message, RegChimeResetAction(activity, 0))
                    }
                    // None only logs; no dialog opens.
                    R.id.chime_type_none -> if (DebugFlags.enabled) Log.e(
                        "::RegHomeChimeTypeActivity::",
                        "none"
                    )
                }
            }
            1 -> {
                val activity = activity as SettingChimeDetailRadioButtonActivity
                AppLog.log("SettingChimeDetailRadioButtonActivity", "radioGroup ChangedListener")
                // This stays empty when the checked ID is not one of the four debug buttons, and
                // the empty value is still sent once initialized is true.
                var chimeId = ""
                when (id) {
                    R.id.debug_0 -> chimeId = "0"
                    R.id.debug_1 -> chimeId = "1"
                    R.id.debug_2 -> chimeId = "2"
                    R.id.debug_3 -> chimeId = "3"
                }
                // While initialized is false, a selection sends nothing; only changes made after
                // it turns true reach the server.
                if (activity.initialized.get()) {
                    AppLog.log("SettingChimeDetailRadioButtonActivity", "setChimeAttrs()")
                    val myApp = activity.applicationContext as MyApplication
                    val sessionId = myApp.prefs.prefKey
                    // toString turns a missing chime_id extra into the text "null" rather than
                    // failing.
                    val camId = activity.intent.getStringExtra("chime_id").toString()
                    val info = ReqSettingChimeUpdateInfo(sessionId, camId, ChimeAttr(chimeId).describe())
                    AppLog.log(
                        "SettingChimeDetailRadioButtonActivity",
                        "[Debug] Chime_reqSettingChimeInfo: $info"
                    )
                    val vm = activity.viewModel
                    // Progress is shown before the launch. The job runs in viewModelScope, so it
                    // is tied to the view model's lifetime rather than the listener's.
                    vm.showProgress2()
                    vm.viewModelScope.launch {
                        chimeSettingUpdateJob(vm, info, chimeId)
                    }
                }
            }
            else -> {
                val bindingActivity = activity as SettingDetailBrightRegionSelectionActivity
                if (DebugFlags.enabled) Log.e("::SettingDetailBrightRegionSelectionActivity::", "[initClickListener]groupBrightRegionSelect")
                // The cast assumes the activity's remoBellInfo is a RemoBellS and throws
                // otherwise.
                val info = bindingActivity.remoBellInfo as HomeListInfo.RemoBellS
                val attrs = info.attrs
                when (id) {
                    // The WDR modes are 0 for all, 1 for horizontal and 2 for vertical, and each
                    // case shows only its own overlay.
                    R.id.region_select_all -> {
                        attrs.setWdrmode("0")
                        bindingActivity.binding.areaHorizontal.visibility = View.GONE
                        bindingActivity.binding.areaVertical.visibility = View.GONE
                        bindingActivity.binding.areaAll.visibility = View.VISIBLE
                    }
                    R.id.region_select_horizontal -> {
                        attrs.setWdrmode("1")
                        bindingActivity.binding.areaAll.visibility = View.GONE
                        bindingActivity.binding.areaVertical.visibility = View.GONE
                        bindingActivity.binding.areaHorizontal.visibility = View.VISIBLE
                    }
                    R.id.region_select_vertical -> {
                        attrs.setWdrmode("2")
                        bindingActivity.binding.areaAll.visibility = View.GONE
                        bindingActivity.binding.areaHorizontal.visibility = View.GONE
                        bindingActivity.binding.areaVertical.visibility = View.VISIBLE
                    }
                }
                // Every attribute is copied, not only the WDR mode, so the request carries the
                // whole current setting set. An unmatched ID still sends it unchanged.
                val bellSAttr = BellSAttr(
                    attrs.getAlert(),
                    attrs.getChime(),
                    attrs.getChimeduration(),
                    attrs.getDebug(),
                    attrs.getDetect(),
                    attrs.getMode(),
                    attrs.getMotionmap(),
                    attrs.getNightend(),
                    attrs.getNightlevel(),
                    attrs.getNightmode(),
                    attrs.getNightstart(),
                    attrs.getProfile(),
                    attrs.getSensor(),
                    attrs.getSensornight(),
                    attrs.getWdrmode()
                )
                val settingInfo = bellSAttr.describe()
                val element =
                    ReqSettingUpdateInfo(info.deviceInfo.deviceId, settingInfo, info.saveToCloud, info.pushNoti)
                val sessionId =
                    (bindingActivity.applicationContext as MyApplication).prefs.prefKey
                val vm = bindingActivity.settingsViewModel
                vm.showProgress()
                // This is sent on every selection, with the device ID and the saveToCloud and
                // pushNoti flags taken from the same info.
                vm.updateSettings(sessionId, element)
            }
        }
    }
}
