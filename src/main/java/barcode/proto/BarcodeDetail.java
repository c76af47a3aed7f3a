/*
 * Holds three text fields, an optional header and four list fields, all read through getters that
 * have no matching setters here. The static block builds one shared instance and registers it with
 * zzec.m. getDefaultInstance returns that instance, and the o dispatch method returns either it, a
 * fresh object, a ProtoBuilder seeded with it, or an o1_2 built from it and a class table. When
 * the header is unset, getHeader falls back to m_2.p() instead of returning the null field.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class BarcodeDetail extends zzec implements f1_2 {
    private static final BarcodeDetail defaultInstance;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2 header;
    private o0_2 urls;
    private String description;
    private String name;
    private o0_2 addresses;
    private String summary;
    private o0_2 emails;
    /**
     * Starts at 2. Case 0 of o returns it, and the default branch of o overwrites it with 0 when
     * the passed zzec is null and with 1 otherwise.
     */
    private byte initState = 2;
    private o0_2 phones;
    private int presenceBits;

    public BarcodeDetail() {
        super();
        this.description = "";
        this.name = "";
        this.summary = "";
        // All four list fields start as the one object n1_2.V, so a change made in place through
        // any of them would appear in the other three and in every instance built this way.
        this.urls = n1_2.V;
        this.emails = this.urls;
        this.addresses = this.emails;
        this.phones = this.addresses;
    }

    public static BarcodeDetail getDefaultInstance() {
        return BarcodeDetail.defaultInstance;
    }

    @Override
    public final Object o(final int n, final zzec zzec) {
        // Dispatches on n - 1: 0 reads initState, 2 builds the o1_2 table, 3 makes an empty
        // instance, 4 a builder and 5 the shared default; n = 6 gives defaultInstance, while n = 2
        // falls to the default branch.
        switch (n - 1) {
            case 2: {
                return new o1_2(BarcodeDetail.defaultInstance, "", new Object[] { "", "", "", "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2.class, "", ContentInfo.class, "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.l_2.class, "" });
            }
            case 0: {
                return this.initState;
            }
            case 5: {
                return BarcodeDetail.defaultInstance;
            }
            case 4: {
                return new ProtoBuilder(BarcodeDetail.defaultInstance);
            }
            case 3: {
                return new BarcodeDetail();
            }
            default: {
                this.initState = (byte)((zzec == null) ? 0 : 1);
                return null;
            }
        }
    }

    static {
        zzec.m(BarcodeDetail.class, defaultInstance = new BarcodeDetail());
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2 getHeader() {
        return this.header == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2.p() : this.header;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final o0_2 getPhones() {
        return this.phones;
    }

    public final o0_2 getEmails() {
        return this.emails;
    }

    public final o0_2 getUrls() {
        return this.urls;
    }

    public final o0_2 getAddresses() {
        return this.addresses;
    }
}
