/*
 * A one-argument callback that accepts a View, throws if it is null, and otherwise only returns
 * Unit; instance is one shared copy.
 */
package app.player;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ViewConsumer extends Lambda implements Function1 {
    public static final ViewConsumer instance = new ViewConsumer(1);

    public ViewConsumer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        return Unit.INSTANCE;
    }
}
