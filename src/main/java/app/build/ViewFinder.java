package app.build;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding's child lookup (ViewBindings.findChildViewById): the first view with the id below
 * one of the root's direct children, or null; a root that is no ViewGroup has none.
 */
public class ViewFinder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return (T) view;
        }
        return null;
    }

    public static View findChildView(View root, int id) { return findChildViewById(root, id); }

    public static View findChildById(View root, int id) { return findChildViewById(root, id); }
}
