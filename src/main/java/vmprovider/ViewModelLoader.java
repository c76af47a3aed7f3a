package vmprovider;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** androidx ViewModelProvider under the name the settings screens use; load is get. */
public class ViewModelLoader extends ViewModelProvider {
    public ViewModelLoader(@NonNull ViewModelStoreOwner owner, @NonNull ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    @NonNull
    public <T extends ViewModel> T load(@NonNull Class<T> modelClass) {
        return get(modelClass);
    }
}
