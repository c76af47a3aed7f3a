/*
 * Provides thirty shared flag objects, each a ConfigFlag whose kind picks which measurement
 * setting getValue reads. getValue gets a provider from zzoj.T or zzqc.T, throws
 * NullPointerException if it is null, then reads one static member of zzol or zzqe and returns it
 * as a Long, Integer, Boolean, String or Double depending on kind. resolve ignores its arguments
 * and returns null, so values come out of this class only through getValue.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzol;
import com.google.android.gms.internal.measurement.zzqc;
import com.google.android.gms.internal.measurement.zzqe;

import java.util.List;
import java.util.Objects;

/**
 * Implements both ConfigSource and ValueSource, but only getValue yields data.
 */
public final class ConfigFlag implements ConfigSource, ValueSource {
    /**
     * Each constant's number matches the kind passed to its constructor in the static block below.
     */
    public static final ConfigFlag FLAG_0;
    public static final ConfigFlag FLAG_1;
    public static final ConfigFlag FLAG_10;
    public static final ConfigFlag FLAG_11;
    public static final ConfigFlag FLAG_12;
    public static final ConfigFlag FLAG_13;
    public static final ConfigFlag FLAG_14;
    public static final ConfigFlag FLAG_15;
    public static final ConfigFlag FLAG_16;
    public static final ConfigFlag FLAG_17;
    public static final ConfigFlag FLAG_18;
    public static final ConfigFlag FLAG_19;
    public static final ConfigFlag FLAG_2;
    public static final ConfigFlag FLAG_20;
    public static final ConfigFlag FLAG_21;
    public static final ConfigFlag FLAG_22;
    public static final ConfigFlag FLAG_23;
    public static final ConfigFlag FLAG_24;
    public static final ConfigFlag FLAG_25;
    public static final ConfigFlag FLAG_26;
    public static final ConfigFlag FLAG_27;
    public static final ConfigFlag FLAG_28;
    public static final ConfigFlag FLAG_29;
    public static final ConfigFlag FLAG_3;
    public static final ConfigFlag FLAG_4;
    public static final ConfigFlag FLAG_5;
    public static final ConfigFlag FLAG_6;
    public static final ConfigFlag FLAG_7;
    public static final ConfigFlag FLAG_8;
    public static final ConfigFlag FLAG_9;
    /**
     * Selects the getValue branch; 0, 29 and any value outside 1 to 28 take the default branch.
     */
    public final int kind;

    static {
        // The constants share no state and are built once, when the class is initialized.
        FLAG_0 = new ConfigFlag(0);
        FLAG_1 = new ConfigFlag(1);
        FLAG_2 = new ConfigFlag(2);
        FLAG_3 = new ConfigFlag(3);
        FLAG_4 = new ConfigFlag(4);
        FLAG_5 = new ConfigFlag(5);
        FLAG_6 = new ConfigFlag(6);
        FLAG_7 = new ConfigFlag(7);
        FLAG_8 = new ConfigFlag(8);
        FLAG_9 = new ConfigFlag(9);
        FLAG_10 = new ConfigFlag(10);
        FLAG_11 = new ConfigFlag(11);
        FLAG_12 = new ConfigFlag(12);
        FLAG_13 = new ConfigFlag(13);
        FLAG_14 = new ConfigFlag(14);
        FLAG_15 = new ConfigFlag(15);
        FLAG_16 = new ConfigFlag(16);
        FLAG_17 = new ConfigFlag(17);
        FLAG_18 = new ConfigFlag(18);
        FLAG_19 = new ConfigFlag(19);
        FLAG_20 = new ConfigFlag(20);
        FLAG_21 = new ConfigFlag(21);
        FLAG_22 = new ConfigFlag(22);
        FLAG_23 = new ConfigFlag(23);
        FLAG_24 = new ConfigFlag(24);
        FLAG_25 = new ConfigFlag(25);
        FLAG_26 = new ConfigFlag(26);
        FLAG_27 = new ConfigFlag(27);
        FLAG_28 = new ConfigFlag(28);
        FLAG_29 = new ConfigFlag(29);
    }

    /**
     * Any int is accepted; a kind without its own case reads the default setting.
     */
    public ConfigFlag(int i) {
        this.kind = i;
    }

    @Override
    public Object getValue() {
        switch (this.kind) {
            // Most branches require the stored value non-null before casting, so a missing value
            // throws NullPointerException and a value of another type throws ClassCastException.
            case 1:
                List list2 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object2 = zzol.L.b();
                Objects.requireNonNull(object2);
                return (Long) object2;
            case 2:
                List list3 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object3 = zzol.x.b();
                Objects.requireNonNull(object3);
                return (Long) object3;
            case 3:
                List list4 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object4 = zzol.b.b();
                Objects.requireNonNull(object4);
                return (Long) object4;
            case 4:
                List list5 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object5 = zzol.p.b();
                Objects.requireNonNull(object5);
                return (Long) object5;
            case 5:
                List list6 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object6 = zzol.g.b();
                Objects.requireNonNull(object6);
                return (Long) object6;
            case 6:
                List list7 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object7 = zzol.n.b();
                Objects.requireNonNull(object7);
                return (Long) object7;
            case 7:
                List list8 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object8 = zzol.m.b();
                Objects.requireNonNull(object8);
                return (Long) object8;
            case 8:
                List list9 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object9 = zzol.s.b();
                Objects.requireNonNull(object9);
                return (Long) object9;
            case 9:
                List list10 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object10 = zzol.q.b();
                Objects.requireNonNull(object10);
                return (Long) object10;
            case 10:
                List list11 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object11 = zzol.w.b();
                Objects.requireNonNull(object11);
                return (Long) object11;
            case 11:
                List list12 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object12 = zzol.a.b();
                Objects.requireNonNull(object12);
                return (Long) object12;
            case 12:
                List list13 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object13 = zzol.J.b();
                Objects.requireNonNull(object13);
                return (Long) object13;
            case 13:
                List list14 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                // Integer kinds (13, 16, 17, 22, 23, 25, 26 and 28) read a Long and narrow it with
                // an int cast, which keeps only the low 32 bits: 4294967297L becomes 1 and
                // 2147483648L becomes -2147483648. A null value throws NullPointerException on
                // unboxing.
                return Integer.valueOf((int) ((Long) zzol.I.b()).longValue());
            case 14:
                List list15 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object14 = zzol.F.b();
                Objects.requireNonNull(object14);
                return (Long) object14;
            case 15:
                List list16 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object15 = zzol.o.b();
                Objects.requireNonNull(object15);
                return (Long) object15;
            case 16:
                List list17 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                return Integer.valueOf((int) ((Long) zzol.h.b()).longValue());
            case 17:
                List list18 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                return Integer.valueOf((int) ((Long) zzol.k.b()).longValue());
            case 18:
                List list19 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object16 = zzol.r.b();
                Objects.requireNonNull(object16);
                return (Long) object16;
            case 19:
                List list20 = FlagRegistry.flagList;
                // Kinds 19, 20, 21, 23 and 24 read through zzqc.T and zzqe; every other kind uses
                // zzoj.T and zzol.
                Objects.requireNonNull((zzqe) zzqc.T.a());
                Object object17 = zzqe.a.b();
                Objects.requireNonNull(object17);
                // The only branch that returns a Boolean.
                return (Boolean) object17;
            case 20:
                List list21 = FlagRegistry.flagList;
                Objects.requireNonNull((zzqe) zzqc.T.a());
                // Unlike the other branches, the String value is returned without a null check, so
                // callers can receive null here.
                return (String) zzqe.e.b();
            case 21:
                List list22 = FlagRegistry.flagList;
                Objects.requireNonNull((zzqe) zzqc.T.a());
                Object object18 = zzqe.d.b();
                Objects.requireNonNull(object18);
                return (Long) object18;
            case 22:
                List list23 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                return Integer.valueOf((int) ((Long) zzol.D.b()).longValue());
            case 23:
                List list24 = FlagRegistry.flagList;
                Objects.requireNonNull((zzqe) zzqc.T.a());
                return Integer.valueOf((int) ((Long) zzqe.c.b()).longValue());
            case 24:
                List list25 = FlagRegistry.flagList;
                Objects.requireNonNull((zzqe) zzqc.T.a());
                Object object19 = zzqe.b.b();
                Objects.requireNonNull(object19);
                // The only branch that returns a Double.
                return (Double) object19;
            case 25:
                List list26 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                return Integer.valueOf((int) ((Long) zzol.j.b()).longValue());
            case 26:
                List list27 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                return Integer.valueOf((int) ((Long) zzol.l.b()).longValue());
            case 27:
                List list28 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object20 = zzol.d.b();
                Objects.requireNonNull(object20);
                return (Long) object20;
            case 28:
                List list29 = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                return Integer.valueOf((int) ((Long) zzol.c.b()).longValue());
            // Reached by 0, 29 and any kind without a case, all returning the same Long.
            default:
                List list = FlagRegistry.flagList;
                Objects.requireNonNull((zzol) zzoj.T.a());
                Object object = zzol.t.b();
                Objects.requireNonNull(object);
                return (Long) object;
        }
    }

    /**
     * Both arguments are ignored and the result is always null.
     */
    @Override
    public String resolve(String str, String str2) {
        return null;
    }
}
