package app.build

import android.content.res.Resources
import android.view.View
import app.prefs.DebouncedClickListener
import com.google.android.material.snackbar.Snackbar
import com.torlavio.remobell.R

/**
 * Click helpers the screens call under several names: each sets on [view] a listener that passes a
 * tap on to [action] unless it comes within 500 ms of the last one. Also the snack bars: [show]
 * (with an optional action button) and the settings' failure notice.
 */
open class SnackbarHelper protected constructor() {
    companion object {
        @JvmStatic
        fun setClickListener(view: View, action: (View) -> Any?) {
            view.setOnClickListener(DebouncedClickListener(500L, action))
        }

        @JvmStatic
        fun attachClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

        @JvmStatic
        fun setDebouncedClickListener(view: View, action: (View) -> Any?) = setClickListener(view, action)

        @JvmStatic
        fun setSafeClickListener(view: View, action: (View) -> Any?) = setClickListener(view, action)

        @JvmStatic
        fun setOnClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

        @JvmStatic
        fun bindClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

        /** A snack bar on [view]; with [actionText] it has a button that runs [action] with [host]. */
        @JvmStatic
        fun show(host: View, view: View, message: String, duration: Int, actionText: String?, action: (View) -> Any?) {
            val bar = Snackbar.make(view, message, duration)
            if (actionText != null) bar.setAction(actionText) { action(host) }
            bar.show()
        }

        /** The settings screens' notice that a change did not go through. */
        @JvmStatic
        fun showUnifiedFailure(view: View, resources: Resources) {
            Snackbar.make(view, resources.getString(R.string.common_check_your_network), Snackbar.LENGTH_SHORT).show()
        }
    }
}

/** SnackbarHelper.setClickListener as an extension of the view. */
fun View.onOneClick(action: (View) -> Any?) = SnackbarHelper.setClickListener(this, action)
