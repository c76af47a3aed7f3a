/*
 * Carries a name and a list of entries but exposes no getters. Its shown behaviour lies in the o
 * dispatch method and in the default instance that the static block creates and registers through
 * zzec.m.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class ScanOptions extends zzec implements f1_2 {
    private static final ScanOptions defaultInstance;
    private int presenceBits;
    private String name = "";
    private o0_2 entries = n1_2.V;

    public ScanOptions() {
        super();
    }

    @Override
    public final Object o(final int n, final zzec zzec) {
        switch (n - 1) {
            case 2: {
                // The class table built for case 2 references InformationDetailCallback, which is
                // the only class entry in this array.
                return new o1_2(ScanOptions.defaultInstance, "", new Object[] { "", "", "", InformationDetailCallback.class });
            }
            case 0: {
                return (byte) 1;
            }
            case 5: {
                return ScanOptions.defaultInstance;
            }
            case 4: {
                return new ProtoBuilder(ScanOptions.defaultInstance);
            }
            case 3: {
                return new ScanOptions();
            }
            default: {
                return null;
            }
        }
    }

    static {
        // The field is assigned before zzec.m is called, so the registered object is the same one
        // that cases 2, 4 and 5 of o use.
        defaultInstance = new ScanOptions();
        zzec.m(ScanOptions.class, ScanOptions.defaultInstance);
    }
}
