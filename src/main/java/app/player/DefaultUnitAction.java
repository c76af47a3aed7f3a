/*
 * A zero-argument callback that does nothing and returns Unit. Six shared instances differ only in
 * their action number, and LivePlayerStateObserver passes ACTION_0 and ACTION_1 to
 * showConfirmDialog as callbacks.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultUnitAction extends Lambda implements Function0 {
    public static final DefaultUnitAction ACTION_0 = new DefaultUnitAction(0, 0);
    public static final DefaultUnitAction ACTION_1 = new DefaultUnitAction(0, 1);
    public static final DefaultUnitAction ACTION_2 = new DefaultUnitAction(0, 2);
    public static final DefaultUnitAction ACTION_3 = new DefaultUnitAction(0, 3);
    public static final DefaultUnitAction ACTION_4 = new DefaultUnitAction(0, 4);
    public static final DefaultUnitAction ACTION_5 = new DefaultUnitAction(0, 5);
    public final int action;

    public DefaultUnitAction(int arity, int action) {
        super(arity);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default for any number outside 0 to 4, returns Unit.INSTANCE
        // with no side effect, so the choice of instance changes nothing.
        switch (action) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
