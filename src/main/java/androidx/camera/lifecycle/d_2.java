package androidx.camera.lifecycle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes its argument to a single function for several callback interfaces.
public final class d_2 implements androidx.arch.core.util.Function, com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Each method checks S with checkNotNullParameter and then calls invoke. apply returns the
     * result, and onSuccess drops it.
     */
    public final kotlin.jvm.functions.Function1 S;

    public d_2(Lambda function) {
        this.S = (kotlin.jvm.functions.Function1) function;
    }

    @Override
    public Object apply(Object p0) {
        Intrinsics.checkNotNullParameter(S, "$tmp0");
        return S.invoke(p0);
    }

    @Override
    public void onSuccess(Object p0) {
        Intrinsics.checkNotNullParameter(S, "$tmp0");
        S.invoke(p0);
    }
}
