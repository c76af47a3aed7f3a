/*
 * Hands out one of three ViewModel lookup pieces from a ComponentActivity: its default factory,
 * its ViewModelStore or its default creation extras. Each invoke asks the owner again, and nothing
 * is kept in this object. Modes 0 to 10 cycle through the three answers, as described inside
 * invoke.
 */
package app.handlers;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSource extends Lambda implements Function0 {
    public final int mode;
    /**
     * Queried on every invoke; the activity must be able to provide its ViewModelStore at that
     * time.
     */
    public final ComponentActivity owner;
    public ViewModelSource(ComponentActivity owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // A remainder of 0 gives the default factory, 1 the ViewModelStore and 2 the creation extras; for
        // example, mode 7 gives 7 % 3 = 1, the store.
        switch (mode) {
            case 0: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }

            case 1: {
                ViewModelStore viewModelStore = owner.getViewModelStore();
                return viewModelStore;
            }
            case 2:
                return owner.getDefaultViewModelCreationExtras();

            case 3: {
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = owner.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory2;
            }
            case 4: {
                ViewModelStore viewModelStore2 = owner.getViewModelStore();
                return viewModelStore2;
            }
            case 5:
                return owner.getDefaultViewModelCreationExtras();

            case 6: {
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = owner.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory3;
            }
            case 7: {
                ViewModelStore viewModelStore3 = owner.getViewModelStore();
                return viewModelStore3;
            }
            case 8:
                return owner.getDefaultViewModelCreationExtras();

            case 9: {
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = owner.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory4;
            }
            case 10: {
                ViewModelStore viewModelStore4= owner.getViewModelStore();
                return viewModelStore4;
            }
            // Modes above 10 or below 0 land here and get creation extras; mode 12, although 12 %
            // 3 = 0, returns extras, not the factory.
            default:
                return owner.getDefaultViewModelCreationExtras();
        }
    }
}
