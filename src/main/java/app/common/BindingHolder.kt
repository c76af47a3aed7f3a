package app.common

import android.widget.ImageButton
import android.widget.TextView

/**
 * The chime screen's device header (the include checked by ActivitySettingChimeBinding.bindDeviceInfo):
 * the edit-name button, the MAC text and the name text. [kind] is the generated include's number.
 */
class BindingHolder(
    @JvmField val kind: Int,
    @JvmField val imageButton: ImageButton,
    @JvmField val textTitle: TextView,
    @JvmField val textSubtitle: TextView
) {
    /** The name text, which a successful rename updates. */
    val view: TextView get() = textSubtitle
}
