package app.motionsensor

import android.app.Activity
import androidx.lifecycle.viewModelScope
import api.model.ReqSettingModName
import app.chime.settingModUpdateJob
import app.prefs.MessageDialog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity
import com.torlavio.remobell.ui.settings.SettingsActivity
import kotlinx.coroutines.launch

/**
 * The edit-name dialogs' data source: the dialog's YES hands it the trimmed name typed into
 * [dialog]. Kind 22 names the schedule being added or edited; kind 23 renames the camera
 * (settingModUpdateJob, camInfo/camNmMod). Kind 21 (a chime) would rename the chime, a request the
 * newer tree does not hold.
 */
class EditNameDataSource(
    @JvmField val kind: Int,
    @JvmField val dialog: MessageDialog,
    @JvmField val activity: Activity,
    @JvmField val numeric: Boolean
) : (String) -> Unit {
    override fun invoke(name: String) {
        if (name.isBlank()) return
        when (kind) {
            22 -> (activity as SettingDetailScheduleAddEditActivity).textViewScheduleNameEach.text = name
            23 -> with(activity as SettingsActivity) {
                val sessionId = (applicationContext as MyApplication).prefs.prefKey
                val request = ReqSettingModName(intent.getStringExtra("cam_id").toString(), name)
                viewModel.viewModelScope.launch { settingModUpdateJob(sessionId, request, viewModel) }
            }
        }
    }
}
