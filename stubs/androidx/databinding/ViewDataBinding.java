// Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime, not served here).
// Only the members the app's generated bindings call. The constructor and mapBindings take their arguments in the
// order and number the callers use (R8 dropped the unused DataBindingComponent); onFieldChange likewise.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    static final Map<View, ViewDataBinding> ROOT_TAGS = new WeakHashMap<>();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveData<?>[] mLiveData;
    private final Observer<Object>[] mObservers;
    private boolean mPendingRebind;
    private LifecycleOwner mLifecycleOwner;
    /** The binding that includes this one, if any; it runs this binding's executeBindings. */
    private ViewDataBinding mContainingBinding;
    /** True while executeBindings runs (executePendingBindings). */
    private boolean mExecuting;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer[localFieldCount];
    }

    public View getRoot() { return mRoot; }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** Runs the pending bindings now: on the containing binding when this one is included, unless that
     *  binding is the one running (its executeBindings runs the included ones, as executeBindingsOn does). */
    public void executePendingBindings() {
        if (mContainingBinding != null && !mContainingBinding.mExecuting) { mContainingBinding.executePendingBindings(); return; }
        if (mExecuting || !hasPendingBindings()) return;
        mExecuting = true;
        try { executeBindings(); } finally { mExecuting = false; }
    }

    /** BaseObservable's property notice; the stand-in keeps no property callbacks to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Schedules executePendingBindings on the main thread; waits for the owner to be started.
     *  Public here: the screens' inlined setViewModel calls it. */
    public void requestRebind() {
        if (mContainingBinding != null) { mContainingBinding.requestRebind(); return; }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        UI.post(mRebindRunnable);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        for (int i = 0; i < mLiveData.length; i++) if (mLiveData[i] != null) mLiveData[i].removeObserver(mObservers[i]);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (o, e) -> {
            if (e == Lifecycle.Event.ON_START) executePendingBindings();
        });
        for (int i = 0; i < mLiveData.length; i++) if (mLiveData[i] != null) observe(i);
    }

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /** Observes a LiveData as local field localFieldId; a change calls onFieldChange and rebinds. */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (mLiveData[localFieldId] == observable) return false;
        if (mLiveData[localFieldId] != null) mLiveData[localFieldId].removeObserver(mObservers[localFieldId]);
        mLiveData[localFieldId] = observable;
        if (observable != null) {
            mObservers[localFieldId] = v -> { if (onFieldChange(localFieldId, 0, mLiveData[localFieldId])) requestRebind(); };
            observe(localFieldId);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void observe(int i) {
        if (mLifecycleOwner != null) ((LiveData<Object>) mLiveData[i]).observe(mLifecycleOwner, mObservers[i]);
    }

    public void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    public void setRootTag(View view) { ROOT_TAGS.put(view, this); }

    static ViewDataBinding getBinding(View v) { return v == null ? null : ROOT_TAGS.get(v); }

    public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /**
     * Collects the layout's views into an array as generated code expects: a root tagged "layout/..." at 0,
     * views tagged "binding_N" at N, views listed in viewsWithIds at their index, included layouts bound
     * through the mapper at the index given in includes.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int i = tag.lastIndexOf('_');
            int index = i > 0 ? parseIndex(tag, i + 1) : -1;
            if (index >= 0 && index < bindings.length && bindings[index] == null) { bindings[index] = view; isBound = true; }
            else if (bindings.length > 0 && bindings[0] == null) { bindings[0] = view; isBound = true; }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = parseIndex(tag, 8);
            if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
            isBound = true;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int[] found = includes == null ? null : includes.indexOfRoot(view);
        for (int c = 0; c < group.getChildCount(); c++) {
            View child = group.getChildAt(c);
            boolean included = false;
            if (found != null) {
                for (int k = 0; k < includes.layouts[found[0]].length; k++) {
                    int idx = includes.indexes[found[0]][k];
                    Object ct = child.getTag();
                    String name = ct instanceof String && ((String) ct).startsWith("layout") && ((String) ct).indexOf('/') > 0
                            ? ((String) ct).substring(((String) ct).indexOf('/') + 1, ((String) ct).lastIndexOf('_')) : null;
                    if (bindings[idx] == null && includes.layouts[found[0]][k].equals(name)) {
                        bindings[idx] = DataBindingUtil.bind(child, includes.layoutIds[found[0]][k]);
                        included = true;
                        break;
                    }
                }
            }
            if (!included) mapBindings(child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int parseIndex(String tag, int start) {
        try { return Integer.parseInt(tag.substring(start)); } catch (RuntimeException e) { return -1; }
    }

    /** The layouts included in a binding's layout: names, binding indexes and layout ids per containing view. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** Includes are keyed by the binding index of their parent view; a view's index comes from its tag. */
        int[] indexOfRoot(View parent) {
            Object t = parent.getTag();
            int i = -1;
            if (t instanceof String) {
                String s = (String) t;
                i = s.startsWith("binding_") ? parseIndex(s, 8) : s.startsWith("layout") ? 0 : -1;
            }
            return i >= 0 && i < layouts.length && layouts[i] != null ? new int[] {i} : null;
        }
    }
}
