package app.prefs

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a tap on to [action] unless it comes within [interval] ms of the
 * last tap it passed on; the first tap always passes.
 */
class DebouncedClickListener(
    @JvmField var interval: Long = 500L,
    @JvmField var action: (View) -> Unit = {},
) : View.OnClickListener {
    private var lastClickAt: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        if (last != null && now - last < interval) return
        lastClickAt = now
        action(v)
    }
}
