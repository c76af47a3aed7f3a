package app.build;

import android.view.View;
import android.view.ViewGroup;

/**
 * What the view-binding classes use to find a required child of an included layout (the job of
 * androidx.viewbinding.ViewBindings.findChildViewById, whose library isn't served): the first
 * direct child, then the first descendant of each child in turn, carrying the id.
 */
public final class ViewFinder {
    private ViewFinder() {}

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return (T) view;
        }
        return null;
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
