/*
 * Runs the schedule settings screen through one function object whose integer kind picks the
 * behaviour: posting the current list, opening the add/edit screen, showing or hiding a blocking
 * progress bar, or handling a (status, payload) result. Kinds 0, 1 and 2 read the camera id from
 * the activity's launching intent and the adapter's current list. Kind 0 sets the view model's
 * loading flag before requesting, while kind 4 and the else branch clear it as soon as a result
 * pair arrives. Kind 3 expects a Boolean and toggles the progress bar together with window touch
 * blocking.
 */
package app.motionsensor

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.build.DebugFlags
import app.handlers.AppUtils
import api.model.ScheduleInfoRequest
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.AllSchedule
import com.torlavio.remobell.model.Schedule
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity
import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity

// kind selects which click handler or observer of the schedule screen this instance serves
class ScheduleMainCallback(val activity: SettingDetailScheduleMainActivity, val kind: Int) : (Any) -> Unit {
    /**
     * Kinds 0 to 2 ignore value; kind 3 casts it to Boolean and the other kinds to Pair, so any
     * other type there throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {

                // The stored preference prefKey is what loadSchedules receives as its base URL
                // argument.
                val baseUrl = (activity.applicationContext as MyApplication).prefs.prefKey
                // getStringExtra returns null when the extra is absent, and toString on that null
                // yields the text "null", so a camera id string is always produced.
                val jsonCamId = activity.intent.getStringExtra("cam_id").toString()
                val text = activity.cachedText
                val scheduleList = activity.scheduleListAdapter.data
                // cachedText is paired with whatever the adapter holds at click time, so the
                // request reflects the on-screen list rather than a saved copy.
                val allSchedule = AllSchedule(text, scheduleList)
                val v = ScheduleInfoRequest(jsonCamId, allSchedule)

                // Loading is raised before the request so it is already true when the result
                // arrives and kind 4 or the else branch resets it.
                activity.viewModel.loading.value = true
                activity.viewModel.loadSchedules(baseUrl, v)

            }
            1 -> {
                // At exactly 15 entries a dialog is shown and the method returns, so no add screen
                // is opened.
                if (activity.scheduleListAdapter.data.size == 15) {
                    val message = activity.resources.getString(R.string.schedule_add_error_message)
                    activity.showConfirmDialog(message, ConstantUnitLambda.instance17)
                    return
                }
                val cameraId = activity.intent.getStringExtra("cam_id").toString()
                val intent = Intent(activity, SettingDetailScheduleAddEditActivity::class.java)
                intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
                val scheduleOnOff = activity.binding.toggleSwitch.isChecked
                // emptyCallback receives the switch state and must return a String, otherwise this
                // cast throws.
                val scheduleState = activity.emptyCallback(scheduleOnOff) as String
                val allSchedules = activity.scheduleListAdapter.data
                val addAllSchedules = AllSchedule(scheduleState, allSchedules)
                intent.putExtra("key", "add_schedule_key")
                intent.putExtra("cam_id", cameraId)
                val bundle = Bundle()
                // The Parcelable sits inside a nested Bundle under "bundle_add_schedule_data", so
                // a reader must fetch that bundle before reading "add_schedule_data".
                bundle.putParcelable("add_schedule_data", addAllSchedules)
                intent.putExtra("bundle_add_schedule_data", bundle)
                activity.startActivity(intent)
            }
            2 -> {
                // The first-add path opens only when the list is empty and sends no schedule data;
                // a non-empty list gets the same error message as the 15-entry limit.
                if (activity.scheduleListAdapter.data.size == 0) {
                    val cameraId = activity.intent.getStringExtra("cam_id").toString()
                    val intent = Intent(activity, SettingDetailScheduleAddEditActivity::class.java)
                    intent.putExtra("key", "first_add_schedule_key")
                    intent.putExtra("cam_id", cameraId)
                    activity.startActivity(intent)
                } else {
                    val message = activity.resources.getString(R.string.schedule_add_error_message)
                    activity.showConfirmDialog(message, ConstantUnitLambda.instance18)
                }
            }
            3 -> {
                val show = value as Boolean
                if (show) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // FLAG_NOT_TOUCHABLE makes the window ignore all touches while the bar is
                    // visible; clearFlags in the false branch is the only place shown that
                    // restores input.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            4 -> {
                val result = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.loading.value = false
                val status: Any? = result.first
                val payload = result.second
                val allSchedule: AllSchedule
                // Statuses other than the four listed match no branch and leave the screen
                // unchanged apart from the cleared loading flag.
                when (status as String) {
                    "success" -> {
                        allSchedule = payload as AllSchedule
                        // Example: three schedules give errorFlag false and hasSchedules true, so
                        // the container and right button show and listLayout hides; null or empty
                        // schedules reverse all three.
                        val errorFlag = if (allSchedule.schedules.isNullOrEmpty()) true else false
                        val scheduleList: ArrayList<Schedule> = ArrayList()
                        // The adapter and a new vertical layout manager are attached on every
                        // success, not only the first.
                        activity.binding.itemList.adapter = activity.scheduleListAdapter
                        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        activity.binding.itemList.layoutManager = layoutManager
                        val hasSchedules = errorFlag xor true
                        activity.binding.containerLayout.visibility = if (hasSchedules) View.VISIBLE else View.GONE
                        activity.binding.rightButton.visibility = if (hasSchedules) View.VISIBLE else View.GONE
                        activity.binding.listLayout.visibility = if (errorFlag) View.VISIBLE else View.GONE
                        if (errorFlag) {
                            activity.scheduleListAdapter.data = scheduleList
                        } else {
                            // Only the exact value "on" checks the switch and hides the divider;
                            // any other value unchecks it and shows the divider.
                            if (allSchedule.scheduleOnOff == "on") {
                                activity.binding.toggleSwitch.isChecked = true
                                activity.binding.divider.visibility = View.GONE
                            } else {
                                activity.binding.toggleSwitch.isChecked = false
                                activity.binding.divider.visibility = View.VISIBLE
                            }
                            // The non-null assertion holds here because errorFlag is false only
                            // when schedules is non-null and non-empty.
                            val iterator = allSchedule.schedules!!.iterator()

                            while (iterator.hasNext()) {
                                val schedule = iterator.next() as Schedule
                                val scheduleOnOff = schedule.onOff
                                val scheduleName = schedule.name
                                val scheduleDay = schedule.day
                                val scheduleStart = schedule.start
                                val scheduleEnd = schedule.end
                                // Each entry is rebuilt from its five fields, so the adapter
                                // receives new Schedule objects rather than those in the payload.
                                scheduleList.add(Schedule(scheduleOnOff, scheduleName, scheduleDay, scheduleStart, scheduleEnd))
                            }
                            activity.scheduleListAdapter.data = scheduleList
                        }
                    }
                    "fail" -> if (DebugFlags.DEBUG) {
                        // The log and early return happen only when DebugFlags.DEBUG is set;
                        // otherwise a fail status does nothing further.
                        Log.e("::SettingDetailScheduleMainActivity::", "Schedule Load Fail.")
                        return
                    }
                    "network_error" -> run {
                        val message = activity.getString(R.string.common_check_your_network)
                        activity.showConfirmDialog(message, ConstantUnitLambda.instance19)
                        return
                    }
                    "http_error" -> run {
                        // The dialog text comes from AppUtils.appendObject applied to the payload
                        // and the " h: " marker.
                        activity.showConfirmDialog(AppUtils.appendObject(payload, " h: "), ConstantUnitLambda.instance20)
                        return
                    }
                }


            }
            else -> {
                // Any kind other than 0 to 4 lands here; on success the payload is not used and
                // only the loading flag changes.
                val result = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.loading.value = false
                when (result.first as String) {
                    "success" -> result.first as String == "success"
                    "fail" -> if (DebugFlags.DEBUG) {
                        Log.e("::SettingDetailScheduleMainActivity::", "Schedule Load Fail.")
                        return
                    }
                    "network_error" -> run {
                        var message = activity.getString(R.string.common_check_your_network)
                        activity.showConfirmDialog(message, ConstantUnitLambda.instance21)
                        return
                    }
                    "http_error" -> run {
                        // Unlike kind 4, the message is built directly as " h: " followed by the
                        // payload's string form.
                        activity.showConfirmDialog(" h: " + result.second, ConstantUnitLambda.instance22)
                        return
                    }
                }
            }
        }
    }
}
