/*
 * Entries compare and hash by key and value only, following the Map.Entry contract, so links, hash
 * and height never affect equality; MapIterator walks nodes of this type along next2.
 */
package gson.support;

import java.util.Map;

/**
 * Map entry node holding a key, its hash and a value, with tree links
 * (parent, left, right) and list links to the next and previous nodes.
 */
public final class HashNode implements Map.Entry {

    public final Object key;
    public Object value;

    public final int hash;
    public int height;

    public HashNode parent;
    public HashNode left;
    public HashNode right;

    public HashNode next2;
    public HashNode prev;

    /**
     * Links the node to itself in both directions, so it alone forms an empty circular list;
     * height stays 0 and key stays null.
     */
    public HashNode() {
        this.key = null;
        this.hash = -1;
        this.next2 = this.prev = this;
    }

    /**
     * Splices the new node between prev and next by rewriting their links, so both must be
     * non-null; value starts null and height at 1.
     */
    public HashNode(final HashNode cache, final Object key, final int hash, final HashNode next, final HashNode prev) {
        this.parent = cache;
        this.key = key;
        this.hash = hash;
        this.height = 1;
        this.next2 = next;
        this.prev = prev;
        prev.next2 = this;
        next.prev = this;
    }

    @Override
    public final boolean equals(final Object other) {
        boolean result = false;

        if (other instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry) other;
            final Object key = this.key;
            result = key == null ? entry.getKey() == null : key.equals(entry.getKey());
            if (result) {
                final Object value = this.value;
                result = value == null ? entry.getValue() == null : value.equals(entry.getValue());
            }
        }
        return result;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * A null key or value counts as 0; for example key "a" (hash 97) with a null value gives 97 ^
     * 0 = 97.
     */
    @Override
    public final int hashCode() {
        final Object back = this.key;
        final int result;
        final int hash = back == null ? 0 : back.hashCode();
        final Object value = this.value;
        result = hash ^ (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public final Object setValue(final Object value) {
        final Object prev = this.value;
        this.value = value;
        return prev;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
