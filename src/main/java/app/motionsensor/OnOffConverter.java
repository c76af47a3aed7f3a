/*
 * Converts between the strings "on"/"off" and Booleans through three shared instances.
 * PARSE_ON_OFF maps a string to true only when it equals "on" exactly, so "ON" or "off" give
 * false. FORMAT_ON_OFF and TO_ON_OFF both turn true into "on" and false into "off".
 */
package app.motionsensor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnOffConverter extends Lambda implements Function1 {
    public static final OnOffConverter PARSE_ON_OFF = new OnOffConverter(1, 0);
    public static final OnOffConverter FORMAT_ON_OFF = new OnOffConverter(1, 1);
    public static final OnOffConverter TO_ON_OFF = new OnOffConverter(1, 2);

    // Selects which of the merged lambda bodies runs.
    public final int id;

    public OnOffConverter(int i, int i2) {
        // The first argument is the Lambda arity; all three instances pass 1 for Function1.
        super(i);
        this.id = i2;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                String eachOnOffString = (String) obj;
                Intrinsics.checkNotNullParameter(eachOnOffString, "eachOnOffString");
                return Boolean.valueOf(Intrinsics.areEqual(eachOnOffString, "on"));
            case 1:
                return ((Boolean) obj).booleanValue() ? "on" : "off";
            default:
                return ((Boolean) obj).booleanValue() ? "on" : "off";
        }
    }
}
