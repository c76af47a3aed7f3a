package app.registration.callbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes its argument to a single function for several callback interfaces.
public final class FunctionCallback implements androidx.arch.core.util.Function, com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Each method checks function with checkNotNullParameter and then calls invoke. apply returns
     * the result, and onSuccess drops it.
     */
    public final kotlin.jvm.functions.Function1 function;

    public FunctionCallback(Lambda function) {
        this.function = (kotlin.jvm.functions.Function1) function;
    }

    @Override
    public Object apply(Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return function.invoke(p0);
    }

    @Override
    public void onSuccess(Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }
}
