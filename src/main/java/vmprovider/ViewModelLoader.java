package vmprovider;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** app.lifecycle.ViewModelResolver (ViewModelProvider with load) under this name. */
public class ViewModelLoader extends app.lifecycle.ViewModelResolver {
    public ViewModelLoader(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }
}
