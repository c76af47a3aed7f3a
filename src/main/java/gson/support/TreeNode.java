/*
 * Entry node for a linked tree map that compares and hashes by key and value only, like HashNode
 * but with no stored hash; MapIterator and TreeIterator walk it through next.
 */
package gson.support;

import java.util.Map;

/**
 * Map entry node holding a key and a value, with tree links
 * (parent, left, right) and list links to the next and previous nodes.
 */
public final class TreeNode implements Map.Entry {
    public TreeNode parent;
    public TreeNode left;
    public TreeNode right;

    public final Object key;

    public TreeNode next;
    public TreeNode prev;
    public Object value;

    public int height;

    /**
     * The self-links make this node an empty circular list on its own; height is left at 0, while
     * nodes from the other constructor start at 1.
     */
    public TreeNode() {
        this.key = null;
        this.next = this.prev = this;
    }

    /**
     * Inserts the node between prev and next, which must both be non-null; value starts null until
     * setValue or a direct write.
     */
    public TreeNode(final TreeNode parent, final Object key,
             final TreeNode next, final TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
            return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                    && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }
        return false;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public Object setValue(Object value) {
        Object oldValue = this.value;
        this.value = (Object) value;
        return oldValue;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
