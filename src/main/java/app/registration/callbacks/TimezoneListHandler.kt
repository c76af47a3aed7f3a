/*
 * Fills the timezone list once the timezone request returns. The loading indicator is hidden for
 * every result. On success, a new adapter with the returned nodes is set on the recycler view,
 * along with a vertical layout, a divider and a selection listener.
 */
package app.registration.callbacks

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ResTimeZones
import com.torlavio.remobell.model.TimeZoneInfo
import com.torlavio.remobell.ui.adapter.RegTimezoneAdapter
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity
import app.infodetail.MultiRoleHandler

class TimezoneListHandler(private val helper: RegSelectTimezoneActivity) :
    Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        val result = input as Pair<*, *>
        // Loading is hidden before the result check, so a failed request also clears it but leaves
        // the list as it was.
        helper.viewModel.hideLoading()
        if (result.first == "success") {
            val displayedResult = result.second as ResTimeZones
            helper.adapter = RegTimezoneAdapter().also { regTimezoneAdapter ->
                regTimezoneAdapter.items = displayedResult.nodes as List<TimeZoneInfo>
                helper.recyclerView.adapter = regTimezoneAdapter
            }

            helper.recyclerView.layoutManager = LinearLayoutManager(helper)
            val mDivider = ContextCompat.getDrawable(helper, R.drawable.divider_line)
            val mDividerItemDecoration = DividerItemDecoration(
                helper, DividerItemDecoration.VERTICAL
            )
            // Throws if the divider drawable cannot be loaded.
            mDividerItemDecoration.setDrawable(mDivider!!)
            helper.recyclerView.addItemDecoration(mDividerItemDecoration)
            // The listener belongs to the new adapter; each success call replaces the adapter and
            // its listener.
            helper.adapter.timezoneListener = MultiRoleHandler(12, helper)
        }

    }
}
