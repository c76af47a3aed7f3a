package app.motionsensor

import android.view.View
import com.torlavio.remobell.ui.settings.SettingDetailMotionZoneActivity

/**
 * Clicks of the motion-zone screen, told apart by index: 0 the back arrow (saves the zones as the
 * back key does), 1 to 5 the zone buttons, 6 "default" and 7 "select all" (every zone on).
 */
class MotionZoneClickListener(
    private val activity: SettingDetailMotionZoneActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.saveMotionZoneSettings()
            in 1..5 -> activity.onMotionZoneClick(v)
            else -> activity.updateSwitchStates("11111")
        }
    }
}
