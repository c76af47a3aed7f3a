package app.build

import android.view.View
import app.prefs.DebouncedClickListener

/**
 * Click helpers the screens call under several names: each sets on [view] a listener that passes a
 * tap on to [action] unless it comes within 500 ms of the last one.
 */
object SnackbarHelper {
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(500L, action))
    }

    @JvmStatic
    fun attachClick(view: View, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun setDebouncedClickListener(view: View, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun setSafeClickListener(view: View, action: (View) -> Unit) = setClickListener(view, action)
}
