package gson.support;

import com.google.gson.internal.LinkedTreeMap;

/**
 * Iterator over the entries (option 0) or the keys (option 1) of a
 * {@link com.google.gson.internal.LinkedTreeMap}.
 */
public final class TreeIterator extends MapIterator {

    /**
     * Option 1 yields keys. Any other value yields the TreeNode entries themselves.
     */
    public TreeIterator(final LinkedTreeMap map, final int option) {
        super(map);
        this.option = option;
    }

    public final int option;

    @Override
    public Object next() {
        switch (this.option) {
            case 1:
                return super.nextTreeNode().key;

            default:
                // The base constructor was given a LinkedTreeMap, so super.next() takes the
                // tree-node path.
                return super.next();
        }
    }
}
