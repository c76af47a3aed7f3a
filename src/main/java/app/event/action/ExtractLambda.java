/*
 * Holds two one-argument Kotlin functions chosen by index: extractItem (0) maps CombinedLoadStates
 * to its refresh LoadState, and consumeView (1), like any other index, ignores its argument and
 * returns Unit.
 */
package app.event.action;

import kotlin.Unit;

public final class ExtractLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ExtractLambda extractItem = new ExtractLambda(1, 0);
    public static final ExtractLambda consumeView = new ExtractLambda(1, 1);

    public final int index;

    public ExtractLambda(int arity, int i) {
        super(arity);
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                androidx.paging.CombinedLoadStates loadStates = (androidx.paging.CombinedLoadStates) obj;
                return loadStates.getRefresh();
            default:
                return Unit.INSTANCE;
        }
    }
}
