package com.ezviz.opensdk.data

import android.app.Activity
import app.prefs.MessageDialog
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity

/**
 * The edit-name dialogs' data source (app code under this package name in the first commit): given
 * the name typed into [dialog], kind 22 names the schedule being added or edited. Kinds 21 (a
 * chime) and 23 (a camera) would rename the device, a request the tree does not hold.
 */
class b_2(
    @JvmField val kind: Int,
    @JvmField val dialog: MessageDialog,
    @JvmField val activity: Activity,
    @JvmField val numeric: Boolean
) : () -> Unit {
    override fun invoke() {
        val name = dialog.binding.messageEdit.text.toString()
        if (kind == 22 && name.isNotBlank()) {
            (activity as SettingDetailScheduleAddEditActivity).textViewScheduleNameEach.text = name
        }
    }
}
