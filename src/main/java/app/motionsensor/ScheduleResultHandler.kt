/*
 * Handles the result pair of a schedule load for SettingsActivity. It logs the pair, hides
 * loading, then acts on the status string in the first element. Success attaches the adapter to
 * the list and sets the adapter's on/off status from the loaded schedules. Error statuses show a
 * dialog; "fail" and unmatched strings only log.
 */
package app.motionsensor

import com.torlavio.remobell.R
import com.torlavio.remobell.model.AllSchedule
import com.torlavio.remobell.ui.settings.SettingsActivity
import app.build.AppLog
import app.handlers.AppUtils
import util.LogBuilder

class ScheduleResultHandler(private val activity: SettingsActivity) : (Any) -> Unit {

    override fun invoke(param: Any) {
        // The cast throws ClassCastException if the value is not a Pair, and the later cast of
        // first throws if first is null or not a String.
        val result = param as Pair<*, *>
        
        val logBuilder = LogBuilder.begin(
            result.first, 
            "[ResultApi]Type: ", 
            ", Data: "
        )
        
        AppLog.log(
            "SettingsActivity", 
            logBuilder.append(result.second).toString()
        )
        
        activity.viewModel.hideLoading()
        
        when (result.first as String) {
            "success" -> {
                val binding = activity.binding
                val adapter = activity.adapter
                binding.listView.setAdapter(adapter)
                
                val data = result.second as AllSchedule
                val schedules = data.schedules
                // scheduleOnOff is used only when at least one schedule exists. For example, a
                // null or empty list with scheduleOnOff "on" still yields "off".
                if (schedules != null && !schedules.isEmpty()) {
                    activity.adapter.statusValue = data.scheduleOnOff
                } else {
                    activity.adapter.statusValue = "off"
                }
            }
            
            "fail" -> {
                AppLog.log("SettingsActivity", "Schedule Load Fail.")
            }
            
            "network_error" -> {
                val errorMessage = activity.getString(R.string.common_check_your_network)
                activity.showDialog(
                    errorMessage, 
                    ConstantUnitLambda.instance11
                )
            }
            
            "was_error" -> {
                val errorMsg = activity.getString(R.string.common_try_again)
                // The error detail from the pair's second element is joined with the retry text;
                // the tag argument is " w: " here and " h: " for http_error.
                val fullErrorMsg = AppUtils.concatObjects(result.second, errorMsg, " w: ")
                activity.showDialog(
                    fullErrorMsg, 
                    ConstantUnitLambda.instance10
                )
            }
            
            "http_error" -> {
                val errorMsg = activity.resources.getString(R.string.common_try_again)
                val fullErrorMsg = AppUtils.concatObjects(result.second, errorMsg, " h: ")
                activity.showDialog(
                    fullErrorMsg, 
                    ConstantUnitLambda.instance12
                )
            }
        }
    }
}
