package app.prefs

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a tap on to [action] unless it comes within [interval] ms of the
 * last tap it passed on; the first tap always passes. The screens set the interval and the action
 * under several names: each name below is the same interval or the same action (a Java field where
 * Java code sets it; an alias property where only Kotlin does).
 */
class DebouncedClickListener(
    @JvmField var interval: Long = 500L,
    @JvmField var action: ((View) -> Any?)? = null,
) : View.OnClickListener {
    constructor(actionArg: (View) -> Any?) : this(500L, actionArg)

    @JvmField var intervalMillis = -1L
    @JvmField var intervalMs = -1L
    @JvmField var listener: ((View) -> Any?)? = null
    var clickListener: View.OnClickListener? = null
    var debounceMillis: Long get() = interval; set(v) { interval = v }
    var clickAction get() = action; set(v) { action = v }
    var onClick get() = action; set(v) { action = v }
    var onSingleClick get() = action; set(v) { action = v }
    var onDebouncedClick get() = action; set(v) { action = v }

    private var lastClickAt: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        val gap = if (intervalMillis >= 0) intervalMillis else if (intervalMs >= 0) intervalMs else interval
        if (last != null && now - last < gap) return
        lastClickAt = now
        action?.invoke(v)
        listener?.invoke(v)
        clickListener?.onClick(v)
    }
}
