// Stand-in for androidx.databinding.DataBinderMapper (androidx.databinding:databinding-runtime, not served here).
// getDataBinder takes no DataBindingComponent: R8 dropped it from the app's mapper, the only implementation.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    /** Mappers of libraries this one depends on; the merged mapper asks them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
