package app.ui.chime

import android.view.View
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.adapter.SettingChimeAdapter
import kotlin.jvm.internal.Ref

/** Click handler of a DoorCam2 item, forwarded to the adapter's motion alarms callback. */
val ChimeSelectDoorCam2 = fun SettingChimeAdapter.(info: HomeListInfo, selected: Ref.ObjectRef<String>): (View) -> Unit =
{
    itemClickListener.onMotionAlarmsClick(
        it, (info as HomeListInfo.DoorCam2).deviceInfo.device, selected.element
    )
}
