package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a lock-free doubly linked list.
 */
public abstract class LockFreeNode {

    /**
     * The names passed here must match the volatile fields below, or newUpdater fails when the
     * class loads.
     */
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode.class, Object.class, "_prev");
    private volatile Object _next;
    private volatile Object _prev;

    public LockFreeNode(LockFreeNode prev) {
        this._prev = prev;
    }

    /**
     * Drops the link to the previous node.
     */
    public final void clearPrev() {
        prevUpdater.lazySet(this, null);
    }

    public final LockFreeNode getNext() {
        Object next = nextUpdater.get(this);
        // A next link holding the CLOSED marker counts as no successor.
        if (next == ListMarkers.CLOSED) {
            return null;
        }
        return (LockFreeNode) next;
    }

    /**
     * Returns {@code true} iff this node marked as removed.
     *
     * @return {@code true} iff this node marked as removed
     */
    public abstract boolean isRemoved();

    /**
     * Remove this node from the list.
     */
    public final void remove() {
        // A node with no successor, null or closed, is left in place.
        if (getNext() == null) {
            return;
        }
        Object retry;
        LockFreeNode prev;
        LockFreeNode next;
        // Retries until both chosen neighbours are still live after relinking; a removed last node
        // with no successor does not force a retry.
        do {
            // Find the closest non-removed predecessor
            prev = (LockFreeNode) prevUpdater.get(this);
            while (prev != null && prev.isRemoved()) {
                prev = (LockFreeNode) prevUpdater.get(prev);
            }
            // Find the closest non-removed successor
            next = getNext();
            kotlin.jvm.internal.Intrinsics.checkNotNull(next);
            // Stops at a removed node that has no successor, since there is nowhere further to
            // move.
            while (next.isRemoved()) {
                LockFreeNode nextNext = next.getNext();
                if (nextNext == null) {
                    break;
                }
                next = nextNext;
            }
            // Points next's prev link at prev, but keeps it null if it was already null.
            while (true) {
                retry = prevUpdater.get(next);
                LockFreeNode prevUpdate = (retry == null) ? null : prev;
                if (prevUpdater.compareAndSet(next, retry, prevUpdate)) {
                    break;
                }
            }
            if (prev != null) {
                // Links prev forward past this node; the loop test below then checks whether
                // either neighbour was removed meanwhile.
                nextUpdater.set(prev, next);
            }
        } while (next.isRemoved() && next.getNext() != null
                    || (prev != null && prev.isRemoved()));
        return;
    }
}
