package app.ui.chime

import android.view.View
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.adapter.SettingChimeAdapter
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import kotlin.jvm.internal.Ref

/** Click handler of a RemoBellW item, forwarded to the adapter's bell alarms callback. */
val ChimeAltRemoBellW = fun SettingChimeAdapter.(info: HomeListInfo, selected: Ref.ObjectRef<String>): (View) -> Unit =
{ view ->
    SettingChimeLinkedDeviceActivity.startChimeSound(
        itemClickListener!!,(info as HomeListInfo.RemoBellW).deviceInfo.deviceId, "bell",
        selected.element
    )
}
