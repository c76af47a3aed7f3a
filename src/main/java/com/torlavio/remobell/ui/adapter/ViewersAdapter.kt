/*
 * Shows the list of viewers, one row each, with the phone number and a formatted last-login time.
 * onCreateViewHolder looks up the row's views and saves each text view's default colors as a view
 * tag. onBindViewHolder restores those colors for other users' rows and uses fixed colors for the
 * current user's own row. The own row is found by comparing the viewer's phone number with the
 * profile name stored for userId under the current server's label. Each row's click goes to an
 * AdapterClickHandler given the row position, this adapter and the viewer.
 */
package com.torlavio.remobell.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import messaging.ItemViewerBinding
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.Viewer
import app.prefs.DebouncedClickListener
import app.prefs.DeviceUtils
import app.event.AdapterClickHandler
import app.viewers.ViewersSessionCache
import app.build.ViewFinder
import app.ui.chime.ViewersViewHolder
import java.util.regex.Pattern

class ViewersAdapter() : RecyclerView.Adapter<ViewersViewHolder>() {

    var viewers: MutableList<Viewer> = ArrayList()
    /**
     * Key used with the server label to look up the stored profile name that marks the current
     * user's row.
     */
    var userId: String = ""
    /**
     * Assigned in onCreateViewHolder. Binding a row before any holder has been created would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    lateinit var clickListener: ViewersSessionCache
    /**
     * Reading this before clickListener is assigned throws UninitializedPropertyAccessException.
     */
    val itemClickListener get() = clickListener

    override fun getItemCount(): Int {
        return viewers.size
    }

    override fun onBindViewHolder(holder: ViewersViewHolder, position: Int) {
        var viewer = viewers[position]
        var userCellphoneNo = viewer.userCellphoneNo
        val adapter = holder.adapter
        var myUserCellphoneNo = adapter.userId
        var application = adapter.context.applicationContext as MyApplication
        // server URL to the label used for stored user data
        var serverType = when (application.resolveServerType()){
            "https://kor.server.example:8443/api" -> "KOR"
            "https://usa.server.example:8443/api" -> "USA"
            "https://dev-kor.server.example:8443/api" -> "KOR DEV"
            "https://dev-usa.server.example:8443/api" -> "USA DEV"
            else -> ""
        }

        // A server URL with no entry above yields the label "", and the profile is then looked up
        // under that label.
        var storedMyUserCellphoneNo = application.prefs.getProfileName(serverType, myUserCellphoneNo)
        // compareTo returns 0 only for equal strings, so a row counts as the user's own only on an
        // exact match.
        var res = storedMyUserCellphoneNo.compareTo(userCellphoneNo)
        val binding = holder.binding
        var myItem = (res == 0)
        // Both cases set both colors, so a recycled view cannot carry the own-row colors into
        // another user's row.
        if(myItem){
            (binding.textviewViewerName as TextView).setTextColor(adapter.context.getColor(R.color.primary_color))
            (binding.textviewViewerLoginTime as TextView).setTextColor(adapter.context.getColor(R.color.grey_300))
        } else {
            (binding.textviewViewerName as TextView).setTextColor((binding.textviewViewerName as TextView).getTag(R.id.textview_viewer_name) as ColorStateList)
            (binding.textviewViewerLoginTime as TextView).setTextColor((binding.textviewViewerLoginTime as TextView).getTag(R.id.textview_viewer_login_time) as ColorStateList)
        }

        (binding.textviewViewerName as TextView).text = viewer.userCellphoneNo
        var loginDt = viewer.loginDt
        // A value of at least 19 characters, shaped like yyyy-MM-dd HH:mm:ss, is cut to those 19
        // characters. Removing "-", " " and ":" then leaves 14 digits in yyyyMMddHHmmss order.
        // Shorter values are shown unchanged.
        if (loginDt.length >= 19) {
            loginDt = loginDt.substring(0, 19)
            val regex = "-"
            var pattern = Pattern.compile(regex)
            loginDt = pattern.matcher(loginDt).replaceAll("")
            val regex2 = " "
            pattern = Pattern.compile(regex2)
            loginDt = pattern.matcher(loginDt).replaceAll("")
            val regex3 = ":"
            pattern = Pattern.compile(regex3)
            loginDt = pattern.matcher(loginDt).replaceAll("")

            // The same 14 digits are formatted twice, once with the pattern "MMM d" for the date
            // and once with "h:mma" for the time.
            val cachedDate = DeviceUtils.formatDate(loginDt, "yyyyMMddHHmmss", "MMM d")
            var cachedTime = DeviceUtils.formatDate(loginDt, "yyyyMMddHHmmss", "h:mma")
            // Lowercases the AM/PM marker, so a time formatted as 3:05PM is shown as 3:05pm.
            cachedTime = cachedTime.replace("AM", "am")
            cachedTime = cachedTime.replace("PM", "pm")

            loginDt =
                adapter.context.getString(R.string.viewers_management_last_accessed, cachedDate, cachedTime)
        }
        (binding.textviewViewerLoginTime as TextView).text = loginDt

        // The handler keeps the position this row was bound at. Inserting or removing items
        // without rebinding leaves it pointing at the old index.
        val clickListener = DebouncedClickListener()
        clickListener.intervalMillis = 500
        clickListener.clickAction = AdapterClickHandler(position, adapter, viewer)
        (binding.layoutViewer as ConstraintLayout).setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewersViewHolder {
        // Overwritten with the parent's context each time a holder is created, and
        // onBindViewHolder reads it through the holder's adapter.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewer, parent, false)
        val rootLayout = view as ConstraintLayout
        // the id of the first required view that is missing is reported
        var missingId = R.id.layout_viewer
        val layoutViewer = ViewFinder.findChildById(view, R.id.layout_viewer) as ConstraintLayout?
        if (layoutViewer != null) {
            missingId = R.id.textview_viewer_login_time
            val loginTimeView = ViewFinder.findChildById(view, R.id.textview_viewer_login_time) as TextView?
            if (loginTimeView != null) {
                missingId = R.id.textview_viewer_name
                val nameView = ViewFinder.findChildById(view, R.id.textview_viewer_name) as TextView?
                if (nameView != null) {
                    // The tags keep each text view's default colors, which onBindViewHolder reads
                    // back for rows that are not the user's own.
                    nameView.setTag(R.id.textview_viewer_name, nameView.textColors)
                    loginTimeView.setTag(R.id.textview_viewer_login_time, loginTimeView.textColors)
                    return ViewersViewHolder(
                        this,
                        ItemViewerBinding(rootLayout, layoutViewer, loginTimeView, nameView)
                    )
                }
            }
        }
        // Reached only when a lookup returned null. missingId names that view, shown by its full
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
