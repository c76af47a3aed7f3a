/*
 * Task labelled "Prober" that builds outgoing messages differently from its siblings in this
 * package. i first adds one k_2.r entry for the name in owner.a0_3.S with TYPE_ANY and CLASS_IN,
 * then passes each record from a0_3.a(T, false) through c. j adds a similar entry for info.n()
 * through d, then one o_2 built from info's fields and the owner's a0_3.S. g() steps state U and,
 * once T is not 1, cancels and calls S.C().
 */
package nd;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Logger;

import jd.c0_2;
import jd.i_2;
import jd.k_2;
import jd.l0_2;
import jd.o_2;
import jd.q_2;

import LogUtil.DebugLog;

public final class d_2 extends c_2 {
    static {
        Logger.getLogger(d_2.class.getName());
    }

    public d_2(c0_2 owner, int ttl) {
        super(owner, ttl);
    }

    @Override
    public final boolean cancel() {
        o();
        return super.cancel();
    }

    @Override
    public final String e() {
        StringBuilder sb = new StringBuilder("Prober(");
        c0_2 owner = this.S;
        return DebugLog.appendAndBuild(sb, owner != null ? owner.i0 : "", ")");
    }

    @Override
    public final void g() {
        this.U = this.U.a();
        if (this.U.T != 1) {
            cancel();
            this.S.C();
        }
    }

    @Override
    public final i_2 i(i_2 out) throws IOException {
        c0_2 owner = this.S;
        // The k_2.r entry goes in through out.h before any record, so it always comes first.
        out.h(k_2.r(owner.a0_3.S, kd.b_2.TYPE_ANY, kd.a_2.CLASS_IN, false));
        Iterator<q_2> iterator = owner.a0_3.a(this.T, false).iterator();
        while (iterator.hasNext()) {
            // Records go through c, not the a used by the other tasks, and each call continues
            // from the i_2 the previous call returned.
            out = c(out, iterator.next());
        }
        return out;
    }

    @Override
    public final i_2 j(l0_2 info, i_2 out) throws IOException {
        kd.a_2 recordClass = kd.a_2.CLASS_IN;
        // The k_2.r entry is added through d before the o_2 record through c, so the two go in
        // that order.
        out = d(out, k_2.r(info.n(), kd.b_2.TYPE_ANY, recordClass, false));
        Object serviceField = o_2.q;
        // The o_2 takes info.n() with CLASS_IN and T, together with info.b0, info.a0_3, info.Z and
        // the owner's a0_3.S.
        return c(out, new o_2(info.n(), recordClass, false, this.T, info.b0, info.a0_3, info.Z, this.S.a0_3.S));
    }

    @Override
    public final boolean k() {
        c0_2 owner = this.S;
        // Like a_2 and e_2, it runs only while neither e0() nor d0() is true on the owner.
        return !owner.e0() && !owner.d0();
    }

    @Override
    public final i_2 l() {
        // Uses 0, where a_2, b_2 and e_2 use 33792.
        return new i_2(0);
    }

    @Override
    public final String m() {
        return "probing";
    }

    @Override
    public final void n() {
        this.S.h0();
    }

    @Override
    public final String toString() {
        return e() + " state: " + this.U;
    }
}
