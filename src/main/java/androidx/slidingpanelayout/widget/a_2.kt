package androidx.slidingpanelayout.widget

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.window.layout.i_2
import animation.PathInterpolators
import cancellation.FlowAbort
import com.torlavio.remobell.ui.event.EventHistoryActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector whose behaviour is chosen by [S]; [T] holds the object it works on.
 */
class a_2(@JvmField val S: Int, @JvmField val T: Any?) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.S) {
            0 -> {
                // Applies the new folding feature and relayouts the panes with an animation.
                val i = value as i_2
                val d0 = (this.T as f).d
                // When d0 is null the feature is dropped and no relayout is requested.
                if (d0 != null) {
                    val slidingPaneLayout = d0.target as SlidingPaneLayout
                    slidingPaneLayout.q0 = i

                    // The transition must start before requestLayout: ChangeBounds takes the start
                    // bounds now and the end bounds after the new layout.
                    TransitionManager.beginDelayedTransition(slidingPaneLayout, ChangeBounds().apply {
                        U = 300
                        V = PathInterpolators.create(0.2f, 0f, 0f, 1f)
                    })
                    slidingPaneLayout.requestLayout()
                }
            }

            1 -> {
                // Scrolls the list back to its start whenever the load states change.
                val activity = this.T as EventHistoryActivity
                activity.binding.listView.c0(0)
            }

            else -> {
                // Keeps the value and stops the collection.
                val objectRef = this.T as Ref.ObjectRef<Any?>
                // The value is stored before throwing so the caller can read it after catching the
                // abort.
                objectRef.element = value
                // Only the first value is kept; the collection stops here.
                throw FlowAbort(this)
            }
        }
    }
}
