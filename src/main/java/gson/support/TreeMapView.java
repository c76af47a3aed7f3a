/*
 * Serves as either the entry set or the key set of a LinkedTreeMap, depending on kind, with every
 * operation reading or changing the map itself. Lookups go through the map's a method with false,
 * and removals go through its c method with true. Iteration hands out TreeIterator, whose results
 * come from the same nodes the map holds.
 */
package gson.support;

import com.google.gson.internal.LinkedTreeMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry set (kind 0) or key set (kind 1) view backed by a
 * {@link com.google.gson.internal.LinkedTreeMap}.
 */
public final class TreeMapView extends AbstractSet {

    public final int kind;
    public final LinkedTreeMap map;

    public TreeMapView(final LinkedTreeMap map, final int kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    /**
     * Both kinds clear the whole map, so clearing the key set also drops every value.
     */
    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    public final boolean contains(final Object object) {
        boolean result;
        switch (this.kind) {
            case 0: {
                result = false;
                if (object instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry) object;
                    final LinkedTreeMap map = this.map;
                    final Object key = entry.getKey();
                    TreeNode treeNode = null;
                    TreeNode found;
                    // A null key is reported as absent without a lookup, and a ClassCastException
                    // from the lookup is likewise treated as absent.
                    if (key != null) {
                        try {
                            found = map.a(key, false);
                        } catch (final ClassCastException e) {
                            found = null;
                        }
                    } else {
                        found = null;
                    }
                    // The entry only matches when the stored value equals its value too.
                    if (found != null) {
                        final Object nodeValue = found.value;
                        final Object value = entry.getValue();
                        // Identity or equals decides; for a map holding "a"→1, the entry "a"→1 is
                        // contained and "a"→2 is not.
                        if (nodeValue == value || nodeValue != null && nodeValue.equals(value)) {
                            treeNode = found;
                        }
                    }
                    if (treeNode != null) {
                        result = true;
                    }
                }
                break;
            }
            default: {
                // Any kind other than 0 behaves as the key set, delegating straight to
                // containsKey.
                result = this.map.containsKey(object);
            }
        }
        return result;
    }

    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Option 0 makes TreeIterator return the map's own TreeNode objects, so setValue
                // on an entry from this iterator writes into the map.
                return new TreeIterator(this.map, 0);
            default:
                return new TreeIterator(this.map, 1);
        }
    }

    public final boolean remove(final Object object) {
        boolean result;
        switch (this.kind) {
            case 0: {
                result = false;
                if (object instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry) object;
                    final LinkedTreeMap map = this.map;
                    final Object key = entry.getKey();
                    TreeNode treeNode = null;
                    TreeNode found;
                    if (key != null) {
                        try {
                            found = map.a(key, false);
                        } catch (final ClassCastException e) {
                            found = null;
                        }
                    } else {
                        found = null;
                    }
                    // The entry only matches when the stored value equals its value too.
                    if (found != null) {
                        final Object nodeValue = found.value;
                        final Object value = entry.getValue();
                        if (nodeValue == value || nodeValue != null && nodeValue.equals(value)) {
                            treeNode = found;
                        }
                    }
                    // Removes only when key and value both match, so removing "a"→2 leaves "a"→1
                    // in place and returns false.
                    if (treeNode != null) {
                        result = true;
                        map.c(treeNode, true);
                    }
                }
                break;
            }
            default: {
                final LinkedTreeMap map = this.map;
                TreeNode treeNode = null;
                if (object != null) {
                    try {
                        treeNode = map.a(object, false);
                    } catch (final ClassCastException e) {
                        // a key of an incompatible type is simply not present
                    }
                }
                if (treeNode != null) {
                    map.c(treeNode, true);
                }
                // Returns false for null, unknown or wrongly typed keys, leaving the map
                // unchanged.
                result = treeNode != null;
            }
        }
        return result;
    }

    public int size() {
        // Both kinds return the same value here, since each entry holds exactly one key.
        return this.map.U;
    }
}
