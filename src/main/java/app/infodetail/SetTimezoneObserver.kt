/*
 * Handles the time zone list result for the time zone screen. On success it fills the activity's
 * RecyclerView with a new adapter, adds a vertical layout and a divider, and sets the adapter's
 * listener last. On http, network or server errors it shows a confirm dialog, each with its own
 * message.
 */
package app.infodetail

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.handlers.AppUtils
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ResTimeZones
import com.torlavio.remobell.ui.adapter.RegTimezoneAdapter
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import androidx.core.content.ContextCompat

class SetTimezoneObserver(private val activity: SetTimezoneActivity) : (Pair<*, *>) -> Unit {

    override fun invoke(obj: Pair<*, *>) {
        // The result is cleared before the status is checked, so a status with no branch here,
        // such as fail, is still cleared and then ignored.
        activity.viewModel.clearResult()

        val r: ResTimeZones

        when (obj.first as String) {
            "success" -> {
                // A success payload that is not ResTimeZones throws on this cast, and the cast of
                // nodes to a TimeZoneInfo list is unchecked.
                r = obj.second as ResTimeZones

                val timezoneAdapter = RegTimezoneAdapter()
                // The new adapter is stored on the activity before it is attached, and its
                // listener is assigned only after the layout manager and divider are in place.
                activity.timezoneAdapter = timezoneAdapter
                timezoneAdapter.items = r.nodes as List<com.torlavio.remobell.model.TimeZoneInfo>
                activity.timezoneList.setAdapter(activity.timezoneAdapter)

                val mLayoutManager = LinearLayoutManager(activity)
                activity.timezoneList.setLayoutManager(mLayoutManager)

                val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                // The !! throws if the divider drawable cannot be loaded.
                val drawable: Drawable = ContextCompat.getDrawable(activity, R.drawable.divider_line)!!
                dividerItemDecoration.setDrawable(drawable)
                activity.timezoneList.addItemDecoration(dividerItemDecoration)

                activity.timezoneAdapter.timezoneListener = MultiRoleHandler(1, activity)
            }

            "http_error" -> {
                val strError = obj.second
                // The http error payload gets only the h marker, without the try-again text that
                // the was_error branch adds.
                val strTitle = AppUtils.appendObject(strError, " h: ")
                SetTimezoneActivity.showConfirmDialog(activity, strTitle, EmptyUnitLambda.INSTANCE_2)
            }

            "network_error" -> {
                val strTitle = activity.getString(R.string.common_check_your_network)
                SetTimezoneActivity.showConfirmDialog(activity, strTitle, EmptyUnitLambda.INSTANCE_1)
            }

            "was_error" -> {
                val strError = obj.second

                val strTryAgain = activity.resources.getString(R.string.common_try_again)
                val strTitle = AppUtils.concatObjects(strError, strTryAgain, " w: ")
                SetTimezoneActivity.showConfirmDialog(activity, strTitle, EmptyUnitLambda.INSTANCE_3)
            }
        }
    }
}
