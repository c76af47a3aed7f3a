// Stand-in for androidx.databinding.DataBindingUtil (androidx.databinding:databinding-runtime, not served here).
// Inflates the layout and builds its binding through the mapper, as the real class does.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds sMapper when the class loads, so an app mapper that cannot be loaded surfaces as
 * ExceptionInInitializerError on first use of this class, which the library's directly built
 * mapper never raises.
 */
public class DataBindingUtil {
    /** The build's merged mapper (the app's DataBinderMapperImpl and its dependencies). */
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? bindToAddedViews(parent, startChildren, layoutId) : bind(view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) sMapper.getDataBinder(root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) return bind(parent.getChildAt(startChildren), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(i + startChildren);
        return (T) sMapper.getDataBinder(views, layoutId);
    }
}
