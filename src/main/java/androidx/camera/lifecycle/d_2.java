package androidx.camera.lifecycle;

import q8.q_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes its argument to a single function for several callback interfaces.
public final class d_2 implements c0.a_2, n.a_2, com.google.android.gms.tasks.e_2 {
    /**
     * Each method checks S with g_2.e and then calls p. apply_2 casts the result to f, apply casts
     * it to q_2, and k drops it.
     */
    public final kotlin.jvm.functions.Function1 S;

    public d_2(Lambda function) {
        this.S = (kotlin.jvm.functions.Function1) function;
    }

    @Override
    public Object apply_2(Object p0) {
        Intrinsics.checkNotNullParameter(S, "$tmp0");
        return (f) S.p(p0);
    }

    @Override
    public q_2 apply(Object p0) {
        Intrinsics.checkNotNullParameter(S, "$tmp0");
        return (q_2) S.p(p0);
    }

    @Override
    public void k(Object p0) {
        Intrinsics.checkNotNullParameter(S, "$tmp0");
        S.p(p0);
    }
}
