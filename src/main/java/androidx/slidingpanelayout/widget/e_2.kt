package androidx.slidingpanelayout.widget

import android.app.Activity
import androidx.window.layout.b0_2
import androidx.window.layout.v
import app.event.action.OperatorFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.m0_2
import kotlinx.coroutines.flow.y0_2

/**
 * Collects the folding features of the activity's window and applies each new one to the layout.
 */
class e_2(@JvmField val X: f, @JvmField val Y: Activity) {
    suspend operator fun invoke() {
        val parent = this.X
        val v_2 = parent.a as v
        val activity = this.Y

        // Type 0 keeps only folding features, so duplicates are judged on the features, not on
        // whole layout infos.
        var windowLayoutInfoFlow: Flow<Any?> = OperatorFlow(m0_2(b0_2(v_2, activity, null)), parent, 0)

        // Drops values equal to the previous one, unless the flow already does so.
        if (windowLayoutInfoFlow !is y0_2<*>) {
            val keySelector = kotlinx.coroutines.flow.k_2.T
            val areEquivalent = kotlinx.coroutines.flow.j_2.T
            // A flow that already drops duplicates with the same selector and comparison is not
            // wrapped again.
            if (windowLayoutInfoFlow !is kotlinx.coroutines.flow.d_2<*> ||
                windowLayoutInfoFlow.T !== keySelector ||
                windowLayoutInfoFlow.U !== areEquivalent
            ) {
                windowLayoutInfoFlow = kotlinx.coroutines.flow.d_2(windowLayoutInfoFlow, keySelector)
            }
        }

        // Type 0 applies each new feature and animates the relayout.
        windowLayoutInfoFlow.collect(
            a_2(0, parent)
        )
    }
}
