/*
 * Opens a device's detail screen when one of its rows is tapped. The row's HomeListInfo subtype
 * supplies the device's DeviceCommonInfo. Its id and model name are stored on the activity and
 * passed to the detail screen.
 */
package app.account

import android.view.View
import app.ui.chime.ItemClickListener
import com.torlavio.remobell.model.DeviceCommonInfo
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.auth.account.InfoActivity

/** A tapped device on the app-info screen opens its information screen (device id and model name). */
class DevicesClickHandler(private val activity: InfoActivity) : ItemClickListener {
    override fun onItemClick(view: View, homeListInfo: HomeListInfo) {
        // Rows of any other HomeListInfo kind return here, so they leave the selection unchanged
        // and start nothing.
        val info: DeviceCommonInfo = when (homeListInfo) {
            is HomeListInfo.Chime -> homeListInfo.deviceInfo
            is HomeListInfo.DoorCam -> homeListInfo.deviceInfo
            is HomeListInfo.DoorCam2 -> homeListInfo.deviceInfo
            is HomeListInfo.DoorCam3 -> homeListInfo.deviceInfo
            is HomeListInfo.RemoBell -> homeListInfo.deviceInfo
            is HomeListInfo.RemoBellS -> homeListInfo.deviceInfo
            is HomeListInfo.RemoBellW -> homeListInfo.deviceInfo
            else -> return
        }
        // The selection is set before the launch, so the activity holds the same id and model that
        // the detail screen receives.
        activity.selectedCamId = info.deviceId
        activity.selectedModel = info.modelName
        InfoActivity.startInformationDetailActivity(activity, homeListInfo, info.deviceId, info.modelName)
    }
}
