package result

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import api.model.CamTimezoneRequest
import api.model.SetChimeTimezoneRequest
import app.chime.setChimeTimezoneLoader
import app.information.SetTimezoneLauncher
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.TimeZoneInfo
import com.torlavio.remobell.ui.information.InformationDetailActivity
import kotlinx.coroutines.launch

/**
 * The answer of the time-zone list started from the device information screen (kind 10): the zone
 * chosen there ("set_timezone") is sent for this screen's chime or camera; the result comes back
 * through the view models the screen observes.
 */
class ActivityResultHandler(val kind: Int, val activity: InformationDetailActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val zone = (if (Build.VERSION.SDK_INT >= 33) data.getParcelableExtra("set_timezone", TimeZoneInfo::class.java)
            else @Suppress("DEPRECATION") data.getParcelableExtra<TimeZoneInfo>("set_timezone")) ?: return
        val session = (activity.applicationContext as MyApplication).prefs.prefKey
        activity.viewModel.showProgress()
        if (activity.chimeId.isNotEmpty()) {
            val chimeViewModel = activity.chimeViewModel
            chimeViewModel.viewModelScope.launch {
                chimeViewModel.setChimeTimezoneLoader(session, SetChimeTimezoneRequest(session, activity.chimeId, zone.regionName))
            }
        } else {
            val request = CamTimezoneRequest(activity.deviceId, zone.regionName)
            activity.viewModel.viewModelScope.launch { SetTimezoneLauncher(activity.viewModel, session, request)() }
        }
    }
}
