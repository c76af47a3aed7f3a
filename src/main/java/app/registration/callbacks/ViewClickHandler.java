/*
 * Provides three ready-made one-argument callbacks as static instances. Each holds only a fixed
 * kind and no other state, so one instance can serve any number of callers.
 */
package app.registration.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Shared callbacks that only validate their argument and do nothing else
public final class ViewClickHandler extends Lambda implements Function1 {
    /**
     * Arity 1 matches Function1; the second argument, 0, 1 or 2, picks the branch in invoke.
     */
    public static final ViewClickHandler CLICK_HANDLER_FIRST = new ViewClickHandler(1, 0);
    public static final ViewClickHandler CLICK_HANDLER_SECOND = new ViewClickHandler(1, 1);
    public static final ViewClickHandler CLICK_HANDLER_THIRD = new ViewClickHandler(1, 2);
    public final int kind;

    public ViewClickHandler(int arity, int initialKind) {
        super(arity);
        this.kind = initialKind;
    }

    @Override
    public final Object invoke(Object param) {
        switch (this.kind) {
            case 0:
                // A non-View argument throws ClassCastException, and null throws from the check.
                Intrinsics.checkNotNullParameter((View) param, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) param, "it");
                return Unit.INSTANCE;
            default:
                // Null passes, since no check follows the cast; a non-Boolean argument throws
                // ClassCastException.
                Boolean state = (Boolean) param;
                return Unit.INSTANCE;
        }
    }
}
