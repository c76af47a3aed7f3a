/*
 * Builds a camera's updated schedule list and sends it through the schedule view model, as a
 * no-argument action whose branch is fixed at construction. Branch 0 removes the schedule at the
 * activity's position and switches the overall schedule "off" if none remain. Any other branch
 * builds a Schedule from the screen's switch, name, days and times. It then starts a new list,
 * appends to the existing one, or replaces one entry, depending on the activity's key. Both paths
 * take the access token from the application prefs, set loading to true and then call
 * saveSchedule.
 */
package app.motionsensor

import android.os.Build
import api.model.ScheduleInfoRequest
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.AllSchedule
import com.torlavio.remobell.model.Schedule
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 with () -> Any lets an instance be passed wherever a no-argument action is expected.
 */
internal class ScheduleSaveAction(
    val activity: SettingDetailScheduleAddEditActivity,
    val branch: Int,
) : Lambda<Any>(0), () -> Any {
    @Suppress("DEPRECATION")
    override fun invoke(): Any {
        when (branch) {
            0 -> { // deletes the edited schedule and sends the remaining list
                val accessToken =
                    (activity.applicationContext as MyApplication).prefs.prefKey
                val schedules = ArrayList<Schedule>()
                val camId = activity.intent.getStringExtra("cam_id").toString()

                // The !! throws a NullPointerException if either the bundle or the parcelable is
                // missing from the intent.
                val allSchedule: AllSchedule =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.intent.getBundleExtra("bundle_edit_schedule_data")
                            ?.getParcelable("edit_schedule_data", AllSchedule::class.java)
                    } else {
                        activity.intent.getBundleExtra("bundle_edit_schedule_data")
                            ?.getParcelable("edit_schedule_data")
                    }!!

                // Copying into a fresh ArrayList means the removal below changes only this list
                // and not the parcel's list.
                for (i in allSchedule.schedules) {
                    schedules.add(i)
                }
                // removeAt throws if position is outside the list. For example, with three
                // schedules and position 1, two remain.
                schedules.removeAt(activity.position)
                // Removing the last schedule forces the overall switch to "off". For example, one
                // schedule removed leaves an empty list sent with "off". Otherwise the stored
                // on/off value is kept.
                val onOff: String =
                    if (schedules.isEmpty()) "off"
                    else allSchedule.scheduleOnOff

                val scheduleInfoRequest =
                    ScheduleInfoRequest(camId, AllSchedule(onOff, schedules))
                // Loading is set to true before saveSchedule is called.
                activity.scheduleViewModel.loading.value = true
                activity.scheduleViewModel.saveSchedule(accessToken, scheduleInfoRequest)
            }
            else -> { // saves the added or edited schedule
                val accessToken =
                    (activity.applicationContext as MyApplication).prefs.prefKey
                val camId = activity.intent.getStringExtra("cam_id").toString()
                val onOff = activity.booleanToOnOff(activity.binding.switchSchedule.isChecked)
                val name = activity.textViewScheduleNameEach.text.toString()
                val selectedDays = activity.selectedDays
                val selectedDaysList = ArrayList<String>()
                // Iterating this fixed list emits the days in Sunday-first order, whatever order
                // they were selected in. Values not in the list are dropped. For example, a
                // selection of "fri" and "mon" becomes "mon,fri".
                val allowedDays =
                    arrayListOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")
                allowedDays.forEach { day ->
                    if (selectedDays.contains(day)) selectedDaysList.add(day)
                }
                val selectedDaysString = selectedDaysList.distinct().joinToString(",")

                val timeValuesMap = activity.timeValues
                // Each cast throws if its key is missing or does not hold a String.
                val startTime = timeValuesMap["startTime"] as String
                val endTime = timeValuesMap["endTime"] as String
                val newSchedule =
                    Schedule(onOff, name, selectedDaysString, startTime, endTime)
                val schedules = ArrayList<Schedule>()

                // The key picks how the new schedule is merged. The first add always sends "on" as
                // the overall state, while add and edit keep the stored value. An unrecognized key
                // throws here, so no request is sent.
                val now = when (activity.key) {
                    // first schedule of the camera
                    "first_add_schedule_key" -> {
                        schedules.add(newSchedule)
                        AllSchedule("on", schedules)
                    }
                    // second time item add
                    "add_schedule_key" -> {
                        val allSchedule: AllSchedule =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                activity.intent.getBundleExtra("bundle_add_schedule_data")
                                    ?.getParcelable("add_schedule_data", AllSchedule::class.java)
                            } else {
                                activity.intent.getBundleExtra("bundle_add_schedule_data")
                                    ?.getParcelable("add_schedule_data")
                            }!!
                        for (i in allSchedule.schedules) {
                            schedules.add(i)
                        }
                        schedules.add(newSchedule)
                        AllSchedule(allSchedule.scheduleOnOff, schedules)
                    }
                    // edit existing item
                    "edit_schedule_key" -> {
                        val allSchedule: AllSchedule =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                activity.intent.getBundleExtra("bundle_edit_schedule_data")
                                    ?.getParcelable("edit_schedule_data", AllSchedule::class.java)
                            } else {
                                activity.intent.getBundleExtra("bundle_edit_schedule_data")
                                    ?.getParcelable("edit_schedule_data")
                            }!!
                        for (i in allSchedule.schedules) {
                            schedules.add(i)
                        }
                        // The replacement keeps the list size unchanged. It throws if position is
                        // outside the list.
                        schedules[activity.position] = newSchedule
                        AllSchedule(allSchedule.scheduleOnOff, schedules)
                    }
                    else -> null
                } ?: throw UninitializedPropertyAccessException(
                    "lateinit property allSchedule has not been initialized"
                )

                val scheduleInfoRequest = ScheduleInfoRequest(camId, now)
                activity.scheduleViewModel.loading.value = true
                activity.scheduleViewModel.saveSchedule(accessToken, scheduleInfoRequest)
            }
        }
        return Unit
    }
}
