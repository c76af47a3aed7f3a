/*
 * One iterator class serves two map types, chosen by which constructor runs. Each constructor
 * captures the first node after the map's end node and a snapshot of the map's counter field, and
 * every step compares that snapshot with the live field. next, hasNext and remove then switch on
 * mode to use the matching node type and fields.
 */
package gson.support;

import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.internal.LinkedTreeMap;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Iterator over the linked nodes of a {@link LinkedHashTreeMap} (mode 0) or a
 * {@link LinkedTreeMap} (mode 1). It fails fast when the map's modification
 * count changes outside of {@link #remove()}.
 */
public abstract class MapIterator implements Iterator {

    public final int mode;

    public final AbstractMap map;
    public Map.Entry next;
    public Map.Entry lastReturned;
    public int expectedModCount;

    /**
     * For LinkedTreeMap the end node is W and the counter is V; iteration starts at W.next.
     */
    public MapIterator(final LinkedTreeMap treeMap) {
        this.mode = 1;
        this.map = treeMap;
        this.next = treeMap.W.next;
        this.lastReturned = null;
        this.expectedModCount = treeMap.V;
    }

    /**
     * For LinkedHashTreeMap the end node is U and the counter is W, so the same field name plays
     * different roles across the two modes.
     */
    public MapIterator(final LinkedHashTreeMap hashMap) {
        this.mode = 0;
        this.map = hashMap;
        this.next = hashMap.U.next2;
        this.lastReturned = null;
        this.expectedModCount = hashMap.W;
    }

    public HashNode nextHashNode() {
        final HashNode node = (HashNode) this.next;
        final LinkedHashTreeMap hashMap = (LinkedHashTreeMap) this.map;
        // The end check runs before the counter check, so an exhausted iterator throws
        // NoSuchElementException even if the map changed meanwhile.
        if (node == hashMap.U) {
            throw new NoSuchElementException();
        } else if (hashMap.W != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            this.next = node.next2;
            this.lastReturned = node;
            return node;
        }
    }

    public TreeNode nextTreeNode() {
        final TreeNode node = (TreeNode) this.next;
        final LinkedTreeMap treeMap = (LinkedTreeMap) this.map;
        if (node == treeMap.W) {
            throw new NoSuchElementException();
        } else if (treeMap.V != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            this.next = node.next;
            this.lastReturned = node;
            return node;
        }
    }

    public final boolean hasNext() {
        boolean result;

        // hasNext never compares counters, so it answers without throwing after a concurrent
        // change.
        switch (this.mode) {
            case 0:
                result = this.next != ((LinkedHashTreeMap) this.map).U;
                break;

            default:
                result = this.next != ((LinkedTreeMap) this.map).W;
                break;
        }
        return result;
    }

    public Object next() {
        switch (this.mode) {
            case 0: return this.nextHashNode();
            default: return this.nextTreeNode();
        }
    }

    public final void remove() {
        switch (this.mode) {
            case 0:
                final HashNode hashNode = (HashNode) this.lastReturned;
                // A null lastReturned means next was not called since the last remove, or not at
                // all, so removal is refused.
                if (hashNode == null) {
                    throw new IllegalStateException();
                } else {
                    final LinkedHashTreeMap hashMap = (LinkedHashTreeMap) this.map;
                    hashMap.c(hashNode, true);
                    // Clearing lastReturned blocks a second remove for the same node, and
                    // re-reading W after the call to c lets the following next compare against the
                    // counter as it now stands.
                    this.lastReturned = null;
                    this.expectedModCount = hashMap.W;
                    return;
                }

            default:
                final TreeNode treeNode = (TreeNode) this.lastReturned;
                if (treeNode == null) {
                    throw new IllegalStateException();
                } else {
                    final LinkedTreeMap treeMap = (LinkedTreeMap) this.map;
                    treeMap.c(treeNode, true);
                    this.lastReturned = null;
                    this.expectedModCount = treeMap.V;
                    return;
                }
        }
    }
}
