/*
 * Task built like a_2 but labelled "Canceler" and "canceling". It steps its state U on each g()
 * and cancels itself once the new state's T is not 4. Unlike a_2 and e_2, it calls nothing on the
 * owner when it stops. It adds S.a0_3's records for T in i, or info's records in j, passing each
 * through a. Its k() is always true, so it runs whatever e0() or d0() report.
 */
package nd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import jd.c0_2;
import jd.i_2;
import jd.l0_2;
import jd.q_2;

import LogUtil.DebugLog;

public final class b_2 extends c_2 {
    static {
        Logger.getLogger(b_2.class.getName());
    }

    public b_2(c0_2 owner, int ttl) {
        super(owner, ttl);
    }

    @Override
    public final boolean cancel() {
        // o() runs before the base cancel, matching the other tasks in this package.
        o();
        return super.cancel();
    }

    @Override
    public final String e() {
        StringBuilder sb = new StringBuilder("Canceler(");
        c0_2 owner = this.S;
        // With a null owner the label is "Canceler()".
        return DebugLog.appendAndBuild(sb, owner != null ? owner.i0 : "", ")");
    }

    @Override
    public final void g() {
        this.U = this.U.a();
        // A successor state with T other than 4 ends the task. No follow-up on S is triggered
        // here.
        if (this.U.T != 4) {
            cancel();
        }
    }

    @Override
    public final i_2 i(i_2 out) throws IOException {
        // Passing true to a0_3.a matches a_2 and e_2, while d_2 passes false.
        Iterator<q_2> iterator = this.S.a0_3.a(this.T, true).iterator();
        while (iterator.hasNext()) {
            out = a(out, null, iterator.next());
        }
        return out;
    }

    @Override
    public final i_2 j(l0_2 info, i_2 out) throws IOException {
        for (q_2 record : (ArrayList<q_2>) info.v(this.T, this.S.a0_3)) {
            out = a(out, null, record);
        }
        return out;
    }

    @Override
    public final boolean k() {
        // Always runs, whatever state the owner reports.
        return true;
    }

    @Override
    public final i_2 l() {
        return new i_2(33792);
    }

    @Override
    public final String m() {
        return "canceling";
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
