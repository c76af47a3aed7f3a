package app.ui.chime

import android.view.View
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.adapter.SettingChimeAdapter
import kotlin.jvm.internal.Ref

/** Click handler of a DoorCam3 item, forwarded to the adapter's motion alarms callback. */
val ChimeSelectDoorCam3 = fun SettingChimeAdapter.(info: HomeListInfo, selected: Ref.ObjectRef<String>): (View) -> Unit =
{
    itemClickListener.onMotionAlarmsClick(
        it, (info as HomeListInfo.DoorCam3).deviceInfo.device, selected.element
    )
}
