/*
 * Function0 that clears the live view model's loading flag for the home fragment and returns Unit;
 * index only picks a case.
 */
package app.home;

import app.live.LiveViewModel;

import com.torlavio.remobell.ui.home.HomeFragment;

import kotlin.Unit;

public final class ResetLoadingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final HomeFragment fragment;

    public ResetLoadingAction(HomeFragment f, int index) {
        super(0);
        this.index = index;
        this.fragment = f;
    }

    @Override
    public final Object invoke() {
        // Index 0 uses postValue, which may be called from any thread and applies the change later
        // on the main thread; every other index uses setValue, which applies it at once and must
        // be called on the main thread.
        switch (index) {
            case 0: {
                LiveViewModel vm = this.fragment.liveViewModel;
                if (vm != null) {
                    vm.isLoading().postValue(false);
                    return Unit.INSTANCE;
                }
                // If liveViewModel is still unset when the action is invoked, this throws
                // UninitializedPropertyAccessException naming the property, so the following throw
                // null is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveViewModel");
                throw null;
            }
            case 1: {
                LiveViewModel vm = this.fragment.liveViewModel;
                if (vm != null) {
                    vm.isLoading().setValue(false);
                    return Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveViewModel");
                throw null;
            }
            case 2: {
                LiveViewModel vm = this.fragment.liveViewModel;
                if (vm != null) {
                    vm.isLoading().setValue(false);
                    return Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveViewModel");
                throw null;
            }
            case 3: {
                LiveViewModel vm = this.fragment.liveViewModel;
                if (vm != null) {
                    vm.isLoading().setValue(false);
                    return Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveViewModel");
                throw null;
            }
            default: {
                LiveViewModel vm = this.fragment.liveViewModel;
                if (vm != null) {
                    vm.isLoading().setValue(false);
                    return Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveViewModel");
                throw null;
            }
        }
    }
}
