/*
 * Single-value enum stored in an AtomicReference to mark it cancelled; cancelReference swaps the
 * marker in and cancels whatever subscription was there before.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

public enum CancelledSubscription implements te.a_2 {
    /**
     * Marker stored in place of a subscription that has been cancelled.
     */
    CANCELLED;

    /**
     * Returns true only for the call that installs the marker; getAndSet covers a race after the
     * first get, so the old subscription is cancelled once, and a null one is simply skipped.
     */
    public static boolean cancelReference(AtomicReference ref) {
        te.a_2 current = (te.a_2) ref.get();
        CancelledSubscription cancelled = CANCELLED;
        if (current == cancelled) {
            return false;
        }
        te.a_2 next = (te.a_2) ref.getAndSet(cancelled);
        if (next != cancelled) {
            if (next != null) {
                next.cancel();
            }
            return true;
        }
        return false;
    }

    @Override
    public void cancel() {
    }
}
