// Stand-in for androidx.databinding.DataBinderMapperImpl, the merged mapper that the data-binding build step
// generates for the app: it holds com.torlavio.remobell.DataBinderMapperImpl and that mapper's dependencies.
package androidx.databinding;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    /**
     * Loads the app mapper by name through reflection and throws IllegalStateException when that
     * fails, where the generated class constructs it directly.
     */
    DataBinderMapperImpl() {
        try {
            add((DataBinderMapper) Class.forName("com.torlavio.remobell.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("app data-binding mapper unavailable", e);
        }
    }

    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper m : mappers) if (m.getClass() == mapper.getClass()) return;
        mappers.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) add(dep);
    }

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        for (DataBinderMapper m : mappers) {
            ViewDataBinding b = m.getDataBinder(view, layoutId);
            if (b != null) return b;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(View[] views, int layoutId) {
        for (DataBinderMapper m : mappers) {
            ViewDataBinding b = m.getDataBinder(views, layoutId);
            if (b != null) return b;
        }
        return null;
    }
}
