package app.prefs

import android.app.Dialog
import android.view.View

/** The callbacks a LinkListDialog's owner hands it (MainActivityObserver's notice-link dialog). */
interface DialogHelper {
    fun getDialog(): Dialog?
    fun onClickPositiveListener(view: View?, vararg objects: Any?)
    fun onClickNegativeListener(view: View?, vararg objects: Any?)
    fun onClickListItemListener(view: View?, vararg objects: Any?)
}
